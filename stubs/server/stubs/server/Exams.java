// Part of the backend stand-in: exam subjects and papers, answer sheets, submissions scored from the
// right answers in the data, reports, practice (with its done and wrong questions), pass-through
// levels, timed papers, question favourites, notes and corrections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Exams extends Api {
    private static final Pattern QUESTION_KEY = Pattern.compile("record\\[\\d+\\]\\.(qstIdsLite|queryQuestionList\\[\\d+\\]\\.id)");
    private final Random random = new Random();

    Exams(Server server) {
        super(server);
        on("/webapp/exam/index", q -> {
            List<JsonObject> papers = rows("papers", p -> inSubject(p, q.num("subjectId")));
            return ok(obj("examSubjectList", rows("subjects", o -> i(o, "parentId") == 0).stream()
                            .map(o -> pick(o, "subjectId", "subjectName")).collect(Collectors.toList()),
                    "hotPaperList", papers.stream().sorted(by("joinNum").reversed()).map(this::paperCard).collect(Collectors.toList()),
                    "newPaperList", papers.stream().sorted(byText("addTime").reversed()).map(this::paperCard).collect(Collectors.toList())));
        });
        on("/webapp/exam/list", q -> {
            String sellType = q.str("sellType");
            List<JsonObject> list = rows("papers", p -> inSubject(p, q.num("subjectId"))
                    && (sellType.isEmpty() || sellType.equals(s(p, "sellType")))
                    && (q.num("type") <= 0 || i(p, "paperTypeId") == q.num("type"))
                    && (q.num("memberTypeId") <= 0 || i(p, "memberTypeId") == q.num("memberTypeId"))
                    && s(p, "name").toLowerCase().contains(q.str("name").toLowerCase())
                    && !("true".equals(q.str("isFree")) && d(p, "sellingPrice") > 0 || "false".equals(q.str("isFree")) && d(p, "sellingPrice") == 0)
                    && (!"true".equals(q.str("isBargainIng")) || p.has("bargain")));
            switch (q.str("order")) {
                case "NEW": list.sort(byText("addTime").reversed()); break;
                case "ascNew": list.sort(byText("addTime")); break;
                case "DESCENDING": list.sort(by("sellingPrice").reversed()); break;
                case "ASCENDING": list.sort(by("sellingPrice")); break;
                case "FOLLOW": list.sort(by("joinNum").reversed()); break;
                case "ascFollow": list.sort(by("joinNum")); break;
                default: list.sort(by("id"));
            }
            JsonObject subject = find("subjects", "subjectId", q.num("subjectId"));
            int parent = subject == null ? 0 : i(subject, "parentId") == 0 ? q.num("subjectId") : i(subject, "parentId");
            JsonObject page = page(list.stream().map(this::paperCard).collect(Collectors.toList()), q, 10);
            return ok(obj("queryPaper", obj("bargainCount", list.stream().filter(p -> p.has("bargain")).count()),
                    "paperList", page.get("list"), "page", page.get("page"), "memberTypeList", memberTypes(),
                    "sonSubjectList", rows("subjects", o -> parent == 0 ? i(o, "parentId") != 0 : i(o, "parentId") == parent)
                            .stream().map(o -> pick(o, "subjectId", "subjectName")).collect(Collectors.toList()),
                    "sellTypeList", Arrays.asList(Arrays.asList("examPaper", "试卷"), Arrays.asList("practiceQuestion", "题库"),
                            Arrays.asList("passThrough", "闯关"), Arrays.asList("examPackage", "套餐"), Arrays.asList("examTimed", "定时考试")),
                    "paperTypeList", rows("paperTypes")));
        });
        on("/webapp/exam/paperInfo", q -> {
            JsonObject p = paper(q.num("paperId"));
            if (p == null) {
                return fail("试卷不存在");
            }
            int userId = q.userId();
            int id = i(p, "id");
            List<JsonObject> done = records(userId, id, "DONE");
            JsonObject last = done.isEmpty() ? null : done.get(done.size() - 1);
            JsonObject paper = pick(p, "id", "name", "title", "sellType", "sellingPrice", "level", "info", "replyTime",
                    "validityType", "validityData", "virtualSell", "joinFrequency", "joinNum", "timeType", "startExamTime",
                    "endExamTime", "delayTime", "address", "subjectId", "memberTypeId");
            paper.addProperty("qstCount", qstCount(p));
            paper.addProperty("subjectName", s(find("subjects", "subjectId", i(p, "subjectId")), "subjectName"));
            paper.addProperty("shareUrl", "/front/paper/" + id);
            paper.addProperty("buttonTitle", records(userId, id, "SAVED").isEmpty() ? "立即做题" : "继续做题");
            int top = i(find("subjects", "subjectId", i(p, "subjectId")), "parentId");
            List<JsonObject> takers = new ArrayList<>();
            rows("records", r -> i(r, "paperId") == id && "DONE".equals(s(r, "status"))).stream()
                    .sorted(by("id").reversed()).map(r -> user(i(r, "userId"))).distinct().limit(10)
                    .forEach(u -> takers.add(pick(u, "displayName", "picImg")));
            int times = i(p, "joinFrequency");
            JsonObject e = obj("isOk", canTake(userId, p), "hasVip", member(userId, i(p, "memberTypeId")),
                    "isFavorites", favorite(userId, "paper", id) != null, "enroll", enrolled(userId, id),
                    "lastPaperRecord", last == null ? 0 : i(last, "id"), "doPaperRecordNum", done.size(),
                    "remainderDoPaperRecordNum", times > 0 ? Math.max(0, times - done.size()) : 0, "joinFrequency", times,
                    "paperRecord", last == null ? null : pick(last, "id", "addTime", "testTime"), "queryPaper", paper,
                    "paperList", ints(p, "packagePaperIds").stream().map(x -> paperCard(paper(x))).collect(Collectors.toList()),
                    "recommendPaperList", rows("papers", o -> i(o, "id") != id && inSubject(o, top == 0 ? i(p, "subjectId") : top))
                            .stream().limit(4).map(this::paperCard).collect(Collectors.toList()),
                    "userList", takers);
            bargain(e, p, userId);
            return ok(e);
        });
        on("/webapp/exam/enroll", q -> {
            JsonObject p = paper(q.num("paperId"));
            if (p == null || user(q.userId()) == null) {
                return fail(p == null ? "试卷不存在" : "请先登录");
            } else if (enrolled(q.userId(), i(p, "id"))) {
                return fail("您已经报名了");
            } else if ("TimeSlot".equals(s(p, "timeType")) && s(p, "endExamTime").compareTo(now()) < 0) {
                return fail("考试已结束");
            }
            table("enrolls").add(obj("userId", q.userId(), "paperId", i(p, "id"), "addTime", now()));
            return ok("报名成功", null);
        });
        on("/webapp/exam/paperAnswer", q -> answerSheet(q, false));
        on("/webapp/examPaperTimed", q -> answerSheet(q, true));
        on("/webapp/exam/addPaperRecord", q -> {
            JsonObject p = paper(q.num("paperRecord.epId"));
            int userId = q.userId();
            boolean done = q.num("optype") == 0;
            if (p == null || user(userId) == null) {
                return fail(p == null ? "试卷不存在" : "请先登录");
            } else if (done && full(userId, p)) {
                return fail("可做次数已满");
            }
            JsonObject answers = new JsonObject();
            for (Map.Entry<String, String> e : q.params.entrySet()) {
                if (QUESTION_KEY.matcher(e.getKey()).matches()) {
                    String answer = q.str(e.getKey().substring(0, e.getKey().lastIndexOf('.')) + ".userAnswer");
                    // blanks left empty come as bare commas: no answer either
                    if (!answer.replace(",", "").trim().isEmpty() && !"null".equals(answer)) {
                        answers.addProperty(String.valueOf(q.num(e.getKey())), answer);
                    }
                }
            }
            JsonObject record = find("records", "id", q.num("id"));
            if (record == null || i(record, "userId") != userId || i(record, "paperId") != i(p, "id")
                    || !"SAVED".equals(s(record, "status"))) {
                record = insert("records", "id", obj("userId", userId, "paperId", i(p, "id")));
            }
            if (done && records(userId, i(p, "id"), "DONE").isEmpty()) {
                p.addProperty("joinNum", i(p, "joinNum") + 1);
            }
            record.addProperty("status", done ? "DONE" : "SAVED");
            record.addProperty("testTime", q.num("paperRecord.testTime"));
            record.addProperty("addTime", now());
            record.add("answers", answers);
            return ok(done ? "提交成功" : "保存成功", i(record, "id"));
        });
        on("/webapp/exam/paperReport", q -> {
            JsonObject r = find("records", "id", q.num("paperRecordId"));
            if (r == null || q.userId() > 0 && i(r, "userId") != q.userId()) {
                return fail("没有这条考试记录");
            }
            JsonObject p = paper(i(r, "paperId"));
            JsonObject answers = r.getAsJsonObject("answers");
            JsonObject e = sheet(p, i(r, "userId"), answers, true);
            double score = 0;
            int right = 0;
            int graded = 0;
            for (JsonObject leaf : leaves(p)) {
                if (i(leaf, "qstType") != 6) {
                    graded++;
                    if (correct(leaf, answer(answers, i(leaf, "id")))) {
                        right++;
                        score += d(leaf, "score");
                    }
                }
            }
            e.add("paperRecord", obj("id", i(r, "id"), "read", "true", "userScore", score, "objectiveScore", score,
                    "subjectiveScore", 0.0, "accuracy", graded == 0 ? 0.0 : (double) right / graded,
                    "addTime", s(r, "addTime"), "testTime", i(r, "testTime")));
            return ok(e);
        });
        on("/webapp/exam/practiceQuestion", q -> {
            JsonObject p = paper(q.num("id"));
            if (p == null) {
                return fail("题库不存在");
            } else if (!canTake(q.userId(), p)) {
                return fail("请先购买题库");
            }
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject sec : sections(p)) {
                for (int id : ints(sec, "questionIds")) {
                    beans.add(bean(question(id), q.userId(), i(sec, "id"), beans.size() + 1, null, false));
                }
            }
            if (q.num("questionsNum") > 0) {
                Collections.shuffle(beans, random);
                beans = beans.subList(0, Math.min(q.num("questionsNum"), beans.size()));
            }
            JsonObject page = page(beans, q, q.num("currentPage") > 0 ? 10 : Math.max(1, beans.size()));
            return ok(obj("examPaper", pick(p, "id", "subjectId", "name", "replyTime"),
                    "queryQuestionList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/exam/questionInfo", q -> {
            List<Integer> ids = idList(q.str("qstIds"));
            List<JsonObject> beans = (ids.isEmpty() ? wrong(q.userId()) : ids).stream().map(this::question).filter(Objects::nonNull)
                    .map(x -> bean(x, q.userId(), 0, 0, null, false)).collect(Collectors.toList());
            if (q.num("random") > 0) {
                Collections.shuffle(beans, random);
                beans = beans.subList(0, Math.min(q.num("random"), beans.size()));
            }
            for (int n = 0; n < beans.size(); n++) {
                beans.get(n).addProperty("sort", n + 1);
            }
            return ok(beans);
        });
        on("/webapp/exam/toFavorite", q -> addFavorite(q.userId(), "question", question(q.num("qstId")) == null ? 0 : q.num("qstId")));
        on("/webapp/exam/notFavorite", q -> removeFavorite(q.userId(), "question", q.num("qstId")));
        on("/webapp/exam/collectPaper", q -> addFavorite(q.userId(), "paper", paper(q.num("paperId")) == null ? 0 : q.num("paperId")));
        on("/webapp/exam/cancelCollectPaper", q -> removeFavorite(q.userId(), "paper", q.num("paperId")));
        on("/webapp/orderProblom/submitRecord", q -> {
            if (user(q.userId()) == null || question(q.num("questionId")) == null) {
                return fail("请先登录");
            } else if (!practiced(q.userId(), q.num("paperId")).contains(q.num("questionId"))) {
                table("practiceDone").add(obj("userId", q.userId(), "paperId", q.num("paperId"), "qstId", q.num("questionId")));
            }
            return ok("记录成功", null);
        });
        on("/webapp/resetQuestion", q -> {
            for (java.util.Iterator<JsonElement> it = table("practiceDone").iterator(); it.hasNext(); ) {
                JsonObject d = it.next().getAsJsonObject();
                if (i(d, "userId") == q.userId() && i(d, "paperId") == q.num("paperId")) {
                    it.remove();
                }
            }
            records(q.userId(), q.num("paperId"), "SAVED").forEach(table("records")::remove);
            return ok("已重新开始", null);
        });
        on("/webapp/practiceQuestion/orderProblem", q -> {
            JsonObject p = paper(q.num("paperId"));
            if (p == null) {
                return fail("题库不存在");
            }
            return ok(obj("userQUestions", practiced(q.userId(), i(p, "id")).stream().map(String::valueOf).collect(Collectors.joining(",")),
                    "titleNumber", sections(p).stream().map(sec -> obj("number", sec.get("questionIds"))).collect(Collectors.toList())));
        });
        on("/webapp/exam/addOrUpdNote", q -> {
            if (user(q.userId()) == null || question(q.num("qstId")) == null) {
                return fail("请先登录");
            }
            JsonObject note = rows("notes", n -> i(n, "userId") == q.userId() && i(n, "qstId") == q.num("qstId")).stream()
                    .findFirst().orElse(null);
            if (note == null) {
                note = obj("userId", q.userId(), "qstId", q.num("qstId"));
                table("notes").add(note);
            }
            note.addProperty("noteContent", q.str("noteContent"));
            return ok("笔记已保存", null);
        });
        on("/webapp/exam/addQuestErrorCheck", q -> {
            if (q.str("content").isEmpty() || question(q.num("questionId")) == null) {
                return fail(q.str("content").isEmpty() ? "请输入纠错内容" : "试题不存在");
            }
            table("errorChecks").add(obj("paperId", q.num("paperId"), "questionId", q.num("questionId"),
                    "content", q.str("content"), "addTime", now()));
            return ok("感谢您的纠错", null);
        });
        on("/webapp/exam/queryQuestionAnalysis", q -> {
            JsonObject x = question(q.num("qstId"));
            if (x == null) {
                return fail("试题不存在");
            }
            return ok(obj("pointName", s(x, "pointName"), "qstAnalyze", s(x, "qstAnalyze"), "isAsr", shown(x),
                    "optAnswer", right(x), "examNote", obj("noteContent", note(q.userId(), i(x, "id")))));
        });
        on("/webapp/exam/passThrough", q -> {
            JsonObject p = paper(q.num("id"));
            if (p == null || !"passThrough".equals(s(p, "sellType"))) {
                return fail("关卡不存在");
            } else if (user(q.userId()) == null) {
                return fail("请先登录");
            } else if (!canTake(q.userId(), p)) {
                return fail("请先购买");
            }
            List<JsonObject> levels = sections(p);
            int n = 0;
            while (n < levels.size() - 1 && passed(q.userId(), p, levels.get(n))) {
                n++;
            }
            JsonObject level = levels.get(n);
            List<JsonObject> passes = rows("records", r -> i(r, "paperId") == i(p, "id") && "DONE".equals(s(r, "status"))
                    && passes(r, level));
            JsonObject holder = passes.stream().min(by("testTime")).orElse(null);
            List<JsonObject> questions = new ArrayList<>();
            for (int id : ints(level, "questionIds")) {
                questions.add(bean(question(id), q.userId(), i(level, "id"), questions.size() + 1, null, false));
            }
            return ok(obj("examPaper", pick(p, "id", "subjectId", "name", "replyTime"), "ptNumber", n + 1,
                    "levelCount", levels.size(), "allPassed", n == levels.size() - 1 && passed(q.userId(), p, level),
                    "paperMiddle", pick(level, "id", "name", "title", "type", "score"), "queryQuestionList", questions,
                    "holderName", holder == null ? "" : s(user(i(holder, "userId")), "displayName"),
                    "costTime", holder == null ? 0 : i(holder, "testTime"),
                    "userCount", passes.stream().map(r -> i(r, "userId")).distinct().count()));
        });
    }

    private JsonObject question(int id) {
        return find("questions", "id", id);
    }

    private List<JsonObject> sections(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (p.has("sections")) {
            p.getAsJsonArray("sections").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** The questions that are answered one by one: a composite gives its sub-questions. */
    private List<JsonObject> leaves(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : sections(p)) {
            for (int id : ints(sec, "questionIds")) {
                out.addAll(parts(question(id)));
            }
        }
        return out;
    }

    /** A composite's sub-questions, or the question itself. */
    private List<JsonObject> parts(JsonObject x) {
        return x.has("children") ? ints(x, "children").stream().map(this::question).collect(Collectors.toList())
                : Collections.singletonList(x);
    }

    /** The user's records of a paper with a status, oldest first. */
    private List<JsonObject> records(int userId, int paperId, String status) {
        List<JsonObject> out = rows("records", r -> i(r, "userId") == userId && i(r, "paperId") == paperId
                && status.equals(s(r, "status")));
        out.sort(by("id"));
        return out;
    }

    private boolean full(int userId, JsonObject p) {
        return i(p, "joinFrequency") > 0 && records(userId, i(p, "id"), "DONE").size() >= i(p, "joinFrequency");
    }

    private boolean enrolled(int userId, int paperId) {
        return rows("enrolls").stream().anyMatch(e -> i(e, "userId") == userId && i(e, "paperId") == paperId);
    }

    private List<Integer> practiced(int userId, int paperId) {
        return rows("practiceDone", d -> i(d, "userId") == userId && i(d, "paperId") == paperId).stream()
                .map(d -> i(d, "qstId")).collect(Collectors.toList());
    }

    private String note(int userId, int qstId) {
        return rows("notes").stream().filter(n -> i(n, "userId") == userId && i(n, "qstId") == qstId)
                .map(n -> s(n, "noteContent")).findFirst().orElse("");
    }

    private JsonObject answerSheet(Server.Req q, boolean timed) {
        JsonObject p = paper(q.num("paperId"));
        String now = now();
        if (p == null) {
            return fail("试卷不存在");
        } else if (user(q.userId()) == null) {
            return fail("请先登录");
        } else if (!canTake(q.userId(), p)) {
            return fail("请先购买试卷");
        } else if (timed && s(p, "startExamTime").compareTo(now) > 0) {
            return fail("考试尚未开始");
        } else if (timed && s(p, "endExamTime").compareTo(now) < 0) {
            return fail("考试已结束");
        } else if (full(q.userId(), p)) {
            return fail("可做次数已满");
        }
        List<JsonObject> saved = records(q.userId(), i(p, "id"), "SAVED");
        JsonObject record = saved.isEmpty() ? null : saved.get(saved.size() - 1);
        JsonObject e = sheet(p, q.userId(), record == null ? null : record.getAsJsonObject("answers"), false);
        if (record != null) {
            e.add("paperRecord", obj("id", i(record, "id")));
        }
        return ok(e);
    }

    /** A paper with its sections and questions, with the user's answers (and in a report, the marks). */
    private JsonObject sheet(JsonObject p, int userId, JsonObject answers, boolean report) {
        JsonArray sections = new JsonArray();
        int sort = 0;
        for (JsonObject sec : sections(p)) {
            JsonObject o = pick(sec, "id", "name", "title", "type", "score");
            o.addProperty("paperId", i(p, "id"));
            JsonArray questions = new JsonArray();
            for (int id : ints(sec, "questionIds")) {
                questions.add(bean(question(id), userId, i(sec, "id"), ++sort, answers, report));
            }
            o.add("qstMiddleList", questions);
            sections.add(o);
        }
        JsonObject exam = pick(p, "id", "subjectId", "name", "replyTime");
        exam.addProperty("qstCount", qstCount(p));
        return obj("examPaper", exam, "paperType", p.get("paperType"), "paperMiddleList", sections);
    }

    /** A question as the app reads it; with answers it carries the user's, in a report its status too. */
    private JsonObject bean(JsonObject x, int userId, int sectionId, int sort, JsonObject answers, boolean report) {
        int id = i(x, "id");
        int type = i(x, "qstType");
        JsonObject o = pick(x, "id", "qstType", "qstContent", "qstAnalyze", "pointId", "pointName", "score");
        o.addProperty("qstId", id);
        o.addProperty("paperMiddleId", sectionId);
        o.addProperty("sort", sort);
        o.addProperty("optAnswer", right(x));
        o.addProperty("isAsr", shown(x));
        JsonObject favorite = favorite(userId, "question", id);
        o.addProperty("favoritesId", favorite == null ? 0 : i(favorite, "id"));
        o.addProperty("noteContent", note(userId, id));
        if (x.has("options")) {
            JsonArray options = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("options")) {
                JsonObject opt = pick(e.getAsJsonObject(), "optOrder", "optContent");
                opt.addProperty("qstType", type);
                opt.addProperty("optAnswer", right(x));
                if (report) {
                    opt.addProperty("optOrderNum", chosen(id, s(opt, "optOrder")));
                }
                options.add(opt);
            }
            o.add("options", options);
        }
        String answer = answer(answers, id);
        if (answer != null) {
            o.addProperty("userAnswer", answer);
        }
        if (type == 7) {
            int blanks = x.getAsJsonArray("fills").size();
            List<String> fills = new ArrayList<>(Collections.nCopies(blanks, ""));
            List<String> given = answer == null ? Collections.emptyList() : Arrays.asList(answer.split(",", -1));
            for (int k = 0; k < Math.min(blanks, given.size()); k++) {
                fills.set(k, given.get(k));
            }
            o.add("fillList", json(Collections.nCopies(blanks, "")));
            o.add("userFillList", json(fills));
        }
        if (x.has("children")) {
            List<JsonObject> children = new ArrayList<>();
            for (int c : ints(x, "children")) {
                children.add(bean(question(c), userId, sectionId, children.size() + 1, answers, report));
            }
            o.add("queryQuestionList", json(children));
            if (report) {
                o.addProperty("status", children.stream().anyMatch(c -> i(c, "status") == 1) ? 1 : 0);
            }
        } else if (report) {
            // 1 wrong or not answered, 0 right, 2 a subjective answer that is not marked
            o.addProperty("status", type == 6 ? 2 : correct(x, answer) ? 0 : 1);
        }
        return o;
    }

    private static String answer(JsonObject answers, int id) {
        return answers != null && answers.has(String.valueOf(id)) ? answers.get(String.valueOf(id)).getAsString() : null;
    }

    /** The right answer as the app compares it: option letters, blanks joined by ",", or the model answer. */
    private static String right(JsonObject x) {
        return x.has("fills") ? String.join(",", strings(x, "fills")) : s(x, "answer");
    }

    /** The right answer as the app shows it; blanks each end with a line break. */
    private static String shown(JsonObject x) {
        return x.has("fills") ? strings(x, "fills").stream().map(f -> f + "\n").collect(Collectors.joining()) : s(x, "answer");
    }

    private static List<String> strings(JsonObject x, String key) {
        List<String> out = new ArrayList<>();
        x.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Whether an answer is right: letters in any order, blanks one by one, case ignored. */
    private static boolean correct(JsonObject x, String answer) {
        if (answer == null) {
            return false;
        }
        int type = i(x, "qstType");
        if (type == 7) {
            List<String> given = Arrays.stream(answer.split(",", -1)).map(String::trim).collect(Collectors.toList());
            List<String> fills = strings(x, "fills");
            return given.size() == fills.size() && String.join(",", given).equalsIgnoreCase(String.join(",", fills));
        } else if (type == 2 || type == 5) {
            return letters(answer).equals(letters(s(x, "answer")));
        }
        return answer.trim().equalsIgnoreCase(s(x, "answer"));
    }

    private static String letters(String answer) {
        char[] c = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** How many submitted papers chose an option of a question. */
    private int chosen(int qstId, String option) {
        return (int) rows("records", r -> "DONE".equals(s(r, "status"))).stream()
                .map(r -> answer(r.getAsJsonObject("answers"), qstId))
                .filter(a -> a != null && a.toUpperCase().contains(option)).count();
    }

    /** Questions the user last answered wrong in submitted papers and practice. */
    private List<Integer> wrong(int userId) {
        Map<Integer, Boolean> last = new LinkedHashMap<>();
        for (JsonObject r : rows("records", r -> i(r, "userId") == userId && "DONE".equals(s(r, "status")))) {
            JsonObject answers = r.getAsJsonObject("answers");
            for (JsonObject sec : sections(paper(i(r, "paperId")))) {
                for (int id : ints(sec, "questionIds")) {
                    List<JsonObject> parts = parts(question(id));
                    if (i(question(id), "qstType") != 6 && parts.stream().anyMatch(x -> answer(answers, i(x, "id")) != null)) {
                        last.put(id, parts.stream().anyMatch(x -> !correct(x, answer(answers, i(x, "id")))));
                    }
                }
            }
        }
        return last.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private boolean passes(JsonObject record, JsonObject level) {
        return ints(level, "questionIds").stream().allMatch(id -> correct(question(id), answer(record.getAsJsonObject("answers"), id)));
    }

    private boolean passed(int userId, JsonObject p, JsonObject level) {
        return records(userId, i(p, "id"), "DONE").stream().anyMatch(r -> passes(r, level));
    }
}

/*
 * Holds one exam reply: the wrapper's success flag and message, and an EntityBean whose nested
 * beans carry the paper, its sections of QuestionBean lists, the user's record and the paper's
 * rules. Nothing here computes or checks a value. Every getter returns its field as it was filled,
 * and a key missing from the reply leaves the Java default: null, 0, 0.0 or false. The question
 * beans are the same QuestionBean type the practice and pass-through replies use.
 */
package brasaro.brasaro.test.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Reply of starting or finishing a paper (/webapp/examPaperTimed, /webapp/exam/paperAnswer) and of
 * /webapp/exam/paperReport: the paper, its sections with their questions, the user's record and the
 * paper's rules. The EntityBean travels in bundles, so it and the beans under it are Serializable.
 */
public class AnswerEntity {

    /**
     * The wrapper itself is not Serializable, so only getEntity(), not the whole reply, can be put
     * in a bundle.
     */
    private String message;
    private boolean success;
    /**
     * Null when the reply carried no entity key; read it only after checking isSuccess and null.
     */
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Serializing this bean writes every object reachable from it, so any type added under it must
     * implement Serializable too, or writing it to a bundle throws NotSerializableException.
     */
    public static class EntityBean implements Serializable {

        private ExamPaperBean examPaper;
        private List<PaperMiddleListBean> paperMiddleList;
        private PaperRecordBean paperRecord;
        private PaperTypeBean paperType;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public List<PaperMiddleListBean> getPaperMiddleList() {
            return paperMiddleList;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public PaperTypeBean getPaperType() {
            return paperType;
        }

        public static class ExamPaperBean implements Serializable {

            private int id;
            private int subjectId;
            private String name;
            /**
             * Taken as sent and not recounted from the sections' qstMiddleList sizes, so nothing
             * here keeps the two equal.
             */
            private int qstCount;
            /** Time allowed, in minutes. */
            private int replyTime;

            public int getId() {
                return id;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getName() {
                return name;
            }

            public int getQstCount() {
                return qstCount;
            }

            public int getReplyTime() {
                return replyTime;
            }
        }

        public static class PaperMiddleListBean implements Serializable {

            private int id;
            private int paperId;
            private String name;
            private String title;
            private int type;
            private double score;
            /**
             * QuestionBean has setters for the user's answer and fill list, so answers recorded on
             * these beans change the objects held in this list itself.
             */
            private List<QuestionBean> qstMiddleList;

            public int getId() {
                return id;
            }

            public int getPaperId() {
                return paperId;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public double getScore() {
                return score;
            }

            public List<QuestionBean> getQstMiddleList() {
                return qstMiddleList;
            }
        }

        public static class PaperRecordBean implements Serializable {

            private int id;
            /** "false" while subjective answers still wait to be marked. */
            private String read;
            private double accuracy;
            /**
             * Kept as the reply's text; nothing here parses it.
             */
            private String addTime;
            /**
             * The objective and subjective parts are stored apart from userScore, and nothing here
             * adds them up, so userScore is taken as given rather than derived.
             */
            private double objectiveScore;
            private double subjectiveScore;
            /** Seconds spent. */
            private long testTime;
            private double userScore;

            public int getId() {
                return id;
            }

            public String getRead() {
                return read;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public String getAddTime() {
                return addTime;
            }

            public double getObjectiveScore() {
                return objectiveScore;
            }

            public double getSubjectiveScore() {
                return subjectiveScore;
            }

            public long getTestTime() {
                return testTime;
            }

            public double getUserScore() {
                return userScore;
            }
        }

        /**
         * Every rule is a String, not a boolean, so callers compare text. Putting the literal
         * first, as in "x".equals(value), keeps a rule missing from the reply (null) from
         * throwing.
         */
        public static class PaperTypeBean implements Serializable {

            private String describtion;
            private String showResult;
            private String pause;
            private String nextTime;
            private String answerPublish;
            private String collect;

            public String getDescribtion() {
                return describtion;
            }

            public String getShowResult() {
                return showResult;
            }

            public String getPause() {
                return pause;
            }

            public String getNextTime() {
                return nextTime;
            }

            public String getAnswerPublish() {
                return answerPublish;
            }

            public String getCollect() {
                return collect;
            }
        }
    }
}

/*
 * Carries one page of practice questions: the paper, the paging numbers and the question list,
 * with getters and no other logic. Unlike AnswerEntity, the outer reply is Serializable here as
 * well, so the whole reply can be put in a bundle.
 */
package brasaro.brasaro.test.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Reply of /webapp/exam/practiceQuestion: a page of a practice's questions. It travels in bundles,
 * so it and the beans under it are Serializable.
 */
public class PractiseEntity implements Serializable {

    private String message;
    private boolean success;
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

    public static class EntityBean implements Serializable {

        private ExamPaperBean examPaper;
        private PageBean page;
        /**
         * Null if the reply had no list; this class holds only the current page's questions and
         * merges nothing from earlier pages.
         */
        private List<QuestionBean> queryQuestionList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public PageBean getPage() {
            return page;
        }

        public List<QuestionBean> getQueryQuestionList() {
            return queryQuestionList;
        }

        /**
         * PassThroughEntity reuses this ExamPaperBean for its paper, so a field added or renamed
         * here changes that reply's paper as well.
         */
        public static class ExamPaperBean implements Serializable {

            private int id;
            private int subjectId;
            private String name;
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

            public int getReplyTime() {
                return replyTime;
            }
        }

        /**
         * currentPage and totalResultSize are stored as sent; nothing here derives a page count or
         * checks one against the other.
         */
        public static class PageBean implements Serializable {

            private int currentPage;
            private int totalResultSize;

            public int getCurrentPage() {
                return currentPage;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }
        }
    }
}

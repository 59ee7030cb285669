/*
 * Holds the exam home page replies as plain lists with getters: subjects, hot and new papers, and
 * articles. One class serves both replies, so a list that a given reply lacks stays null. Callers
 * test for null before use, as GvTestDialogAdapter does for examSubjectList.
 */
package brasaro.brasaro.test.entity;

import java.util.List;

/**
 * Reply of /webapp/exam/index (subjects, hot and new papers) and of /webapp/exam/informationList
 * (articles) for the exam home page.
 */
public class TestFragmnetEntity {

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

    public static class EntityBean {

        /**
         * Feeds GvTestDialogAdapter, which shows the subjectName at each position in its grid.
         */
        private List<ExamSubjectListBean> examSubjectList;
        private List<HotPaperListBean> hotPaperList;
        private List<NewPaperListBean> newPaperList;
        private List<ArticleListBean> articleList;

        public List<ExamSubjectListBean> getExamSubjectList() {
            return examSubjectList;
        }

        public List<HotPaperListBean> getHotPaperList() {
            return hotPaperList;
        }

        public List<NewPaperListBean> getNewPaperList() {
            return newPaperList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        /**
         * GvTestDialogAdapter reads only subjectName; subjectId is carried along unchanged.
         */
        public static class ExamSubjectListBean {

            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        /**
         * HotPaperListBean and NewPaperListBean have the same fields but are separate types, so a
         * list of one cannot be assigned to a list of the other. Code that handles both needs two
         * paths or a field-by-field copy.
         */
        public static class HotPaperListBean {

            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        public static class NewPaperListBean {

            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        /**
         * Only the article's id and image string are kept; nothing here checks the image string's
         * form.
         */
        public static class ArticleListBean {

            private int articleId;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}

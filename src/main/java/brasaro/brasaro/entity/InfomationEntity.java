/*
 * Holds one page of an article list reply: a message and success pair wraps an EntityBean with
 * paging data, the articles on this page and the subjects a screen can filter by. PageBean says
 * how many pages exist and whether this one is the last, which a caller needs before asking for
 * another page.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/showlist (and of the article search): a page of articles and the subjects to
 * filter them by.
 */
public class InfomationEntity {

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
         * Null when missing, so a caller reading isLast() must check it first.
         */
        private PageBean page;
        private List<ArticleListBean> articleList;
        private List<SubjectListBean> subjectList;

        public PageBean getPage() {
            return page;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public static class PageBean {

            /**
             * totalPageSize reads 0 and last reads false when absent, so a reply without paging
             * data never reads as the last page.
             */
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class ArticleListBean {

            private int articleId;
            private String title;
            /**
             * Kept as text and not parsed into a date.
             */
            private String createTime;
            private int clickNum;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getClickNum() {
                return clickNum;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class SubjectListBean {

            /**
             * subjectId is an int and reads 0 when the reply lacks it.
             */
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}

/*
 * Holds the parsed reply for one article page: a message and success pair wraps an EntityBean with
 * the article's details, its body as a separate string and the user's praise flag. The body sits
 * in content beside the article bean, not inside it.
 */
package brasaro.brasaro.entity;

/**
 * Reply of /webapp/articleinfo: one article with its HTML body and whether the user praised it.
 */
public class InfoDetailEntity {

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

        private ArticleBean article;
        /**
         * Kept as text; turning it into a page is left to the caller.
         */
        private String content;
        /**
         * Read through getUserPraise(); false when absent.
         */
        private boolean userPraise;

        public ArticleBean getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }

        public boolean getUserPraise() {
            return userPraise;
        }

        public static class ArticleBean {

            private int articleId;
            private String title;
            /**
             * Kept as text and not parsed into a date.
             */
            private String publishTime;
            private int clickNum;
            /**
             * praiseCount and userPraise are separate and neither has a setter, so a praise made
             * on screen changes neither here.
             */
            private int praiseCount;
            private String summary;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getClickNum() {
                return clickNum;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public String getSummary() {
                return summary;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}

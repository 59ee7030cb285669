/*
 * Holds a reply of class-circle posts and its page info. Each CircleListBean carries one post's
 * author, time, text, counts, avatar and relative image paths. Only the like count and the like
 * flag have setters, so a like can change a post in place while its other fields stay as received.
 */
package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * Reply of /webapp/circleList: a page of posts of a class's circle, or one post.
 */
public class ClassGroupEntity {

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
         * The posts in the order the reply lists them.
         */
        private List<CircleListBean> circleList;
        private PageBean page;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class CircleListBean {

            /**
             * id identifies the post, and userId its author.
             */
            private int id;
            private int userId;
            private String displayName;
            /**
             * Kept as the string the reply sends.
             */
            private String addTime;
            private String words;
            private int likeNum;
            private int commentNum;
            private String picImg;
            /**
             * Relative image paths, of the kind ClassGroupImageAdapter prefixes with MAIN_URL.
             */
            private List<String> imageList;
            /** 1 or more when the user likes the post. */
            private int isAddLike;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getWords() {
                return words;
            }

            public int getLikeNum() {
                return likeNum;
            }

            /**
             * One of the two mutable fields; it changes the shown count without a new request.
             */
            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getPicImg() {
                return picImg;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public int getIsAddLike() {
                return isAddLike;
            }

            /**
             * The other mutable field, changed together with the like count when a like is toggled
             * locally.
             */
            public void setIsAddLike(int isAddLike) {
                this.isAddLike = isAddLike;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * True on the final page, which a caller can use to stop paging.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}

/*
 * Describes one page of comments: paging data (total page count and a last-page flag) and a list
 * of comments. CommentListBean is recursive, since its own commentList holds further
 * CommentListBean objects, so a comment can carry replies of the same shape. Either isLast or the
 * page number against getTotalPageSize can tell a loader when to stop requesting pages.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * A page of comments: course comments from /webapp/app/queryCommon (userName) and class circle
 * comments from /webapp/queryCircleComment (displayName, with their replies in commentList).
 */
public class CourseCommentsEntity {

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

        private PageBean page;
        private List<CommentListBean> commentList;

        public PageBean getPage() {
            return page;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class PageBean {

            /**
             * totalPageSize and last both come from the reply, and no code here derives one from
             * the other.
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

        public static class CommentListBean {

            private int commentId;
            private int userId;
            /**
             * userName and displayName are separate fields, and each endpoint fills only one, so
             * code shared by both lists has to choose by source.
             */
            private String userName;
            private String displayName;
            private String content;
            private String addTime;
            private String picImg;
            /**
             * commentScore is a float, so fractional scores such as 4.5 are kept.
             */
            private float commentScore;
            /**
             * Each reply is another CommentListBean, so nesting depth is set only by the reply. A
             * recursive walk should stop at a null or empty list.
             */
            private List<CommentListBean> commentList;

            public int getCommentId() {
                return commentId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPicImg() {
                return picImg;
            }

            public float getCommentScore() {
                return commentScore;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }
        }
    }
}

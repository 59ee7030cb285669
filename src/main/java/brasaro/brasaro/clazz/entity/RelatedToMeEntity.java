/*
 * Holds the parsed reply of activity on the user's circle posts: a list of entries and paging
 * info. Each entry names the other user and the time, and has a numeric type that says whether it
 * is a like, a withdrawn like or a comment. Its two text fields, words and content, are kept as
 * sent.
 */
package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * Reply of /webapp/circleRelate: a page of what others did on the user's circle posts.
 */
public class RelatedToMeEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CircleRelateListBean> circleRelateList;
        private PageBean page;

        public List<CircleRelateListBean> getCircleRelateList() {
            return circleRelateList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class CircleRelateListBean {

            /**
             * The time is kept as the server's text, with no parsing here.
             */
            private String addTime;
            private String displayName;
            /** 1 like, 2 like taken back, 3 comment. */
            private int type;
            /**
             * Text that comes with the entry; for a like type it may be empty, so callers pick
             * what to show by the type.
             */
            private String words;
            private String content;

            public String getAddTime() {
                return addTime;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getType() {
                return type;
            }

            public String getWords() {
                return words;
            }

            public String getContent() {
                return content;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * True on the final page, so a caller can turn off load-more.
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

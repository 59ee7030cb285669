/*
 * Holds one page of the user's favourites: a message and success pair wraps an EntityBean with
 * paging data and the list of favourite rows. A row can stand for different kinds of item, and
 * sellType together with which of courseName, logo, name and qstContent is filled tells them
 * apart. PageBean gives both the page count and the total number of results.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/user/myFavorites: a page of the user's favourites.
 */
public class MeCollectionEntity {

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
        private List<FavoriteListBean> favoriteList;

        public PageBean getPage() {
            return page;
        }

        public List<FavoriteListBean> getFavoriteList() {
            return favoriteList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * totalResultSize counts items and totalPageSize counts pages; both read 0 when
             * absent, and last then reads false.
             */
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class FavoriteListBean {

            /**
             * id and courseId are separate fields; either reads 0 when the reply lacks it.
             */
            private int id;
            private int courseId;
            /**
             * A free string; nothing here defines a set of allowed values.
             */
            private String sellType;
            /** Shown by CollectionAdapter: a course's name and logo, a paper's name, a question's text. */
            private String courseName;
            private String logo;
            /**
             * Fields not used by a row's kind may be null, so display code picks by sellType
             * rather than by null checks alone.
             */
            private String name;
            private String qstContent;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getSellType() {
                return sellType;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getQstContent() {
                return qstContent;
            }
        }
    }
}

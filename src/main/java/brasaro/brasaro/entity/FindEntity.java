/*
 * Holds the parsed reply for the discover page: a message and success pair wraps an EntityBean
 * with two course lists, the ones picked for the user and the popular ones. The two item types
 * carry the same three fields, course id, name and logo, but are separate classes, so code that
 * shows them cannot take one type for the other.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/front/discoverRecommend: the courses recommended for the user and the hot ones.
 */
public class FindEntity {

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
         * Either list may be null when the reply lacks it, as nothing here sets an empty default.
         */
        private List<ForyouRecommendBean> foryouRecommend;
        private List<HotRecommendBean> hotRecommend;

        public List<ForyouRecommendBean> getForyouRecommend() {
            return foryouRecommend;
        }

        public List<HotRecommendBean> getHotRecommend() {
            return hotRecommend;
        }

        /**
         * courseId is an int and reads 0 when the reply omits it.
         */
        public static class ForyouRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class HotRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}

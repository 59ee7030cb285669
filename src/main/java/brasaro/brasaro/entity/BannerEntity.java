/*
 * Models the home screen reply: a success flag, a message and one entity. The entity holds a list
 * of banner images with link targets, a list of titled subject images, and an unread count.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/websiteImages?typeId=27: the home banner, the recommended subjects and the
 * unread message count.
 */
public class BannerEntity {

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

        private List<WebsiteImagesListBean> websiteImagesList;
        private List<SubjectRecommendListBean> subjectRecommendList;
        /**
         * unReadNum is a primitive int, so a reply that does not carry it leaves 0.
         */
        private int unReadNum;

        public List<WebsiteImagesListBean> getWebsiteImagesList() {
            return websiteImagesList;
        }

        public List<SubjectRecommendListBean> getSubjectRecommendList() {
            return subjectRecommendList;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        /**
         * Each banner pairs an image address with its own link address, so the two lists' entries
         * are independent of each other.
         */
        public static class WebsiteImagesListBean {

            private String imagesUrl;
            private String linkAddress;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }

        /**
         * A subject recommendation carries only a title and an image address, with no id.
         */
        public static class SubjectRecommendListBean {

            private String title;
            private String imagesUrl;

            public String getTitle() {
                return title;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }
        }
    }
}

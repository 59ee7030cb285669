/*
 * Holds the home page's data, with private fields and getters only, so the values come from
 * whatever fills those fields when the reply is read. The nested beans give each list's item
 * shape. A key missing from the reply leaves its field null, false or 0. The course and live lists
 * use the shared CourseBean, while the class and exam lists have their own types.
 */
package brasaro.brasaro.entity;

import java.util.List;

import brasaro.brasaro.entity.bean.CourseBean;

/**
 * Reply of /webapp/front/homePageData. Unlike the other replies it has no entity: the section
 * titles, banners and recommended lists sit beside success and message.
 */
public class MyRecommendEntity {

    private String message;
    private boolean success;
    /**
     * A single object, not a list: four strings read one by one through their getters.
     */
    private WebsiteNameBean websiteName;
    private List<WebsiteImagesListBean> websiteImagesList;
    private List<CourseBean> recommendCourse;
    /**
     * Same four fields as CourseBean but a separate type, so the two cannot be passed for each
     * other.
     */
    private List<RecommendClassBean> recommendClass;
    private List<CourseBean> recommendLive;
    private List<RecommendExamBean> recommendExam;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public WebsiteNameBean getWebsiteName() {
        return websiteName;
    }

    public List<WebsiteImagesListBean> getWebsiteImagesList() {
        return websiteImagesList;
    }

    public List<CourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public List<RecommendClassBean> getRecommendClass() {
        return recommendClass;
    }

    public List<CourseBean> getRecommendLive() {
        return recommendLive;
    }

    public List<RecommendExamBean> getRecommendExam() {
        return recommendExam;
    }

    /**
     * Its four fields are used by the names they have; each getter returns its field unchanged.
     */
    public static class WebsiteNameBean {

        private String website_57;
        private String website_58;
        private String website_59;
        private String website_60;

        public String getWebsite_57() {
            return website_57;
        }

        public String getWebsite_58() {
            return website_58;
        }

        public String getWebsite_59() {
            return website_59;
        }

        public String getWebsite_60() {
            return website_60;
        }
    }

    public static class WebsiteImagesListBean {

        private String imagesUrl;
        /** Id of the course or class the banner opens, as text. */
        private String linkAddress;
        /**
         * Sent beside linkAddress, so the same id text can be read against the kind of item it
         * belongs to.
         */
        private String courseType;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getCourseType() {
            return courseType;
        }
    }

    public static class RecommendClassBean {

        private int courseId;
        private String courseName;
        private String logo;
        /**
         * Prices are doubles and are kept exactly as the reply gives them.
         */
        private double currentPrice;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }
    }

    public static class RecommendExamBean {

        private int id;
        private String name;
        /**
         * The exam's price lives under sellingPrice, not currentPrice as in the course types.
         */
        private double sellingPrice;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }
    }
}

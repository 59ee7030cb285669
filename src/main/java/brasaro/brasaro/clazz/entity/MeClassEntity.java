/*
 * Holds the parsed reply for the classes the user has joined: a flag and message, paging info, and
 * one course entry per joined class. The page bean adds the total result count next to the page
 * count and the last-page flag. Each course entry has its id, name and logo, plus a
 * certificate-apply status that a caller may overwrite.
 */
package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * Reply of /webapp/myClass: a page of the classes the user has joined.
 */
public class MeClassEntity {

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
        private List<CourseDtoListBean> courseDtoList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseDtoListBean> getCourseDtoList() {
            return courseDtoList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Total number of joined classes across all pages, not just this page.
             */
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            /**
             * True when this page is the final one.
             */
            public boolean isLast() {
                return last;
            }
        }

        /**
         * One joined class; the logo is kept as the text the server sends.
         */
        public static class CourseDtoListBean {

            private int courseId;
            private String courseName;
            private String logo;
            /** "pass" or "wait" once the user applied for the certificate. */
            private String certificateApplyStatus;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getCertificateApplyStatus() {
                return certificateApplyStatus;
            }

            /**
             * Lets the client change the status locally, for example after the user applies,
             * without fetching the list again.
             */
            public void setCertificateApplyStatus(String certificateApplyStatus) {
                this.certificateApplyStatus = certificateApplyStatus;
            }
        }
    }
}

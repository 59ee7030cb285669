/*
 * Holds the parsed reply for one course screen: a message and success pair wraps an EntityBean
 * that groups the course, its teachers, the courses inside a package, recommended courses, a free
 * video id, a share address and two bargain parts. Readers go through getEntity() and then down to
 * the nested beans. Only isok, currentPrice and bargaining have setters, so a screen can record a
 * new watch state or a bargained price on the same object it passes on. Every bean declared here
 * implements Serializable; BargainActivityDtoBean comes from another package.
 */
package brasaro.brasaro.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.entity.bean.BargainActivityDtoBean;

/**
 * Reply of /webapp/front/couinfo: a course, live or package with its teachers and bargain
 * state. Its EntityBean travels in bundles to the course tabs, so it and the beans under it are
 * Serializable.
 */
public class CoursePlayEntity {

    /**
     * No method here assigns message or success, so they keep whatever the object was filled with,
     * or null and false by Java default.
     */
    private String message;
    private boolean success;
    /**
     * Null by default, so getEntity() can return null and callers must check it before reaching
     * into the nested beans.
     */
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

    /**
     * Implements Serializable without a serialVersionUID, so the runtime derives one from the
     * class shape and adding or removing fields changes it.
     */
    public static class EntityBean implements Serializable {

        /** Whether the user may watch: bought or free. Read with getisIsok(). */
        private boolean isok;
        /**
         * Read through isIsFavorites(); it has no setter, so a favourite change made on screen is
         * not stored back here.
         */
        private boolean isFavorites;
        private CourseBean course;
        private List<TeacherListBean> teacherList;
        /**
         * May be null when the reply has no such list, since nothing here defaults it to an empty
         * one.
         */
        private List<CourseListOfPackgeBean> courseListOfPackge;
        /** Courses recommended beside this one (same fields as a package's courses). */
        private List<CourseListOfPackgeBean> recommendCourseList;
        /**
         * An int, so it reads 0 when the reply carries none.
         */
        private int freeVideoId;
        private String shareUrl;
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * Null unless the reply includes it; its id and endTime are read through the nested bean
         * below.
         */
        private BargainPublishDtoBean bargainPublishDto;

        public boolean getisIsok() {
            return isok;
        }

        /**
         * The only way to change the watch flag after parsing; any later reader of this same
         * EntityBean sees the new value.
         */
        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public CourseBean getCourse() {
            return course;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<CourseListOfPackgeBean> getCourseListOfPackge() {
            return courseListOfPackge;
        }

        public List<CourseListOfPackgeBean> getRecommendCourseList() {
            return recommendCourseList;
        }

        public int getFreeVideoId() {
            return freeVideoId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private String context;
            /**
             * currentPrice has a setter and sourcePrice does not, so a bargained price replaces
             * currentPrice in place while sourcePrice keeps the reply's value.
             */
            private double currentPrice;
            private double sourcePrice;
            /** Set by the screen, not the server, once the price was bargained. */
            private String bargaining;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getContext() {
                return context;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getBargaining() {
                return bargaining;
            }

            /**
             * Because the bean travels serialized, the mark stored here goes along to any tab that
             * receives this CourseBean.
             */
            public void setBargaining(String bargaining) {
                this.bargaining = bargaining;
            }
        }

        /**
         * One teacher card; teachCourseSum is an int and reads 0 when the reply lacks it.
         */
        public static class TeacherListBean implements Serializable {

            private String name;
            private String picPath;
            private String education;
            private int teachCourseSum;

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getEducation() {
                return education;
            }

            public int getTeachCourseSum() {
                return teachCourseSum;
            }
        }

        /**
         * Used for both courseListOfPackge and recommendCourseList, so a field added here shows up
         * in both lists.
         */
        public static class CourseListOfPackgeBean implements Serializable {

            private int courseId;
            private String logo;
            private String courseName;
            private double currentPrice;
            private int pageViewcount;

            public int getCourseId() {
                return courseId;
            }

            public String getLogo() {
                return logo;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }
        }

        /**
         * Keeps only an id and an end time; endTime is a String, so anything that counts down to
         * it must parse it first.
         */
        public static class BargainPublishDtoBean implements Serializable {

            private int id;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}

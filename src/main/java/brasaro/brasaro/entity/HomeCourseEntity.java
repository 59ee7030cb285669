/*
 * Holds a course list reply in which entity is a list of cards rather than a single object, each
 * card with id, name and logo.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/front/freeCourse, newCourse and topCourse: entity is a list of course cards.
 */
public class HomeCourseEntity {

    private String message;
    private boolean success;
    /**
     * Null when the reply lacks it; an empty list means no courses.
     */
    private List<EntityBean> entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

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

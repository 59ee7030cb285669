/*
 * Holds a paged course list reply where entity is a list of cards and page sits beside entity at
 * the top level, unlike the replies that nest page inside entity. Each card carries id, name and
 * logo.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/front/freeCourse with paging: entity is a list of course cards and page sits
 * beside it.
 */
public class MyFreeEntity {

    private String message;
    private boolean success;
    private List<EntityBean> entity;
    /**
     * Null when the reply has no paging data; last defaults to false, so a missing page never
     * reads as the end.
     */
    private PageBean page;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public PageBean getPage() {
        return page;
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

    public static class PageBean {

        private int totalPageSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public boolean isLast() {
            return last;
        }
    }
}

/*
 * Models one page of a course listing together with the filter choices shown beside it: two-level
 * subjects, member types and teachers. The page bean gives totalPageSize and last for paging, and
 * courseList holds the page's rows. Each filter option pairs an int id with display text.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/cou/list (and of the course search): a page of courses with the subject,
 * member type and teacher filters.
 */
public class CourseEntity {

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
        private List<CourseListBean> courseList;
        private List<ParentSubjectListBean> parentSubjectList;
        private List<MemberTypeListBean> memberTypeList;
        private List<TeacherListBean> teacherList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        /**
         * This class has the same two fields as CourseCommentsEntity's PageBean but is a separate
         * type, so the two cannot stand in for each other.
         */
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

        public static class CourseListBean {

            private int courseId;
            /**
             * sellType is kept as a string, so code that branches on it compares string values.
             */
            private String sellType;
            private String courseName;
            private String logo;
            /**
             * currentPrice is a double, like FirstBuyBean.currentPrice, so it can be copied across
             * when a purchase starts.
             */
            private double currentPrice;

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

            public double getCurrentPrice() {
                return currentPrice;
            }
        }

        /**
         * Subjects come in two levels. A parent has only a name and its children, and only the
         * children carry an id, so a subject choice resolves to a SubjectListBean's subjectId.
         */
        public static class ParentSubjectListBean {

            private String subjectName;
            private List<SubjectListBean> subjectList;

            public String getSubjectName() {
                return subjectName;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public static class SubjectListBean {

                private int subjectId;
                private String subjectName;

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }
            }
        }

        /**
         * A member type is an id paired with a title for display.
         */
        public static class MemberTypeListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A teacher is an id paired with a name, a different class from AnewPayEntity's
         * TeacherListBean, which has only a name.
         */
        public static class TeacherListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

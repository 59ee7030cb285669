/*
 * Holds the parsed reply of the class list: a success flag and message, then one page of class
 * cards together with the data for the two filter menus. EntityBean carries four parts. The page
 * info tells a caller whether more pages exist. The course list fills the cards. The member types
 * and the subjects grouped under parent subjects build the filters. Every field is read only
 * through getters, except the subject's selection mark, which the client may change.
 */
package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * Reply of /webapp/front/classlist (and of the class search): a page of classes with the member
 * type and subject filters.
 */
public class ClassListEntity {

    /**
     * Text from the server that goes with the reply, kept beside the success flag.
     */
    private String message;
    /**
     * A primitive, so it reads false rather than null when the reply leaves it out.
     */
    private boolean success;
    /**
     * Holds the payload; it is null if the reply carries no entity, so callers reach into it only
     * after a null or success check.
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

    public static class EntityBean {

        /**
         * Paging info for the course list of this same reply.
         */
        private PageBean page;
        private List<CourseListBean> courseList;
        private List<MemberTypeListBean> memberTypeList;
        private List<ParentSubjectListBean> parentSubjectList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        /**
         * Only two paging values are kept: the page count and whether this page is the last.
         */
        public static class PageBean {

            /**
             * Number of pages; a caller can compare its own page counter with it before asking for
             * the next page.
             */
            private int totalPageSize;
            /**
             * True on the final page, for example page 3 of 3, which lets a caller turn load-more
             * off.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * One class card; the live times are kept as the text the server sends, with no parsing
         * here.
         */
        public static class CourseListBean {

            private int courseId;
            private String courseName;
            private String liveBeginTime;
            private String liveEndTime;
            /**
             * Current and source price are both doubles, so a card can show a sale price beside
             * the earlier price.
             */
            private double currentPrice;
            private double sourcePrice;
            private int pageViewcount;
            private String logo;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * One entry of the member-type filter: an id to query by and a title to show.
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
         * A parent subject and its child subjects, which together make the two levels of the
         * subject filter.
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
                /** The filter menu's own selection mark. */
                private boolean selected;

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public boolean isSelected() {
                    return selected;
                }

                /**
                 * The only setter in this reply, so the filter can move its mark without reloading
                 * the list.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}

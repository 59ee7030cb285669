/*
 * Holds a class-detail reply as nested beans with getters only. The top level has the message,
 * success flag and entity. EntityBean groups the course, its teachers, the content list, the
 * certificate and the two bargain objects. The content list nests two levels further: each content
 * item may hold KpointListBean entries, and each of those holds ChildKpointsBean entries.
 */
package brasaro.brasaro.clazz.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.entity.bean.BargainActivityDtoBean;

/**
 * The details of a class: its course, teachers, content, certificate and bargain state. It travels
 * in bundles to the class tabs, so it and every bean under it are Serializable.
 */
public class ClassDetailEntity implements Serializable {

    /**
     * message and success carry the reply's result text and flag, apart from the entity.
     */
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

    public static class EntityBean implements Serializable {

        /** Whether the user has joined the class. */
        private boolean isok;
        private CourseBean course;
        private List<TeacherListBean> teacherList;
        private List<ClassContentBean> classContent;
        private CertificateBean certificate;
        /**
         * Its type comes from the shared bean package rather than from the nested classes here.
         */
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * Only its id is read.
         */
        private BargainPublishDtoBean bargainPublishDto;

        /**
         * The getter name comes from the field name isok.
         */
        public boolean isIsok() {
            return isok;
        }

        public CourseBean getCourse() {
            return course;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<ClassContentBean> getClassContent() {
            return classContent;
        }

        public CertificateBean getCertificate() {
            return certificate;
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
            /**
             * The start and end times are kept as the strings the reply sends, with no parsing.
             */
            private String liveBeginTime;
            private String liveEndTime;
            private int clockNum;
            private int commentNum;
            private int bogusBuycount;
            /**
             * Both prices are doubles, so the current price and the source price can carry
             * fractions.
             */
            private double currentPrice;
            private double sourcePrice;
            /** The class introduction, HTML. */
            private String context;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public int getClockNum() {
                return clockNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getBogusBuycount() {
                return bogusBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getContext() {
                return context;
            }
        }

        /**
         * Name, career text and picture path of one teacher of the class.
         */
        public static class TeacherListBean implements Serializable {

            private String name;
            private String career;
            private String picPath;

            public String getName() {
                return name;
            }

            public String getCareer() {
                return career;
            }

            public String getPicPath() {
                return picPath;
            }
        }

        public static class ClassContentBean implements Serializable {

            /**
             * The course id of this content item itself, separate from the class's own course id.
             */
            private int courseId;
            private String courseName;
            /**
             * "COURSE", "LIVE", "examPaper", "passThrough", "practiceQuestion" or "examTimed"; only
             * a COURSE has a kpointList.
             */
            private String type;
            private List<KpointListBean> kpointList;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getType() {
                return type;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            /**
             * One entry of a course's point list, with a name and its child points.
             */
            public static class KpointListBean implements Serializable {

                private String name;
                private List<ChildKpointsBean> childKpoints;

                public String getName() {
                    return name;
                }

                public List<ChildKpointsBean> getChildKpoints() {
                    return childKpoints;
                }

                public static class ChildKpointsBean implements Serializable {

                    private String name;
                    /**
                     * Kept as the string the reply sends.
                     */
                    private String fileType;
                    /** 2 when the lesson is free. */
                    private int free;

                    public String getName() {
                        return name;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public int getFree() {
                        return free;
                    }
                }
            }
        }

        public static class CertificateBean implements Serializable {

            /**
             * Path of the certificate template image.
             */
            private String templateImg;
            /** What a member must do to get the certificate, shown under it. */
            private String condition;

            public String getTemplateImg() {
                return templateImg;
            }

            public String getCondition() {
                return condition;
            }
        }

        public static class BargainPublishDtoBean implements Serializable {

            /**
             * The only field of the published bargain.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

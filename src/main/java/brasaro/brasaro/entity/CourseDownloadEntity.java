/*
 * Models the downloadable catalog as chapters containing lessons, each level with its own id,
 * name, canDown text and check flag. check is the only field with a setter, at both levels, and
 * nothing here links a chapter's check to its lessons' flags. Keeping those flags consistent is
 * therefore up to the caller. Lessons also carry videoType, vid, token, partnerId and length as
 * strings.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/course/kpointDown: a course's chapters and lessons with what the player needs to
 * download each. check is the screen's own selection mark.
 */
public class CourseDownloadEntity {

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

        private List<ParentKpointDownListBean> parentKpointDownList;

        public List<ParentKpointDownListBean> getParentKpointDownList() {
            return parentKpointDownList;
        }

        public static class ParentKpointDownListBean {

            private int kpointId;
            private String name;
            /**
             * canDown is text, not a boolean, so code compares it as a string.
             */
            private String canDown;
            /**
             * check starts false on every parsed bean, since the reply does not set it, and
             * changes only through setCheck.
             */
            private boolean check;
            private List<KpointListBean> kpointList;

            public int getKpointId() {
                return kpointId;
            }

            public String getName() {
                return name;
            }

            public String getCanDown() {
                return canDown;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {

                private int kpointId;
                private String name;
                private String canDown;
                /**
                 * The lesson's check flag is separate from its chapter's flag, and setting one
                 * leaves the other unchanged.
                 */
                private boolean check;
                private String videoType;
                /**
                 * vid, token and partnerId are kept as strings and passed on exactly as received.
                 */
                private String vid;
                private String token;
                private String partnerId;
                /**
                 * length is a string, so it needs parsing before any arithmetic.
                 */
                private String length;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }

                public String getCanDown() {
                    return canDown;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getVideoType() {
                    return videoType;
                }

                public String getVid() {
                    return vid;
                }

                public String getToken() {
                    return token;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public String getLength() {
                    return length;
                }
            }
        }
    }
}

/*
 * Models a course catalog as a two-level tree: a list of named chapters, each holding a list of
 * lessons with an int id and a name. A list the reply does not carry stays null, so callers need
 * null checks before iterating.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/front/kpoint: a course's chapters, each with its lessons.
 */
public class CatalogEntity {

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

        private List<ParentKpointListBean> parentKpointList;

        public List<ParentKpointListBean> getParentKpointList() {
            return parentKpointList;
        }

        public static class ParentKpointListBean {

            /**
             * A chapter has a name but no id here; only lessons carry kpointId.
             */
            private String name;
            private List<KpointListBean> kpointList;

            public String getName() {
                return name;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {

                /**
                 * kpointId identifies a lesson. CourseDownloadEntity uses the same field name for
                 * both chapters and lessons.
                 */
                private int kpointId;
                private String name;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}

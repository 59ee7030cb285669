package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * The sign-in ranking of a class for one day, with the user's own sign-in.
 */
public class ClassSignListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ClockListBean> clockList;
        /** Null when the user has not signed in. */
        private MyClockBean myClock;

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        public MyClockBean getMyClock() {
            return myClock;
        }

        public static class ClockListBean {

            private int rank;
            private String picImg;
            private String displayName;
            /** Milliseconds since the epoch, as text. */
            private String addTime;

            public int getRank() {
                return rank;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAddTime() {
                return addTime;
            }
        }

        public static class MyClockBean {

            private int rank;
            private String picImg;
            private String displayName;
            /** Milliseconds since the epoch, as text. */
            private String addTime;

            public int getRank() {
                return rank;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}

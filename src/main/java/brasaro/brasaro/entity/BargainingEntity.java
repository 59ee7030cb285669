/*
 * Models a bargain reply: a success flag, a message, and an entity holding one bargain record
 * together with share text and a share address.
 */
package brasaro.brasaro.entity;

/**
 * Reply of /webapp/app/bargainPublishAdd and /webapp/app/getBargainPublish: a user's bargain
 * record with what is shared to invite others.
 */
public class BargainingEntity {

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

        private BargainPublishBean bargainPublish;
        /**
         * shareInfo and bargainShareUrl are plain strings passed on as received.
         */
        private String shareInfo;
        private String bargainShareUrl;

        public BargainPublishBean getBargainPublish() {
            return bargainPublish;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getBargainShareUrl() {
            return bargainShareUrl;
        }

        public static class BargainPublishBean {

            /**
             * This id is the kind of value BuyDataCourseAndClassEntity.FirstBuyBean.bargain
             * carries.
             */
            private int id;
            /**
             * endTime is text, not a parsed date, so any time comparison needs it parsed first.
             */
            private String endTime;
            /**
             * Matches FirstBuyBean's bargainSumMoney, so the amount can be copied across when a
             * purchase starts.
             */
            private double bargainSumMoney;

            public int getId() {
                return id;
            }

            public String getEndTime() {
                return endTime;
            }

            public double getBargainSumMoney() {
                return bargainSumMoney;
            }
        }
    }
}

/*
 * Holds one page of the user's coupons: a message and success pair wraps an EntityBean with three
 * state counts, paging data and the coupons on this page. The counts sit beside the list rather
 * than inside it, so every page carries them.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/myCouPon: a page of the user's coupons with the count in each state.
 */
public class MeCouPonsEntity {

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

        /**
         * noUserdSum, hasUserdSum and overdue are separate int counts, each 0 when absent; nothing
         * here ties them to the length of couponList.
         */
        private int noUserdSum;
        private int hasUserdSum;
        private int overdue;
        /**
         * Null when absent; last reads false by default, so a missing page never reads as the end.
         */
        private PageBean page;
        private List<CouponListBean> couponList;

        public int getNoUserdSum() {
            return noUserdSum;
        }

        public int getHasUserdSum() {
            return hasUserdSum;
        }

        public int getOverdue() {
            return overdue;
        }

        public PageBean getPage() {
            return page;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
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

        public static class CouponListBean {

            /**
             * amount and limitAmount are separate doubles and nothing here checks one against the
             * other.
             */
            private double amount;
            private double limitAmount;
            private String couponCode;
            /**
             * Kept as text and not parsed into a date.
             */
            private String endTime;

            public double getAmount() {
                return amount;
            }

            public double getLimitAmount() {
                return limitAmount;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}

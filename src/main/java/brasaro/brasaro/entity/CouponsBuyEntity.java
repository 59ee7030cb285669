/*
 * Models the list of coupons available for a purchase: a success flag, a message, and a list of
 * coupons, each with two amounts, a code and an end time.
 */
package brasaro.brasaro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /webapp/coupon/queryByCourse: the coupons the user can use on a purchase. It travels
 * in the "couponEntity" extra to UseCouponActivity.
 */
public class CouponsBuyEntity implements Serializable {

    private String message;
    private boolean success;
    /**
     * Unlike most replies here, entity is a list rather than a single object. It is null when the
     * reply carries none.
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

    public static class EntityBean implements Serializable {

        /**
         * amount and limitAmount are doubles.
         */
        private double amount;
        private double limitAmount;
        private String couponCode;
        /**
         * endTime is text, left for the screen to show or parse.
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

/*
 * Models the coupon check reply: a success flag, a message, and an entity with three amounts held
 * as strings.
 */
package brasaro.brasaro.entity;

/**
 * Reply of /webapp/coupon/check: the price to pay with the chosen coupon, as numeric text.
 */
public class CoumEntity {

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
         * These are strings, so they must be parsed before any arithmetic. For example,
         * Double.parseDouble("12.5") gives 12.5, while null throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String payprice;
        private String yhmoney;
        private String tempPrice;

        public String getPayprice() {
            return payprice;
        }

        public String getYhmoney() {
            return yhmoney;
        }

        public String getTempPrice() {
            return tempPrice;
        }
    }
}

/*
 * Models the repay reply: a success flag, a message and one entity. The entity groups the order
 * totals, a list of course lines each with its teachers, a coupon code and a member-sale id. Only
 * the nested beans implement Serializable, not the outer reply, so the entity rather than the
 * whole reply can go into a bundle.
 */
package brasaro.brasaro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /webapp/order/repayInfo: the unpaid order to pay again. Its EntityBean travels in the
 * "aneworder" bundle extra, so it and every bean under it are Serializable.
 */
public class AnewPayEntity {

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

        /**
         * The order-level values sit in this single bean, while per-course values are in
         * orderList.
         */
        private TrxorderBean trxorder;
        /**
         * There is one OrderListBean per course in the order, each with its own price and teacher
         * list.
         */
        private List<OrderListBean> orderList;
        private CouponCodeBeanBean couponCodeBean;
        private MemberSaleBean memberSale;

        public TrxorderBean getTrxorder() {
            return trxorder;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public CouponCodeBeanBean getCouponCodeBean() {
            return couponCodeBean;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public static class TrxorderBean implements Serializable {

            /**
             * These six fields have the same names and types as those of
             * BuyDataCourseAndClassEntity.TwoBuyBean, so a repay order can be copied into one
             * field by field.
             */
            private int orderId;
            private String orderNo;
            private double orderAmount;
            private double couponAmount;
            private int couponCodeId;
            private double sumMoney;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public int getCouponCodeId() {
                return couponCodeId;
            }

            public double getSumMoney() {
                return sumMoney;
            }
        }

        /**
         * courseLogo, courseName and currentPrice match TwoBuyBean's fields of the same names.
         * TwoBuyBean holds one of each, not a list.
         */
        public static class OrderListBean implements Serializable {

            private int courseId;
            private String courseLogo;
            private String courseName;
            private double currentPrice;
            /**
             * Each entry carries only a name. TwoBuyBean receives teachers as a single teacherName
             * string.
             */
            private List<TeacherListBean> teacherList;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseLogo() {
                return courseLogo;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class TeacherListBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Holds only the code text. It corresponds to TwoBuyBean.couponCode.
         */
        public static class CouponCodeBeanBean implements Serializable {

            private String couponCode;

            public String getCouponCode() {
                return couponCode;
            }
        }

        /**
         * Holds only an id; no other member-sale values are carried.
         */
        public static class MemberSaleBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

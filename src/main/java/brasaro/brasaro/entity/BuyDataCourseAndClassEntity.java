/*
 * Carries a purchase request between screens as one Serializable object, with the type string
 * picking which of the two nested beans is read. FirstBuyBean describes a single course with its
 * price and an optional bargain. TwoBuyBean describes an existing order with its totals and
 * coupon. Nothing here ties type to a filled bean, so a reader has to null-check the bean it
 * selects. The nested beans must stay Serializable, because putting an object with a
 * non-Serializable field into an Intent fails at runtime.
 */
package brasaro.brasaro.entity;

import java.io.Serializable;

/**
 * What a course or class purchase screen hands to CourseBuyActivity in the "BuyBean" extra. type
 * is "COURSE_BUY" or "CLASS_BUY" with firstBuyBean for a new purchase, or "anew" with twoBuyBean
 * to pay an existing order again.
 */
public class BuyDataCourseAndClassEntity implements Serializable {

    /**
     * The setters are independent: setting one bean does not clear the other, and changing type
     * does not change either bean.
     */
    private String type;
    private FirstBuyBean firstBuyBean;
    private TwoBuyBean twoBuyBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FirstBuyBean getFirstBuyBean() {
        return firstBuyBean;
    }

    public void setFirstBuyBean(FirstBuyBean firstBuyBean) {
        this.firstBuyBean = firstBuyBean;
    }

    public TwoBuyBean getTwoBuyBean() {
        return twoBuyBean;
    }

    public void setTwoBuyBean(TwoBuyBean twoBuyBean) {
        this.twoBuyBean = twoBuyBean;
    }

    /**
     * Holds the values for starting a purchase of one course or class.
     */
    public static class FirstBuyBean implements Serializable {

        /**
         * Here courseId is a single int, while TwoBuyBean.courseId is a comma-terminated string of
         * several ids.
         */
        private int courseId;
        private String courseName;
        private double currentPrice;
        private String logo;
        /** Id of the bargain record the price was cut by, 0 for none. */
        private int bargain;
        /**
         * bargainSumMoney is a separate amount from currentPrice, and neither field adjusts the
         * other.
         */
        private double bargainSumMoney;
        /**
         * typePay has no getter in this class, but default serialization still writes it along
         * with every other non-transient field.
         */
        private String typePay;
        /**
         * teacherName is one string for display, not a list.
         */
        private String teacherName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getBargain() {
            return bargain;
        }

        /**
         * A new bean starts with 0 here, so leaving the bargain unset means no bargain.
         */
        public void setBargain(int bargain) {
            this.bargain = bargain;
        }

        public double getBargainSumMoney() {
            return bargainSumMoney;
        }

        public void setBargainSumMoney(double bargainSumMoney) {
            this.bargainSumMoney = bargainSumMoney;
        }

        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * Holds the values for paying an existing order again. The first six fields mirror
     * AnewPayEntity.EntityBean.TrxorderBean.
     */
    public static class TwoBuyBean implements Serializable {

        private int orderId;
        private String orderNo;
        private double orderAmount;
        private double couponAmount;
        private int couponCodeId;
        /**
         * courseLogo, courseName and currentPrice are single values, matching one OrderListBean
         * from the repay reply.
         */
        private String courseLogo;
        private String courseName;
        private double currentPrice;
        /**
         * sumMoney and orderAmount are separate stored amounts, and no method here derives one
         * from the other.
         */
        private double sumMoney;
        /** Comma-terminated ids of the order's courses, e.g. "3,7,". */
        private String courseId;
        private String teacherName;
        private String typePay;
        /**
         * The order's coupon code: OrderFragment stores it with setCouponType and CourseBuyActivity
         * reads it with getCouponCode.
         */
        private String couponCode;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(int couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public double getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(double sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getCourseId() {
            return courseId;
        }

        /**
         * Each id is followed by a comma. "3,7,".split(",") gives ["3", "7"], because String.split
         * drops trailing empty strings.
         */
        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * There is no matching getter, so the value is reachable only through serialization.
         */
        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponType(String couponCode) {
            this.couponCode = couponCode;
        }
    }
}

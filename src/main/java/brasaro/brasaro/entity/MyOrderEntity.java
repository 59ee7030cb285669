/*
 * Holds one page of the user's orders: a message and success pair wraps an EntityBean with paging
 * data and a list of orders, and each order carries its own list of detail rows for the items in
 * it. Order-level fields give the order's id, type, creation time and state; item-level fields
 * give course id, image, title, price and sell type, so one order can list several items of
 * different kinds.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/myOrderList: a page of the user's orders, each with its items.
 */
public class MyOrderEntity {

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
         * Null when absent; last defaults to false.
         */
        private PageBean page;
        private List<OrderListBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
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

        public static class OrderListBean {

            private int orderId;
            /**
             * A free string; nothing here defines its values.
             */
            private String orderType;
            private String createTime;
            /** "INIT" while unpaid, then "SUCCESS" or "CANCEL". */
            private String states;
            /**
             * May be null or empty, since nothing here sets a default list.
             */
            private List<TrxorderDetailListBean> trxorderDetailList;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStates() {
                return states;
            }

            public List<TrxorderDetailListBean> getTrxorderDetailList() {
                return trxorderDetailList;
            }

            public static class TrxorderDetailListBean {

                private int courseId;
                private String courseImgUrl;
                private String courseTitle;
                /**
                 * A double per item; summing items, such as 9.9 + 19.9, yields 29.799999999999997
                 * rather than 29.8, so totals need rounding before display.
                 */
                private double currentPirce;
                /**
                 * Held per item, so items in one order can differ from each other and from the
                 * order's orderType.
                 */
                private String sellType;

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public String getCourseTitle() {
                    return courseTitle;
                }

                public double getCurrentPirce() {
                    return currentPirce;
                }

                public String getSellType() {
                    return sellType;
                }
            }
        }
    }
}

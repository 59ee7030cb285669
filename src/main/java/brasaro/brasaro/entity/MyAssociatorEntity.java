/*
 * Holds either of two membership replies in one class: one fills memberShowInfo and the two member
 * lists, the other fills memberSale and authTime. Fields the current reply does not carry stay
 * null, so a caller must read the ones that match the call it made. The opened and not-opened
 * member items have the same id and title fields but are separate classes.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/user/associator (memberShowInfo and the member types the user has or not) and
 * of /webapp/user/payassociator (the member sale to pay and the time it runs to).
 */
public class MyAssociatorEntity {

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

        private String memberShowInfo;
        /**
         * Either list may be null on the reply that carries memberSale instead.
         */
        private List<OpenedMemberListBean> openedMemberList;
        private List<NoOpenedMemberListBean> noOpenedMemberList;
        /**
         * Null on the reply that carries the member lists, so check it before reading price or
         * days.
         */
        private MemberSaleBean memberSale;
        /**
         * Kept as text and not parsed into a date.
         */
        private String authTime;

        public String getMemberShowInfo() {
            return memberShowInfo;
        }

        public List<OpenedMemberListBean> getOpenedMemberList() {
            return openedMemberList;
        }

        public List<NoOpenedMemberListBean> getNoOpenedMemberList() {
            return noOpenedMemberList;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public String getAuthTime() {
            return authTime;
        }

        public static class OpenedMemberListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class NoOpenedMemberListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class MemberSaleBean {

            private int id;
            /**
             * days is an int and price a double; nothing here derives one from the other.
             */
            private int days;
            private double price;

            public int getId() {
                return id;
            }

            public int getDays() {
                return days;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}

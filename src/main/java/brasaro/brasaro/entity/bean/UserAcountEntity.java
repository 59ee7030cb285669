/*
 * Holds the account reply as three levels of nesting down to one balance string, read through the
 * getters only.
 */
package brasaro.brasaro.entity.bean;

/**
 * Reply of /webapp/myAccount: the user's account balance.
 */
public class UserAcountEntity {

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

        private UserAccountBean userAccount;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class UserAccountBean {

            /**
             * Kept as text; MeFragment shows it unchanged after the currency sign.
             */
            private String balance;

            public String getBalance() {
                return balance;
            }
        }
    }
}

/*
 * Holds the parsed reply for binding or creating an account: a message and success pair wraps an
 * EntityBean that may carry a bare userId, a full UserBean, or both, depending on the call.
 * Callers that need a name or picture must use getUser(), which is null when the reply gave only
 * the id.
 */
package brasaro.brasaro.entity;

/**
 * Reply of binding a third-party login (/webapp/user/bundingOld gives userId,
 * /webapp/user/bundingNew gives user) and of /webapp/createuser (user).
 */
public class LoginEntity {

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
         * Reads 0 when the reply carries only user; that user's id is then in UserBean's own
         * userId.
         */
        private int userId;
        private UserBean user;

        public int getUserId() {
            return userId;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private int userId;
            private String displayName;
            private String picImg;
            /**
             * Kept as text and not parsed.
             */
            private String lastSystemTime;

            public int getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }
        }
    }
}

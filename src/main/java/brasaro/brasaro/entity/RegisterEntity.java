/*
 * Holds a message, a success flag and an EntityBean of ten String settings, all plain mutable
 * fields read and written only through getters and setters, with nothing computed or validated.
 */
package brasaro.brasaro.entity;

public class RegisterEntity {

    private String message;
    private EntityBean entity;
    /**
     * Primitive boolean: false until setSuccess(true), so an instance that was never filled looks
     * like a failure.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setEntity is called; the returned bean is the stored object, not a copy.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * All ten fields are Strings, including emailLimit, ipLimit and mobileLimit; no parsing into
     * numbers or booleans happens here, so callers convert the values themselves and must expect
     * null for any field never set.
     */
    public static class EntityBean {

        private String emailRecovery;
        private String emailProving;
        private String nameRegister;
        private String mobileRecovery;
        private String emailLimit;
        private String ipLimit;
        private String mobileLimit;
        private String phoneRegister;
        private String emailRegister;
        private String phoneProving;

        public String getEmailRecovery() {
            return emailRecovery;
        }

        public void setEmailRecovery(String emailRecovery) {
            this.emailRecovery = emailRecovery;
        }

        public String getEmailProving() {
            return emailProving;
        }

        public void setEmailProving(String emailProving) {
            this.emailProving = emailProving;
        }

        public String getNameRegister() {
            return nameRegister;
        }

        public void setNameRegister(String nameRegister) {
            this.nameRegister = nameRegister;
        }

        public String getMobileRecovery() {
            return mobileRecovery;
        }

        public void setMobileRecovery(String mobileRecovery) {
            this.mobileRecovery = mobileRecovery;
        }

        public String getEmailLimit() {
            return emailLimit;
        }

        public void setEmailLimit(String emailLimit) {
            this.emailLimit = emailLimit;
        }

        public String getIpLimit() {
            return ipLimit;
        }

        public void setIpLimit(String ipLimit) {
            this.ipLimit = ipLimit;
        }

        public String getMobileLimit() {
            return mobileLimit;
        }

        public void setMobileLimit(String mobileLimit) {
            this.mobileLimit = mobileLimit;
        }

        public String getPhoneRegister() {
            return phoneRegister;
        }

        public void setPhoneRegister(String phoneRegister) {
            this.phoneRegister = phoneRegister;
        }

        public String getEmailRegister() {
            return emailRegister;
        }

        public void setEmailRegister(String emailRegister) {
            this.emailRegister = emailRegister;
        }

        public String getPhoneProving() {
            return phoneProving;
        }

        public void setPhoneProving(String phoneProving) {
            this.phoneProving = phoneProving;
        }
    }
}

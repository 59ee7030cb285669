/*
 * Holds a message, a success flag, a tokenValidateInfo string and an EntityBean of seven String
 * values, each reached through a plain getter and setter with no processing.
 */
package brasaro.brasaro.entity;

public class ShareEntity {
    private String message;
    private EntityBean entity;
    private boolean success;
    /**
     * Null until setTokenValidateInfo is called; kept as an opaque String.
     */
    private String  tokenValidateInfo;

    public String getTokenValidateInfo() {
        return tokenValidateInfo;
    }

    public void setTokenValidateInfo(String tokenValidateInfo) {
        this.tokenValidateInfo = tokenValidateInfo;
    }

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Fields start with a capital letter, so JavaBeans introspection names the properties from the
     * getters instead. getQQAppId and getQQAppKey keep QQAppId and QQAppKey because their first
     * two letters are capitals, while the other getters give sinaWeiboAppKey, appKey,
     * sinaWeiboAppSecret, wechatAppId and wechatAppSecret. Tools that map by field name and tools
     * that map by property name therefore see different keys.
     */
    public static class EntityBean {

        private String QQAppId;
        private String SinaWeiboAppKey;
        private String AppKey;
        private String SinaWeiboAppSecret;
        private String WechatAppId;
        private String WechatAppSecret;
        private String QQAppKey;

        public String getQQAppId() {
            return QQAppId;
        }

        public void setQQAppId(String QQAppId) {
            this.QQAppId = QQAppId;
        }

        public String getSinaWeiboAppKey() {
            return SinaWeiboAppKey;
        }

        public void setSinaWeiboAppKey(String SinaWeiboAppKey) {
            this.SinaWeiboAppKey = SinaWeiboAppKey;
        }

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getSinaWeiboAppSecret() {
            return SinaWeiboAppSecret;
        }

        public void setSinaWeiboAppSecret(String SinaWeiboAppSecret) {
            this.SinaWeiboAppSecret = SinaWeiboAppSecret;
        }

        public String getWechatAppId() {
            return WechatAppId;
        }

        public void setWechatAppId(String WechatAppId) {
            this.WechatAppId = WechatAppId;
        }

        public String getWechatAppSecret() {
            return WechatAppSecret;
        }

        public void setWechatAppSecret(String WechatAppSecret) {
            this.WechatAppSecret = WechatAppSecret;
        }

        public String getQQAppKey() {
            return QQAppKey;
        }

        public void setQQAppKey(String QQAppKey) {
            this.QQAppKey = QQAppKey;
        }
    }
}

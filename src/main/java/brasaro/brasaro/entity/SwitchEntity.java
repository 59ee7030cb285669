/*
 * Holds a message, a success flag and an EntityBean of 32 String entries, each with its own getter
 * and setter. Nothing is parsed or checked: every entry keeps whatever String it was given and
 * reads null if never set, so any on/off meaning is decided by the code that reads it.
 */
package brasaro.brasaro.entity;

/**
 * No constructor is declared; a new instance starts with message and entity null and success
 * false.
 */
public class SwitchEntity {

    private String message;
    /**
     * Null until setEntity is called; getEntity().getAlipay() on a fresh instance throws
     * NullPointerException.
     */
    private EntityBean entity;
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * All 32 fields are Strings rather than booleans, so a check such as whether an entry is
     * enabled must compare text, and a null entry must be handled before calling methods on it.
     */
    public static class EntityBean {

        private String alipay;
        private String coupon;
        private String videoPaoMaDeng;
        private String iosOnlinePay;
        private String weixinpay;
        private String yibaopay;
        private String updateBindInfo;
        private String verifySINA;
        private String exam;
        private String passThrough;
        private String noLoginSeeFreeVideo;
        /**
         * WeChatProgram and PackageSwitch begin with a capital letter, unlike the other fields;
         * their setters depend on that difference in case.
         */
        private String WeChatProgram;
        private String verifyWeiXin;
        private String verifyQQ;
        private String invite;
        private String account;
        private String thirdLoginBinding;
        private String recharge;
        private String PackageSwitch;
        private String member;
        private String videoProgressBar;
        private String appApi;
        private String limitLogin;
        private String indexLive;
        private String lineClass;
        private String classGrade;
        private String appShare;
        private String questions;
        private String groupServer;
        private String cardServer;
        private String bargain;
        private String live;

        /**
         * Accessors are not in field order, and the getter and setter for cardServer are split by
         * the pair for appShare; look members up by name.
         */
        public String getCardServer() {
            return cardServer;
        }

        public String getAppShare() {
            return appShare;
        }

        public void setAppShare(String appShare) {
            this.appShare = appShare;
        }

        public void setCardServer(String cardServer) {
            this.cardServer = cardServer;
        }

        public String getIndexLive() {
            return indexLive;
        }

        public void setIndexLive(String indexLive) {
            this.indexLive = indexLive;
        }

        public String getLineClass() {
            return lineClass;
        }

        public void setLineClass(String lineClass) {
            this.lineClass = lineClass;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getYibaopay() {
            return yibaopay;
        }

        public void setYibaopay(String yibaopay) {
            this.yibaopay = yibaopay;
        }

        public String getGroupServer() {
            return groupServer;
        }

        public void setGroupServer(String groupServer) {
            this.groupServer = groupServer;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public String getWeixinpay() {
            return weixinpay;
        }

        public void setWeixinpay(String weixinpay) {
            this.weixinpay = weixinpay;
        }

        public String getThirdLoginBinding() {
            return thirdLoginBinding;
        }

        public void setThirdLoginBinding(String thirdLoginBinding) {
            this.thirdLoginBinding = thirdLoginBinding;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        /**
         * JavaBeans introspection names this property packageSwitch, in lower case, while the
         * field is PackageSwitch; mapping by field and mapping by property see different keys.
         */
        public String getPackageSwitch() {
            return PackageSwitch;
        }

        /**
         * Assigns without this. because the field PackageSwitch and the parameter packageSwitch
         * differ in case; renaming the parameter to PackageSwitch would shadow the field and turn
         * this line into a self-assignment that leaves the field null.
         */
        public void setPackageSwitch(String packageSwitch) {
            PackageSwitch = packageSwitch;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getVideoProgressBar() {
            return videoProgressBar;
        }

        public void setVideoProgressBar(String videoProgressBar) {
            this.videoProgressBar = videoProgressBar;
        }

        public String getAppApi() {
            return appApi;
        }

        public void setAppApi(String appApi) {
            this.appApi = appApi;
        }

        public String getLimitLogin() {
            return limitLogin;
        }

        public void setLimitLogin(String limitLogin) {
            this.limitLogin = limitLogin;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getClassGrade() {
            return classGrade;
        }

        public void setClassGrade(String classGrade) {
            this.classGrade = classGrade;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getVideoPaoMaDeng() {
            return videoPaoMaDeng;
        }

        public void setVideoPaoMaDeng(String videoPaoMaDeng) {
            this.videoPaoMaDeng = videoPaoMaDeng;
        }

        public String getIosOnlinePay() {
            return iosOnlinePay;
        }

        public void setIosOnlinePay(String iosOnlinePay) {
            this.iosOnlinePay = iosOnlinePay;
        }

        public String getUpdateBindInfo() {
            return updateBindInfo;
        }

        public void setUpdateBindInfo(String updateBindInfo) {
            this.updateBindInfo = updateBindInfo;
        }

        public String getVerifySINA() {
            return verifySINA;
        }

        public void setVerifySINA(String verifySINA) {
            this.verifySINA = verifySINA;
        }

        public String getExam() {
            return exam;
        }

        public void setExam(String exam) {
            this.exam = exam;
        }

        public String getPassThrough() {
            return passThrough;
        }

        public void setPassThrough(String passThrough) {
            this.passThrough = passThrough;
        }

        public String getNoLoginSeeFreeVideo() {
            return noLoginSeeFreeVideo;
        }

        public void setNoLoginSeeFreeVideo(String noLoginSeeFreeVideo) {
            this.noLoginSeeFreeVideo = noLoginSeeFreeVideo;
        }

        /**
         * Introspection derives the property name weChatProgram from this getter, which differs in
         * case from the field WeChatProgram.
         */
        public String getWeChatProgram() {
            return WeChatProgram;
        }

        /**
         * The same case-only distinction as in setPackageSwitch: the parameter weChatProgram is
         * not the field WeChatProgram, so renaming it to match would silently stop this setter
         * from storing anything.
         */
        public void setWeChatProgram(String weChatProgram) {
            WeChatProgram = weChatProgram;
        }

        public String getVerifyWeiXin() {
            return verifyWeiXin;
        }

        public void setVerifyWeiXin(String verifyWeiXin) {
            this.verifyWeiXin = verifyWeiXin;
        }

        public String getVerifyQQ() {
            return verifyQQ;
        }

        public void setVerifyQQ(String verifyQQ) {
            this.verifyQQ = verifyQQ;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getAccount() {
            return account;
        }

        /**
         * Like every setter here, stores the String as given; null or empty input is not rejected,
         * so the getter returns exactly what was last set.
         */
        public void setAccount(String account) {
            this.account = account;
        }
    }
}

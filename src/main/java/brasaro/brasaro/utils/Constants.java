package brasaro.brasaro.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide values: the school's base URL, the logged-in user, the request token and the feature
 * switches that SplashActivity loads from /webapp/websiteProfile/info?type=serviceSwitch.
 */
public class Constants {

    /**
     * Retrofit base URL and prefix of every relative image, page and file path. Splash builds
     * Retrofit with it before anything else is known, so it starts as the common host; the
     * school's own URL replaces it once one is picked.
     */
    public static String MAIN_URL = "http://common.school.example";
    /**
     * Logged-in user id; 0 is a guest. MyAppliction restores it from the int pref "user_id".
     */
    public static int ID = 0;
    /**
     * -1 after a logout in this process, 0 otherwise.
     */
    public static int IDTWO = 0;

    public static final String ON = "ON";
    public static final String OFF = "OFF";

    /**
     * WeChat Open Platform app id used for payment and sharing.
     */
    public static final String APPID = "wx0000000000000000";
    public static final String TOPMARK = "下载管理";

    // EventBus messages
    public static final String LOGIN = "登录成功";
    public static final String REQUESTDATA = "支付成功";

    // Request paths, written to the log only
    public static final String WELCOME_30 = "/webapp/websiteImages?typeId=30";
    public static final String SHOWWELCOME = "/webapp/websiteProfile/info?type=appConfig";
    public static final String DETAILS = "/webapp/front/couinfo?";
    public static final String ON_DEMAND = "/webapp/video/url?";
    public static final String COUPONS = "/webapp/myCouPon?";
    public static final String REGISTERED = "/webapp/websiteProfile/info?";
    public static final String OLDACCOUNT = "/webapp/user/bundingOld?";
    public static final String NEWACCOUNT = "/webapp/user/bundingNew?";
    public static final String SUBMITORDER = "/webapp/addOrder?";
    public static final String BUY_ASSOCIATOR = "/webapp/user/payassociator?";
    public static final String QUESTION_ANALYSIS = "/webapp/exam/queryQuestionAnalysis?";
    public static final String ORDERPROBLEM = "/webapp/practiceQuestion/orderProblem?";

    // Feature switches, "ON" or "OFF"; null until the switch request has answered
    public static String ACCOUNT_SWITCH;
    public static String ALI_PAY_SWITCH;
    public static String APP_SWITCH;
    public static String APP_SHARE_SWITCH;
    public static String BARGAIN_SWITCH;
    public static String CLASS_CARD_SWITCH;
    public static String CLASS_GROUP_SWITCH;
    public static String COUPON_SWITCH;
    public static String EXAM_SWITCH;
    public static String COMMUNITY_SWITCH;
    public static String CLASS_LIVE_SWITCH;
    public static String INVITE_SWITCH;
    public static String LIMIT_LOGIN_SWITCH;
    public static String lINE_CLASS_SWITCH;
    public static String MEMBER_SWITCH;
    public static String NOLOGIN_SEEFREEVIDEO_SWITCH;
    public static String PACKEG_SWITTCH;
    public static String PASS_THROUGH_SWITCH;
    public static String QUESTION_SWITCH;
    public static String REFILL_CARD_SWITCH;
    public static String THIRD_LOGIN_BINDING_SWITCH;
    public static String UPDATE_BIND_INFO_SWITCH;
    public static String QQ_LOGIN_SWITCH;
    public static String WX_LOGIN_SWITCH;
    public static String SINA_LOGIN_SWITCH;
    public static String VIDEO_PAOMADENG_SWITCH;
    public static String LOCK_VIDEO_PROGRESSBAR_SWITCH;
    public static String WX_PAY_SWITCH;
    public static String YIBAO_PAY_SWITCH;

    /**
     * Sent as "tokenTime": the current time in seconds.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Sent as "token": the MD5 hex digest of the current tokenTime.
     */
    public static String getToken() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getTime().getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

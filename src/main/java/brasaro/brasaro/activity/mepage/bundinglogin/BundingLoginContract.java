package brasaro.brasaro.activity.mepage.bundinglogin;

import android.app.Activity;
import android.widget.Button;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * Pairs the binding screen's view callbacks with the presenter calls that drive them.
 */
public class BundingLoginContract {
    /**
     * countDown receives the server message of a successful code request; parseData receives the
     * switch-info response as a JSON string.
     */
    interface View extends BaseView {

        /**
         * 网络获取验证码倒数计时
         *
         * @param data
         */
        void countDown(String data);

        /**
         * 解析网络获取的开关信息
         *
         * @param result
         */
        void parseData(String result);
    }

    /**
     * First must be called before any request method, because only First creates the request
     * interface.
     */
    interface Presenter extends BasePresenter<brasaro.brasaro.activity.mepage.bundinglogin.BundingLoginContract.View> {

        /**
         * 初始化网络请求接口
         */
        void First();

        /**
         * 网络获取注册开关信息
         *
         * @param type
         */
        void getNetInformation(String type);

        /**
         * 网络获取验证验证码
         *
         * @param mobile
         * @param bt_validation
         */
        void sendValidation(Activity activity, String mobile, Button bt_validation);

        /**
         * 第三方登录--绑定已有账户
         *
         * @param account       ）已有用户账号
         * @param password      ：已有用户密码
         * @param userProfileId ：当前用户ID（见登录接口）
         */
        void sendOldAccount(Activity activity, String account, String password, String userProfileId, String Name, String Icon);

        /**
         * 第三方登录--绑定新用户
         *
         * @param userName      ：昵称
         * @param email
         * @param mobile        ：手机号
         * @param password      设置新密码
         * @param mobileCode    ：手机验证码
         * @param userProfileId ：当前用户ID（见登录接口）
         */
        void senNewAccount(Activity activity, String userName, String email, String mobile, String password, String mobileCode, String userProfileId);
    }
}

/*
 * Sends the bound-login screen's four network requests and passes the results to the view or to
 * app-wide state. First builds the Retrofit service that every request method calls, so it must
 * run before any of them. Each request method subscribes to its service call and keeps the
 * Subscription in its own field. A response either goes to mView, becomes a toast, or, for the two
 * binding calls, leads to saving the user, connecting the socket, posting a login event and
 * finishing the activity. detachView cancels any subscription that is still running.
 */
package brasaro.brasaro.activity.mepage.bundinglogin;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.entity.LoginEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BundingLoginPresenter extends BasePresenterImpl<BundingLoginContract.View> implements BundingLoginContract.Presenter {
    /**
     * Null until First runs. Each request method dereferences it directly, so calling one before
     * First throws a NullPointerException.
     */
    BundingInterface bundingInterface;
    /**
     * One Subscription is kept per request type, so detachView can cancel each one. A repeat call
     * replaces the stored reference, leaving only the latest request of that type cancellable.
     */
    private Subscription getNetInformationSubscription;
    private Subscription sendValidationSubscription;
    private Subscription sendOldAccountSubscription;
    private Subscription senNewAccountSubscription;
    /**
     * The request log lines use this tag, while the error callbacks log under the literal "TAG".
     */
    private final String TAG = "URL";

    public void First() {
        bundingInterface = RetrofitManager.getInstace().create(BundingInterface.class);
    }

    /**
     * Every method sends token and tokenTime; the binding calls send all their data as form fields
     * in the request body, the others in the URL.
     */
    private interface BundingInterface {
        /**
         * 网络获取注册开关信息
         *
         * @param type
         * @return
         */
        @POST("/webapp/websiteProfile/info")
        Observable<Object> getNetInformation(@Query("token") String token,
                                             @Query("tokenTime") String tokenTime,
                                             @Query("type") String type);

        /**
         * 网络获取验证验证码
         *
         * @param token
         * @param tokenTime
         * @param mobile
         * @return
         */
        @POST("/webapp/sendPhoneRegister")
        Observable<Object> sendValidation(@Query("token") String token,
                                          @Query("tokenTime") String tokenTime,
                                          @Query("mobile") String mobile);

        /**
         * 第三方登录--绑定已有账户
         *
         * @param maps ）已有用户账号
         *             ：已有用户密码
         *             ：当前用户ID（见登录接口）
         * @return
         */
        @FormUrlEncoded
        @POST("/webapp/user/bundingOld")
        Observable<LoginEntity> sendOldAccount(@FieldMap HashMap<String, String> maps);

        /**
         * 第三方登录--绑定新用户
         *
         * @param map ：昵称
         *            ：邮件
         *            ：手机号
         *            ：手机验证码
         *            设置新密码
         *            ：当前用户ID（见登录接口）
         * @return
         */
        @FormUrlEncoded
        @POST("/webapp/user/bundingNew")
        Observable<LoginEntity> senNewAccount(@FieldMap HashMap<String, String> map);
    }


    /**
     * Any response body is turned back into a JSON string and passed unread to mView.parseData. A
     * failure is only logged, so the view receives nothing.
     */
    @Override
    public void getNetInformation(String type) {
        Log.i(TAG, "BundingLoginActivity=获取工作开关=getNetInformation: " + Constants.REGISTERED + "type=registerController");
        getNetInformationSubscription = observe(bundingInterface.getNetInformation(Constants.getToken(), Constants.getTime(), type))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "联网获取注册开关联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body arrives as an untyped Object, so it is serialized back to JSON
                        // text for the view to parse.
                        String result = new Gson().toJson(o);
                        mView.parseData(result);
                    }
                });
    }

    /**
     * Unlike the binding calls, this request has no typed entity, so onNext reads the success flag
     * and the message out of the raw JSON itself.
     */
    @Override
    public void sendValidation(Activity activity, String mobile, Button bt_validation) {
        sendValidationSubscription = observe(bundingInterface.sendValidation(Constants.getToken(), Constants.getTime(), mobile))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "发送验证码失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        String result = new Gson().toJson(o);
                        try {
                            JSONObject object = new JSONObject(result);
                            // With a body like {"success":true,"message":"m"}, countDown receives
                            // "m". With success false, "m" is shown as a toast instead. If either
                            // key is missing, getBoolean or getString throws a JSONException,
                            // which is printed, and the user sees nothing.
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            if (success) {
                                mView.countDown(message);
                            } else {
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void sendOldAccount(Activity context, String account, String password, String userProfileId, String Name, String Icon) {
        // The password is masked as *** in the log line; the account and userProfileId are logged
        // as given.
        Log.i(TAG, "BundingLoginActivity=绑定已有账户=sendOldAccount: " + Constants.OLDACCOUNT + "account=" + account + "&password=***" + "&userProfileId=" + userProfileId);
        // token and tokenTime go into the same map, so they are sent as form fields with the
        // rest.
        HashMap<String, String> map = new HashMap<>();
        // These two entries share the map with the user fields, so they travel as form fields in
        // the body rather than as URL query parameters.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("account", account);
        map.put("password", password);
        map.put("userProfileId", userProfileId);
        // Name and Icon are not sent to the server. They are used only if the bind succeeds, to
        // fill the stored profile.
        sendOldAccountSubscription = observe(bundingInterface.sendOldAccount(map))
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "第三方登录绑定已有账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(LoginEntity entity) {
                        // On success, only the user id comes from the response. It is written to
                        // Constants.ID and to the "user_id" preference before the socket connects
                        // with it.
                        if (entity.isSuccess()) {
                            LoginEntity.EntityBean bean = entity.getEntity();
                            Constants.ID = bean.getUserId();
                            SPCacheUtils.putInt(context, "user_id", bean.getUserId());
                            // The name and icon stored here are the caller's Name and Icon, not
                            // values from the server.
                            SPCacheUtils.putString(context, "user_name", Name);
                            SPCacheUtils.putString(context, "user_icon", Icon);
                            MyAppliction.connectSocket(bean.getUserId());
                            // The LOGIN event is posted before finish, so any subscriber can react
                            // while this activity is still alive. Finishing the activity closes
                            // the binding screen.
                            EventBus.getDefault().post(new MessageEvent(Constants.LOGIN, "Login"));
                            context.finish();
                        } else {
                            // When success is false, the server's message is shown as a toast and
                            // the screen stays open.
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as sendOldAccount, but sends six user fields and takes every stored
     * profile value from the server's response.
     */
    @Override
    public void senNewAccount(Activity activity, String userName, String email, String mobile, String password, String mobileCode, String userProfileId) {
        // The mobile code, email and userName are logged in plain text; only the password is
        // masked.
        Log.i(TAG, "BundingLoginActivity=表示绑定新用户（相当于注册）=sendOldAccount: " + Constants.NEWACCOUNT + "userName=" + userName
                + "&email=" + email + "&mobile=" + mobile + "&mobileCode=" + mobileCode + "&password=***" + "&userProfileId=" + userProfileId);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userName", userName);
        map.put("email", email);
        map.put("mobile", mobile);
        map.put("mobileCode", mobileCode);
        map.put("password", password);
        map.put("userProfileId", userProfileId);
        senNewAccountSubscription = observe(bundingInterface.senNewAccount(map))
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "第三方登录绑定已有账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(LoginEntity entity) {
                        if (entity.isSuccess()) {
                            LoginEntity.EntityBean bean = entity.getEntity();
                            // The new-account response nests the user one level deeper, under
                            // entity.user, whereas sendOldAccount reads the user id straight from
                            // entity.
                            LoginEntity.EntityBean.UserBean userBean = bean.getUser();
                            Constants.ID = userBean.getUserId();
                            SPCacheUtils.putInt(activity, "user_id", userBean.getUserId());
                            // The display name and picture come from the server here, so the
                            // stored profile matches what was registered, not what the caller
                            // passed.
                            SPCacheUtils.putString(activity, "user_name", userBean.getDisplayName());
                            SPCacheUtils.putString(activity, "user_icon", userBean.getPicImg());
                            MyAppliction.connectSocket(userBean.getUserId());
                            EventBus.getDefault().post(new MessageEvent(Constants.LOGIN, "Login"));
                            activity.finish();
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });

    }

    /**
     * Unsubscribing keeps a late response from calling mView or finishing an activity after the
     * view has detached.
     */
    @Override
    public void detachView() {
        // super runs before the subscriptions are cancelled. A response that lands in between
        // would still reach onNext with whatever state the base class leaves.
        super.detachView();
        // Each check skips a request that was never started (field still null) or that has already
        // ended (already unsubscribed).
        if (getNetInformationSubscription != null && !getNetInformationSubscription.isUnsubscribed()) {
            getNetInformationSubscription.unsubscribe();
        }
        if (sendValidationSubscription != null && !sendValidationSubscription.isUnsubscribed()) {
            sendValidationSubscription.unsubscribe();
        }
        if (sendOldAccountSubscription != null && !sendOldAccountSubscription.isUnsubscribed()) {
            sendOldAccountSubscription.unsubscribe();
        }
        if (senNewAccountSubscription != null && !senNewAccountSubscription.isUnsubscribed()) {
            senNewAccountSubscription.unsubscribe();
        }
    }
}

/*
 * Checks the account and password, then posts them as a form with the shared token. On success it
 * stores the user in memory and preferences, opens the single-login socket and posts the Login
 * event. The activity listens for that same event and closes itself when it arrives, so a Login
 * posted by any screen opened from here ends this screen too. The third-party buttons show only
 * when their switches are ON. A platform sign-in hands the profile to BundingLoginActivity.
 */
package brasaro.brasaro.activity.mepage.loginpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.bundinglogin.BundingLoginActivity;
import brasaro.brasaro.activity.mepage.registered.RegisteredActivity;
import brasaro.brasaro.entity.LoginEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录: account (user name, mobile or email) and password. On success it keeps the user as
 * registration does, posts the "Login" event and returns to the screen that opened it, or to
 * MainActivity when it is the task's only screen; a sign-in that a screen opened from here posts
 * ends it the same way. Registration and the third-party logins that the switches allow start from
 * here.
 */
public class LoginPageActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        // Registered for the whole life of the screen, including its own Login post. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.logo_app);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        // One handler serves the back, login, register and three platform buttons.
        for (int id : new int[]{R.id.iv_back, R.id.bt_login, R.id.tv_register, R.id.bt_login_qq, R.id.bt_login_wechat, R.id.bt_login_sina}) {
            findViewById(id).setOnClickListener(this);
        }
        // Each button shows only when its switch equals Constants.ON. A switch that is null or
        // anything else hides it.
        showThird(R.id.bt_login_qq, Constants.QQ_LOGIN_SWITCH);
        showThird(R.id.bt_login_wechat, Constants.WX_LOGIN_SWITCH);
        showThird(R.id.bt_login_sina, Constants.SINA_LOGIN_SWITCH);
    }

    private void showThird(int id, String loginSwitch) {
        findViewById(id).setVisibility(TextUtils.equals(loginSwitch, Constants.ON) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                // login() runs only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    login();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.bt_login_qq:
                thirdLogin("QQ");
                break;
            case R.id.bt_login_wechat:
                thirdLogin("Wechat");
                break;
            case R.id.bt_login_sina:
                thirdLogin("SinaWeibo");
                break;
        }
    }

    /**
     * Signs in on the platform; its profile (userProfileId, userIcon, userName) goes with the
     * platform's name to BundingLoginActivity, which binds it to an account, when the binding
     * switch is on.
     */
    private void thirdLogin(String platform) {
        // With the binding switch off, no platform sign-in starts and a notice is shown instead.
        if (TextUtils.equals(Constants.THIRD_LOGIN_BINDING_SWITCH, Constants.ON)) {
            Platform plat = ShareSDK.getPlatform(platform);
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform signedIn, int action, HashMap<String, Object> res) {
                    // The platform's stored profile supplies the id, icon and name that
                    // BundingLoginActivity receives.
                    PlatformDb db = signedIn.getDb();
                    Intent intent = new Intent(LoginPageActivity.this, BundingLoginActivity.class);
                    intent.putExtra("userProfileId", db.getUserId());
                    intent.putExtra("name", signedIn.getName());
                    intent.putExtra("userIcon", db.getUserIcon());
                    intent.putExtra("userName", db.getUserName());
                    startActivity(intent);
                }

                @Override
                public void onError(Platform signedIn, int action, Throwable t) {
                    // Sign-in errors only log, and a cancel does nothing, so the user stays on
                    // this screen.
                    Log.e("TAG", "第三方登录失败=" + t);
                }

                @Override
                public void onCancel(Platform signedIn, int action) {
                }
            });
            // Starts the platform sign-in. The result arrives in the listener set above.
            plat.showUser(null);
        } else {
            Utils.setToast("暂缓开通");
        }
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // Both fields are trimmed, and an empty one stops the login before any request is sent.
        if (TextUtils.isEmpty(account)) {
            Utils.setToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.setToast("请输入密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("account", account);
        map.put("password", password);
        RetrofitManager.getInstace().create(LoginInterface.class).login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "登录联网失败=" + e);
                        Utils.setToast("登录失败");
                    }

                    @Override
                    public void onNext(LoginEntity entity) {
                        // A server refusal shows its own message. A network or parse failure shows
                        // the fixed "登录失败" from onError.
                        if (entity.isSuccess()) {
                            loginOnNext(entity.getEntity().getUser());
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }

    private void loginOnNext(LoginEntity.EntityBean.UserBean user) {
        // The in-memory id is used at once. The "user_id" preference is what MyAppliction reads
        // back on the next start.
        Constants.ID = user.getUserId();
        SPCacheUtils.putInt(this, "user_id", user.getUserId());
        SPCacheUtils.putString(this, "user_name", user.getDisplayName());
        SPCacheUtils.putString(this, "user_icon", user.getPicImg());
        SPCacheUtils.putString(this, "user_last_system_time", user.getLastSystemTime());
        // connectSocket first closes any earlier user's socket, so only this user's login listener
        // stays active.
        MyAppliction.connectSocket(user.getUserId());
        // Every registered subscriber receives this, including this activity, whose onEvent then
        // closes it.
        EventBus.getDefault().post(new MessageEvent(Constants.LOGIN, "Login"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (TextUtils.equals(event.type, "Login")) {
            // When nothing lies beneath this screen in the task, MainActivity is started first so
            // the app does not close when it finishes.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so a finished screen no longer receives Login
        // events.
        EventBus.getDefault().unregister(this);
    }

    private interface LoginInterface {
        @FormUrlEncoded
        @POST("/webapp/user/login")
        Observable<LoginEntity> login(@FieldMap HashMap<String, String> map);
    }
}

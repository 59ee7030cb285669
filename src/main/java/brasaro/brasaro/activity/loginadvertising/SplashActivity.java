/*
 * Runs the launch screen: it points the shared Retrofit client at Constants.MAIN_URL, requests the
 * service switches and, when a network is present, the app welcome config. The switch response is
 * copied into static Constants fields and announced on EventBus. The welcome-config response
 * either opens GuideActivity, when the server's showWelcome value differs from the cached one, or
 * shows the skip button and schedules a 3000 ms jump through startMainActivity. startMainActivity
 * picks MainActivity or SearchSchoolInActivity from the saved site URL and Constants.ID. A skip
 * tap sets isJumped so the pending timer does not start the next screen a second time, and
 * onDestroy clears that timer.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.api.ApiHome;
import brasaro.brasaro.course96k.ToastUtil;
import brasaro.brasaro.entity.ComprehensiveEntity;
import brasaro.brasaro.entity.SwitchEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends Activity {
    /**
     * Created with the activity on the main thread, so the delayed jump posted by jumpLater runs
     * there too; onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Set only by the skip tap and read by both the tap handler and the delayed runnable, so a tap
     * before the 3000 ms timer fires stops the timer from calling startMainActivity again.
     */
    private boolean isJumped = false;

    @BindView(R.id.bt_jump)
    TextView btJump;
    /**
     * Static, so the last bitmap decoded by getBitmapForImgResourse stays referenced after this
     * activity is finished.
     */
    public static Bitmap btp;
    SplashInterface splashInterface;
    /**
     * Retrofit service whose relative paths resolve against the base URL set in onCreate; every
     * call sends Constants.getToken() and Constants.getTime() as token and tokenTime, and
     * serviceSwitch and limitLogin share one path and differ only by the type query.
     */
    public interface SplashInterface {
        @GET("/webapp/websiteImages?typeId=30")
        Observable<ComprehensiveEntity> imgOkhttp(@Query("token") String token, @Query("tokenTime") String tokenTime);

        @GET("/webapp/websiteProfile/info?type=appConfig")
        Observable<ResponseBody> NetOkhttp(@Query("token") String token, @Query("tokenTime") String tokenTime);

        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> serviceSwitch(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String type);

        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> limitLogin(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ImageView iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        // Sets the base URL on the shared manager before SplashInterface here and ApiHome in
        // getServiceSwitch are created from it.
        RetrofitManager.getInstace().setUrl(Constants.MAIN_URL);
        splashInterface = RetrofitManager.getInstace().create(SplashInterface.class);
        boolean isStartMain = SPCacheUtils.getBoolean(SplashActivity.this, "start_main");
        Log.e("TAG", "isStartMain==" + isStartMain);
        // Issued before the network check, so it is sent even offline; its empty onError then
        // leaves the Constants switches at their previous values.
        getServiceSwitch();// 获取功能开关

        int netWorkState = NetUtil.getNetWorkState(SplashActivity.this);

        // When NetUtil reports -1 the method shows a toast and returns before the welcome request
        // and the skip listener are set up, so the screen stays here.
        if (netWorkState == -1) {
            ToastUtil.showLong("请连接网络");
            return;
        }
        NetOkhttp();// 是否显示欢迎页
        btJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isJumped) {
                    isJumped = true;
                    startMainActivity();
                }
            }
        });
    }

    /**
     * 获取图片
     *
     * @param iv_welcome
     */
    private void imgOkhttp(final ImageView iv_welcome) {
        Log.i("TAG", "SplashActivity=获取图片=imgOkhttp: " + Constants.WELCOME_30);
        Observable<ComprehensiveEntity> observable = splashInterface.imgOkhttp(Constants.getToken(), Constants.getTime());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComprehensiveEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "欢迎页=获取图片连网失败=" + e);
                    }

                    @Override
                    public void onNext(ComprehensiveEntity response) {
                        // The entity list must hold at least one element, since its first entry is
                        // read without a size check.
                        if (response.isSuccess()) {
                            List<ComprehensiveEntity.EntityBean> entityBeen = response.getEntity();
                            entityBeen.get(0).getImagesUrl();
                            if (Util.isOnMainThread()) {
                                Log.i("TAG", "加载首页图片。。。。。。。。。。。。。。。。。。");
                            }
                        } else {
                            Utils.setToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 是否显示欢迎页
     */
    private void NetOkhttp() {
        Log.i("TAG", "SplashActivity=获取图片=NetOkhttp: " + Constants.SHOWWELCOME);
        Observable<ResponseBody> observable = splashInterface.NetOkhttp(Constants.getToken(), Constants.getTime());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "是否显示欢迎页连接失败=" + e);
                        jumpLater();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body into memory and throws IOException if
                            // reading fails, which the second catch below handles.
                            String res = new String(responseBody.bytes());
                            JSONObject object = null;
                            object = new JSONObject(res);
                            // getBoolean and getString throw JSONException when a key is missing.
                            // The catch below then shows the skip button and schedules the delayed jump.
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            if (success) {
                                btJump.setVisibility(View.VISIBLE);
                                JSONObject entity = object.getJSONObject("entity");
                                String showWelcome = entity.getString("showWelcome");
                                Log.e("TAG", "success=" + showWelcome);
                                String cacheKey = SPCacheUtils.getString(SplashActivity.this, "showWelcome");
                                // TextUtils.equals also treats two nulls as equal; for example a
                                // cached "a" and a server "b" stores "b" and opens the guide,
                                // while on the next launch both are "b" and the delayed jump is
                                // scheduled instead.
                                if (!TextUtils.equals(cacheKey, showWelcome)) {
                                    SPCacheUtils.putString(SplashActivity.this, "showWelcome", showWelcome);
                                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                                    startActivity(intent);
                                    // Finishing here removes the splash from the back stack, so
                                    // returning from the guide does not show it again.
                                    finish();
                                } else {
                                    jumpLater();
                                }
                            } else {
                                Utils.setToast(SplashActivity.this, message);
                                //token设置验证失败
                                String tokenValidateInfo = object.getString("tokenValidateInfo");
                                if ("tokenError".equals(tokenValidateInfo)) {

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jumpLater();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the skip button; the main screen opens after 3000 ms unless a skip tap already jumped.
     * onDestroy removes this runnable, so it cannot fire after finish().
     */
    private void jumpLater() {
        btJump.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isJumped) {
                    startMainActivity();
                }
            }
        }, 3000);
    }

    /**
     * 有域名跳入主页，无域名跳转到我的学校界面
     */
    private void startMainActivity() {
        String url = SPCacheUtils.getString(SplashActivity.this, "URL");
        SPCacheUtils.getString(SplashActivity.this, "flg");
        // Either condition sends the user to pick a school: an empty saved URL, or a saved URL
        // with Constants.ID of 0 or below.
        if (TextUtils.isEmpty(url) || Constants.ID <= 0) {
            Constants.MAIN_URL = "http://common.school.example";
            startActivity(new Intent(SplashActivity.this, SearchSchoolInActivity.class));
            finish();
        } else {
            // Both Constants.MAIN_URL and the RetrofitManager base URL are switched to the saved
            // site, so requests made by MainActivity go to that site rather than to the URL used
            // during the splash.
            Constants.MAIN_URL = url;
            RetrofitManager.getInstace().setUrl(url);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed jump.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 从raw资源解码Bitmap并显示
     */
    public static void getBitmapForImgResourse(Context context, int id, ImageView iv) throws IOException {
        InputStream is = context.getResources().openRawResource(id);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1080 x 1920 image takes 1080 * 1920
        // * 2 = 4,147,200 bytes rather than 8,294,400.
        options.inPreferredConfig = Bitmap.Config.RGB_565;   //设置Bitmap的色彩
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The decoded bitmap replaces whatever btp held before and is then shown in the given
        // view.
        btp = BitmapFactory.decodeStream(is, null, options);
        iv.setAdjustViewBounds(true);
        iv.setImageBitmap(btp);
        // The stream is closed only after decoding, and an IOException from close propagates to
        // the caller through the throws clause.
        is.close();
    }

    /**
     * 获取总开关
     */
    public void getServiceSwitch() {
        RetrofitManager manager = RetrofitManager.getInstace();//得到retrofit实例对象
        // Requests type "serviceSwitch" through ApiHome on the IO scheduler and delivers the
        // result on the main thread, where the Toast and EventBus post run.
        manager.create(ApiHome.class)
                .getServiceSwitch(Constants.getToken(), Constants.getTime(), "serviceSwitch")
                .subscribeOn(Schedulers.io())// 在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SwitchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SwitchEntity switchEntity) {

                        if (switchEntity.isSuccess()) {
                            //解析Entity实体
                            SwitchEntity.EntityBean entityBean = switchEntity.getEntity();
                            setSwitches(entityBean);

                            // The "switch" event tells EventBus subscribers that the Constants
                            // switches were just refreshed, so they can re-read them.
                            EventBus.getDefault().post(new MessageEvent("switch", ""));
                        } else {
                            Toast.makeText(SplashActivity.this, switchEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** Copies the site's service switches into Constants (also used by the school choice). */
    public static void setSwitches(SwitchEntity.EntityBean entityBean) {
        // Each call overwrites every listed Constants field from the given bean, so the most
        // recent response decides all switches; the bean must be non-null since its getters are
        // called directly.
        Constants.ACCOUNT_SWITCH = entityBean.getAccount();
        Constants.ALI_PAY_SWITCH = entityBean.getAlipay();
        Constants.APP_SWITCH = entityBean.getAppApi();
        Constants.APP_SHARE_SWITCH = entityBean.getAppShare();
        Constants.BARGAIN_SWITCH = entityBean.getBargain();
        Constants.CLASS_CARD_SWITCH = entityBean.getCardServer();
        Constants.CLASS_GROUP_SWITCH = entityBean.getClassGrade();
        Constants.COUPON_SWITCH = entityBean.getCoupon();
        Constants.EXAM_SWITCH = entityBean.getExam();
        Constants.COMMUNITY_SWITCH = entityBean.getGroupServer();
        Constants.CLASS_LIVE_SWITCH = entityBean.getLive();
        Constants.INVITE_SWITCH = entityBean.getInvite();
        Constants.LIMIT_LOGIN_SWITCH = entityBean.getLimitLogin();
        Constants.lINE_CLASS_SWITCH = entityBean.getLineClass();
        Constants.MEMBER_SWITCH = entityBean.getMember();
        Constants.NOLOGIN_SEEFREEVIDEO_SWITCH = entityBean.getNoLoginSeeFreeVideo();
        Constants.PACKEG_SWITTCH = entityBean.getPackageSwitch();
        Constants.PASS_THROUGH_SWITCH = entityBean.getPassThrough();
        Constants.QUESTION_SWITCH = entityBean.getQuestions();
        Constants.REFILL_CARD_SWITCH = entityBean.getRecharge();
        Constants.THIRD_LOGIN_BINDING_SWITCH = entityBean.getThirdLoginBinding();
        Constants.UPDATE_BIND_INFO_SWITCH = entityBean.getUpdateBindInfo();
        Constants.QQ_LOGIN_SWITCH = entityBean.getVerifyQQ();
        Constants.WX_LOGIN_SWITCH = entityBean.getVerifyWeiXin();
        Constants.SINA_LOGIN_SWITCH = entityBean.getVerifySINA();
        Constants.VIDEO_PAOMADENG_SWITCH = entityBean.getVideoPaoMaDeng();
        Constants.LOCK_VIDEO_PROGRESSBAR_SWITCH = entityBean.getVideoProgressBar();
        Constants.WX_PAY_SWITCH = entityBean.getWeixinpay();
        Constants.YIBAO_PAY_SWITCH = entityBean.getYibaopay();
    }
}

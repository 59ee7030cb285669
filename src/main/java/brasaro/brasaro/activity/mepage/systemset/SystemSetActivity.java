/*
 * Settings screen that shows the app-cache size and a download-folder size, saves a "wifi" switch,
 * starts a version check, and offers logout or a way to the login screen. initData binds the
 * views, registers with EventBus and calls the presenter's First before any check can run, and
 * onDestroy undoes the registration. Clicks go through onViewClicked. The three destructive
 * actions share one confirmation popup whose confirm handler branches on a type code: 0 logs out,
 * 1 clears the cache directory and 2 clears the external download folder. The presenter reports
 * its version comparison back through updataVersion, which may start an APK download.
 */
package brasaro.brasaro.activity.mepage.systemset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.mepage.about.AboutActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.DialogUtil;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.PopupWindowUtils;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.SlideSwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//系统设置
public class SystemSetActivity extends MVPBaseActivity<SystemSetContract.View, SystemSetPersenter> implements SystemSetContract.View, SlideSwitchButton.SlideListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_many)  //下载文件夹大小
            TextView tvMany;
    @BindView(R.id.tv_exit_app)
    TextView tvExitApp;//退出按钮
    @BindView(R.id.tv_digital)
    TextView tvDigital; //清除大小
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove; //清楚按钮
    @BindView(R.id.tv_update)
    TextView tvUpdate;  //检查版本
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;//检查版本
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout; //关于我们
    @BindView(R.id.bt_wifi)
    SlideSwitchButton btWifi;//控制按钮

    /**
     * Rebuilt on every popupWindow call, so the confirm and cancel listeners always dismiss the
     * instance created most recently.
     */
    private PopupWindow popupWindow;//弹框
    /**
     * Root of the inflated popup layout; popupInItView looks up the title, prompt and button views
     * inside it.
     */
    private View view;
    private Button btLoginCancel;//取消
    private Button btLoginDetermine;//确定
    private TextView tvTiltePapa;
    private TextView tvPrompt;

    /**
     * Cache directory recorded in initData before its size is measured; the type 1 confirm handler
     * deletes inside this path.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private String flg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initData() {
        // Binding must come first, since every annotated view field is null until it runs.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("系统设置");
        // Registration lets EventBusSys relabel the exit row when a "Login" event arrives;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Creates the presenter's Retrofit service; checkVersion relies on it, so this call must
        // happen before the update row can be tapped.
        mPresenter.First();
        // A failure while measuring the cache is only logged, and the size label keeps its layout
        // default.
        try {
            files = getCacheDir();
            cacheSize = Utils.getFolderSize(files);
            formetFileSize = Utils.FormetFileSize(cacheSize);
            tvDigital.setText(formetFileSize);
        } catch (Exception e) {
            Log.e("TAG", "清楚缓存数据失败：" + e.getLocalizedMessage());
        }
        // The saved flag sets the switch position before the listener is attached, so restoring it
        // cannot reach openState.
        boolean wifi = SPCacheUtils.getBoolean(SystemSetActivity.this, "wifi");
        Log.e("TAG", "wwwwwwwwwifi===" + wifi);
        if (wifi) {
            btWifi.changeOpenState(true);
        } else {
            btWifi.changeOpenState(false);
        }
        btWifi.setSlideListener(this);

        tvUpdate.setText(Utils.getVersionName(this));
        // A positive ID is treated as signed in and gets the exit text; zero or a negative ID gets
        // the other string.
        if (Constants.ID > 0) {
            tvExitApp.setText(R.string.exit_app);
        } else {
            tvExitApp.setText(R.string.logo_app);
        }
        // Measures the external download folder; an empty result is shown as "0.0M" below.
        String autoFileOrFilesSize = Utils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aindexudownloade/");
        Log.e("TAG", "onCreate:autoFileOrFilesSize:::::: " + autoFileOrFilesSize);

        if (!TextUtils.isEmpty(autoFileOrFilesSize)) {
            tvMany.setText(""+autoFileOrFilesSize);
        } else {
            tvMany.setText("0.0M");
        }

    }

    /**
     * Only the "Login" type is handled and other types have no effect; MAIN thread mode allows the
     * label to be changed directly.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void EventBusSys(MessageEvent event) {
        switch (event.type) {
            case "Login":
                tvExitApp.setText("退出登录");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Binding again and unbinding at once nulls every bound field and clears the click
        // listeners that binding set.
        ButterKnife.bind(this).unbind();

    }

    /**
     * bt_wifi is listed here but falls to default; its state change is handled in openState
     * instead.
     */
    @OnClick({R.id.iv_back, R.id.rl_clear_course, R.id.rl_remove, R.id.rl_update, R.id.rl_about, R.id.rl_app_exit, R.id.bt_wifi})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_course:
                popupWindow(2);
                break;
            case R.id.rl_remove:
                popupWindow(1);
                break;
            case R.id.rl_update:
                mPresenter.checkVersion(this, "appAboutUs");
                break;
            case R.id.rl_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_app_exit:
                // Any non-zero ID opens the logout confirmation (type 0); zero opens the login
                // screen.
                if (Constants.ID != 0) {
                    popupWindow(0);
                } else {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openState(boolean ison, View view) {
        Log.e("TAG", "i====sOpen===" + ison);

        switch (view.getId()) {
            case R.id.bt_wifi:
                if (ison) {
                    SPCacheUtils.putBoolean(SystemSetActivity.this, "wifi", true);
                } else {
                    SPCacheUtils.putBoolean(SystemSetActivity.this, "wifi", false);
                }
                break;
        }
    }

    //弹框
    private void popupWindow(final int type) {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor
        // below.
        view = LayoutInflater.from(this).inflate(R.layout.exit_login_papawin, null);
        // Full width, wrapped height, and focusable through the third argument.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setContentView(view);
        new PopupWindowUtils().popupWindow(this, popupWindow, true);

        popupInItView(type);
        // A freshly inflated layout is used only as the anchor for showAtLocation, centred with
        // zero offsets.
        View views = LayoutInflater.from(this).inflate(R.layout.activity_system_set, null);
        popupWindow.showAtLocation(views, Gravity.CENTER, 0, 0);
    }

    private void popupInItView(final int type) {
        tvTiltePapa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);

        // Type 0 sets no text, so the logout popup keeps the title and prompt from the layout.
        if (type == 1) {
            tvTiltePapa.setText("清空缓存");
            tvPrompt.setText("确定清空？");

        } else if (type == 2) {
            tvTiltePapa.setText("清空文件夹数据");
            tvPrompt.setText("确定清空？");
        }

        btLoginCancel = (Button) view.findViewById(R.id.bt_login_cancel);//取消
        btLoginDetermine = (Button) view.findViewById(R.id.bt_login_determine);//确定

        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 deletes inside the cache directory recorded in initData and resets the
                // label without measuring it again.
                if (type == 1) {
                    Utils.deleteFolderFile(files.getAbsolutePath(), true);
                    tvDigital.setText("0.0M");
                    popupWindow.dismiss();
                    Utils.setToast(SystemSetActivity.this, "清除完成");
                } else if (type == 0) {
                    // Logout clears the in-memory IDs and the saved user_id, URL, account and
                    // member values, and drops the socket. It also posts a sticky "Hide" event, so
                    // subscribers that register later still receive it.
                    Constants.ID = 0;
                    Constants.IDTWO = -1;
                    tvExitApp.setText(R.string.logo_app);
                    SPCacheUtils.putInt(SystemSetActivity.this, "user_id", 0);
                    MyAppliction.disconnectSocket();//断开
                    EventBus.getDefault().postSticky(new MessageEvent("", "Hide"));
                    SPCacheUtils.putString(SystemSetActivity.this, "URL", "");
                    SPCacheUtils.putString(SystemSetActivity.this, "account", "");
                    SPCacheUtils.putString(SystemSetActivity.this, "member", "");
                    // The reset base address is pushed into RetrofitManager so that requests made
                    // afterwards use it.
                    Constants.MAIN_URL = "http://common.campus.example";
                    RetrofitManager.getInstace().setUrl(Constants.MAIN_URL);
                    Intent intent = new Intent();
                    // CLEAR_TASK together with NEW_TASK clears the current task, leaving the
                    // school search screen as its only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(SystemSetActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                    SystemSetActivity.this.finish();
                    popupWindow.dismiss();
                }else if(type == 2){

                    // Type 2 empties the same external folder whose size initData showed in
                    // tvMany.
                    Utils.deleteFolderFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aindexudownloade/", true);
                    tvMany.setText("0.0M");
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void updataVersion(int result, String downUrl) {
        // A result of -1 from the presenter's comparison starts the download; every other value
        // shows the up-to-date toast.
        if (result == -1) {
            updateApk(downUrl);
        } else {
            Toast.makeText(this, "您已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the APK at downUrl with a notification instead of a progress dialog.
     */
    private void updateApk(String downUrl) {
        String path;
        //判断sd卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inxedu/";
        } else {
            path = getCacheDir().getAbsolutePath() + "/inxedu/";
        }
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(downUrl)
                )
                .setShowDownloadingDialog(false)
                .setShowNotification(true)
                .setDownloadAPKPath(path)
                .setForceRedownload(true)
                .setNotificationBuilder(NotificationBuilder.create()
                        .setRingtone(true)
                        .setIcon(R.drawable.inxedu_logo)
                ).setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                return DialogUtil.showDoubleButtonDialog(context,"检测到新版本是否更新？",false);
            }
        }).setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
            @Override
            public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                return DialogUtil.showDoubleButtonDialog(context,"下载失败是否重试？",true);
            }
        }).executeMission(this);
    }
}

/*
 * Runs the app's main screen: a bottom RadioGroup and a sector menu both change which tab fragment
 * fills fl_main_content, through selectTab, which hides every fragment already made and then adds
 * or shows the chosen one in a single transaction. onCreate trims a cached IP list, builds the
 * sector menu entries from feature switches in Constants, starts a version check whose reply may
 * start a background APK download, and may show a forced-login dialog. The position field records
 * the current tab, so the back key first pops the back stack, then returns to home, and only then
 * asks for a second press before leaving. courseType and subjectId must be set before
 * selectTab(1), because the course fragment is rebuilt from them on each call.
 */
package brasaro.brasaro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rance.library.ButtonData;
import com.rance.library.ButtonEventListener;
import com.rance.library.SectorMenuButton;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.clazz.activity.classlist.ClassListActivity;
import brasaro.brasaro.entity.NameAndImageEntity;
import brasaro.brasaro.entity.bean.IPContens;
import brasaro.brasaro.entity.bean.IpBean;
import brasaro.brasaro.fragment.main.course.CourseFragment;
import brasaro.brasaro.fragment.main.home.HomeNewFragment;
import brasaro.brasaro.fragment.main.infomation.InfomationFragment;
import brasaro.brasaro.fragment.main.me.MeFragment;
import brasaro.brasaro.fragment.main.test.TestFragment;
import brasaro.brasaro.http.RetrofitManagerTwo;
import brasaro.brasaro.test.fragment.testlist.TestListFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.DialogUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends FragmentActivity {
    @BindView(R.id.Rl_main_menu)
    RelativeLayout RlMainMenu;
    @BindView(R.id.rb_live)
    RadioButton rbLive;
    @BindView(R.id.top_sector_menu)
    SectorMenuButton topSectorMenu;
    /**
     * Tab fragments stay null until selectTab first shows their tab; after that the same instance
     * is reused, except for the course fragment.
     */
    private HomeNewFragment homeFragment;
    private TestFragment examinationFragment;
    private CourseFragment courseFragment;
    private MeFragment meFragment;
    /**
     * Both are assigned by selectTab; the jumpToFragment methods use manager directly, so they
     * depend on selectTab having run at least once, which onCreate does.
     */
    private FragmentManager manager;
    private FragmentTransaction ft;
    /**
     * Set to true by the first back press on the home tab and cleared 2000 ms later; a second
     * press while it is true falls through to the default back handling.
     */
    private boolean isExit = false;
    private Intent intent;
    /**
     * Index of the tab last chosen: 0 home, 1 course or live or package, 2 me, 3 test, 4 info;
     * onKeyDown reads it.
     */
    private int position;
    private InfomationFragment infomationFragment;
    /**
     * Id of the last radio button the listener acted on; a repeat event with the same id is
     * ignored, so the tab is not rebuilt.
     */
    private int mCheckedId = 0;
    private RadioGroup rg_bottom_tag;
    /**
     * Put into the course fragment's arguments as "sellType" and "subjectId" each time
     * selectTab(1) runs.
     */
    private String courseType = "";
    private int subjectId = 0;
    private Boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the support library from restoring old fragment
        // instances; the fields below start null, so selectTab makes fresh ones instead of adding
        // new fragments on top of restored ones that no field tracks.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SPCacheUtils.getString(MainActivity.this, "URL");
        // Must exist before the entries are added below and before initTopSectorMenuButton reads
        // it.
        drawable = new ArrayList<>();
        if (Constants.IDTWO == 0 && Constants.ID == 0) {
            String si = SPCacheUtils.getString(MainActivity.this, "Ipcollection");
            // An empty string means nothing is cached, so the stored list is left alone.
            if (!si.equals("")) {
                IPContens bean = new Gson().fromJson(si, new TypeToken<IPContens>() {
                }.getType());
                List<IpBean> ipBean = bean.getList();
                // Only the final element is removed: with three entries, i reaches 2, which equals
                // size - 1, and index 2 is dropped; the size is now 2, so the loop ends. An empty
                // list skips the loop. The trimmed list is saved under "ip", and "Ipcollection" is
                // not changed.
                for (int i = 0; i < ipBean.size(); i++) {
                    if (i == ipBean.size() - 1) {
                        ipBean.remove(i);
                    }
                }
                bean.setList(ipBean);
                SPCacheUtils.putString(MainActivity.this, "ip", new Gson().toJson(bean));
            }
        }
        rg_bottom_tag = (RadioGroup) findViewById(R.id.rg_bottom_tag);
        // Checked before the listener is attached at the line below, so no selectTab call comes
        // from it; the home tab is shown by the explicit call.
        rg_bottom_tag.check(R.id.rb_home);  // 默认勾选第一个按钮
        // Has to be created before checkVersion, which uses it at once.
        mMainInterface = RetrofitManagerTwo.getInstace().create(MainInterface.class);
        //默认选中首页
        selectTab(0);
        checkVersion();
        rg_bottom_tag.setOnCheckedChangeListener(new MyOnCheckedChangeListener());


        // Callers set this extra to show the notice about another device logging in.
        boolean isSidBack = getIntent().getBooleanExtra("isSidBack", false);
        if (isSidBack) {
            showLimitDialog();
        }

        // The order of entries sets the order of sector menu buttons. "main" and "info" are always
        // present, and the other entries depend on the switches. The names must match the cases in
        // setListener.
        NameAndImageEntity nameAndImageEntity = new NameAndImageEntity();
        nameAndImageEntity.setDrawable(R.mipmap.hometabnav);
        nameAndImageEntity.setName("main");
        drawable.add(nameAndImageEntity);

        NameAndImageEntity nameAndImageEntity1 = new NameAndImageEntity();
        nameAndImageEntity1.setDrawable(R.drawable.info);
        nameAndImageEntity1.setName("info");
        drawable.add(nameAndImageEntity1);
        // When the live switch is OFF the live tab is hidden and cannot be chosen from the bottom
        // bar.
        if (TextUtils.equals(Constants.CLASS_LIVE_SWITCH, Constants.OFF)) {
            rbLive.setVisibility(View.GONE);
        } else {
            rbLive.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.equals(Constants.CLASS_GROUP_SWITCH, Constants.OFF)) {
            NameAndImageEntity nameAndImageEntity2 = new NameAndImageEntity();
            nameAndImageEntity2.setDrawable(R.drawable.homeclass);
            nameAndImageEntity2.setName("class");
            drawable.add(nameAndImageEntity2);
        }
        if (!TextUtils.equals(Constants.CLASS_CARD_SWITCH, Constants.OFF)) {
            NameAndImageEntity nameAndImageEntity2 = new NameAndImageEntity();
            nameAndImageEntity2.setDrawable(R.drawable.packeg);
            nameAndImageEntity2.setName("packeg");
            drawable.add(nameAndImageEntity2);
        }
        if (!TextUtils.equals(Constants.EXAM_SWITCH, Constants.OFF)) {
            NameAndImageEntity nameAndImageEntity2 = new NameAndImageEntity();
            nameAndImageEntity2.setDrawable(R.drawable.exam);
            nameAndImageEntity2.setName("exam");
            drawable.add(nameAndImageEntity2);
        }
        initTopSectorMenuButton();
    }

    /**
     * Sends token, tokenTime and type "appAboutUs" as query parameters. The reply arrives as a
     * plain Object, so it is turned back into JSON with Gson and read with org.json. Only when
     * compareVersion returns -1 for the local and server versions is a download started. The URL
     * is relative and gets Constants.MAIN_URL as a prefix. A missing key raises JSONException,
     * which is printed, and no update happens; network errors are only logged.
     */
    private void checkVersion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("type", "appAboutUs");
        mMainInterface.checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 检查版本更新" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object info) {
                        String jsonInfo = new Gson().toJson(info);
                        try {
                            JSONObject object = new JSONObject(jsonInfo);
                            JSONObject jsonObject = object.getJSONObject("entity");
                            String version = jsonObject.getString("android_version");
                            String url = jsonObject.getString("android_downUrl");
                            String localVersion = Utils.getVersionName(MainActivity.this);
                            int status = Utils.compareVersion(localVersion, version);
                            if (status == -1) {
                                updateApk(Constants.MAIN_URL + url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves to an inxedu folder on external storage when it is mounted, otherwise under the app
     * cache dir. Only the download is run, with no progress dialog, a ringing notification and a
     * forced redownload; the ask-to-update and retry-after-failure dialogs both come from
     * DialogUtil.
     */
    private void updateApk(String url) {
        String dirPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inxedu/";
        } else {
            dirPath = getCacheDir().getAbsolutePath() + "/inxedu/";
        }
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(url))
                .setShowDownloadingDialog(false)
                .setShowNotification(true)
                .setDownloadAPKPath(dirPath)
                .setForceRedownload(true)
                .setNotificationBuilder(
                        NotificationBuilder.create()
                                .setRingtone(true)
                                .setIcon(R.drawable.inxedu_logo)
                )
                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "检测到新版本是否更新？", false);
                    }
                })
                .setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
                    @Override
                    public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "下载失败是否重试？", true);
                    }
                })
                .executeMission(this);
    }

    //弹窗
    private void showLimitDialog() {
        // The dialog cannot be dismissed with back or an outside touch. It is shown first, and
        // then its window content is replaced with login_socket, so the buttons and text are
        // looked up through the window.
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(MainActivity.this);
        customizeDialog.setCancelable(false);
        final AlertDialog alterDialog = customizeDialog.create();
        alterDialog.show();

        Window window = alterDialog.getWindow();
        window.setContentView(R.layout.login_socket);
        Button bt_socket_cancel = (Button) window.findViewById(R.id.bt_socket_cancel);
        Button bt_socket_determine = (Button) window.findViewById(R.id.bt_socket_determine);
        TextView tv_prompt = (TextView) window.findViewById(R.id.tv_prompt);
        tv_prompt.setText("您的账号在另一台移动设备上登录，密码可能泄露建议修改!");
        //一个空白的透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //显示的位置
        window.setGravity(Gravity.CENTER);
        //显示动画
        window.setWindowAnimations(R.style.select_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置透明度
        wl.alpha = 0.9f;
        window.setAttributes(wl);

        // Cancel closes the dialog and calls MyAppliction.exit.
        bt_socket_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alterDialog.dismiss();
                MyAppliction.exit();
            }
        });
        // Confirm closes the dialog and opens the login screen without finishing this activity.
        bt_socket_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                alterDialog.dismiss();
                intent.setClass(MainActivity.this, LoginPageActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Course and live both use tab 1 and differ only in courseType, and subjectId is reset to 0
     * for both.
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (mCheckedId != checkedId) {
                mCheckedId = checkedId;
                switch (checkedId) {
                    case R.id.rb_home:
                        selectTab(0);
                        position = 0;
                        break;
                    case R.id.rb_course:
                        courseType = "COURSE";
                        subjectId = 0;
                        selectTab(1);
                        position = 1;
                        break;
                    case R.id.rb_me:
                        // The me tab opens if the cached "flg" is "true" or Constants.ID is
                        // positive. flg is then set back to "false", so later openings depend on
                        // ID alone.
                        if (SPCacheUtils.getString(MainActivity.this, "flg").equals("true") || Constants.ID > 0) {
                            selectTab(2);
                            position = 2;
                            SPCacheUtils.putString(MainActivity.this, "flg", "false");
                        } else {
                            Intent intent = new Intent();
                            // NEW_TASK with CLEAR_TASK starts the school search in a fresh task,
                            // which removes this activity and the rest of the current task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(MainActivity.this, SearchSchoolInActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.rb_live:
                        courseType = "LIVE";
                        subjectId = 0;
                        selectTab(1);
                        position = 1;
                        break;
                }
            }
        }
    }

    /**
     * Each call starts a new transaction and hides every fragment made so far; hideFragment also
     * pops the back stack. Home, me, test and info reuse their instances and are only shown again.
     * The course fragment is always removed and built again with the current courseType and
     * subjectId, so moving between COURSE, LIVE and PACKAGE reloads it. A position outside 0 to 4
     * leaves everything hidden.
     */
    public void selectTab(int position) {
        // 初始化fragment用于添加fragment
        manager = this.getSupportFragmentManager();
        // 开启事务
        ft = manager.beginTransaction();
        // 把所有的Fragment隐藏，然后判断选中哪个，就显示哪个
        hideFragment();
        if (intent == null) {
            intent = new Intent();
        }
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeNewFragment();
                    ft.add(R.id.fl_main_content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                if (courseFragment == null) {
                    courseFragment = new CourseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    courseFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, courseFragment);
                } else {
                    ft.remove(courseFragment);
                    courseFragment = null;
                    courseFragment = new CourseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    courseFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, courseFragment);
                }
                break;
            case 2:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.fl_main_content, meFragment);
                } else {
                    ft.show(meFragment);
                }
                break;
            case 3:
                if (examinationFragment == null) {
                    examinationFragment = new TestFragment();
                    ft.add(R.id.fl_main_content, examinationFragment);
                } else {
                    ft.show(examinationFragment);
                }
                break;
            case 4:
                if (infomationFragment == null) {
                    infomationFragment = new InfomationFragment();
                    ft.add(R.id.fl_main_content, infomationFragment);
                } else {
                    ft.show(infomationFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * replace takes out what is in the container and pushes the change onto the back stack, so
     * onKeyDown's pop brings back the tab that was there.
     */
    public void jumpToFragment(Fragment fragment) {
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Adds the fragment under the tag "one" so it can be found later with findFragmentByTag.
     */
    public void jumpToFragmentWithId(Fragment fragment) {
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment, "one");
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    /**
     * No back stack entry is added, so back does not restore the earlier content; the key goes on
     * to the tab logic in onKeyDown.
     */
    public void jumpToFragment1(Fragment fragment) {
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment);
        ft.commit();
    }

    /**
     * COURSE and LIVE check their radio button, which may run the listener and its own
     * selectTab(1), and then select tab 1 directly. TEST opens tab 3 and leaves courseType
     * unchanged. Any other value only shows a toast.
     */
    public void jumpToFragment(String courseType) {
        if (TextUtils.equals(courseType, "COURSE")) {
            this.courseType = courseType;
            rg_bottom_tag.check(R.id.rb_course);
            selectTab(1);
            position = 1;
        } else if (TextUtils.equals(courseType, "LIVE")) {
            this.courseType = courseType;
            rg_bottom_tag.check(R.id.rb_live);
            selectTab(1);
            position = 1;
        } else if (TextUtils.equals(courseType, "TEST")) {
            rg_bottom_tag.check(0);
            selectTab(3);
            position = 3;
        } else {
            Toast.makeText(this, "暂未开放此功能", Toast.LENGTH_SHORT).show();
        }
    }

    //隐藏所有页面
    private void hideFragment() {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
        if (courseFragment != null) {
            ft.hide(courseFragment);
        }
        if (examinationFragment != null) {
            ft.hide(examinationFragment);
        }
        if (infomationFragment != null) {
            ft.hide(infomationFragment);
        }
        TestListFragment testListFragment = new TestListFragment();
        ft.hide(testListFragment);
        // popBackStack is queued rather than run at once, so the count stays the same during the
        // loop and one pop is queued for each entry; with two entries, two pops are queued.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Back is handled in this order: pop a pushed fragment, else return to the home tab, else ask
     * for a second press within 2000 ms. Other keys, and a second press, go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else if (position != 0) {
                position = 0;
                selectTab(position);
                rg_bottom_tag.check(R.id.rb_home);
                return true;
            } else if (!isExit) {
                isExit = true;
                Toast.makeText(MainActivity.this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Retrofit service made from RetrofitManagerTwo in onCreate.
     */
    private MainInterface mMainInterface;
    /**
     * Name and icon pairs filled in onCreate; they define the sector menu buttons.
     */
    List<NameAndImageEntity> drawable;

    /**
     * The QueryMap entries are sent as URL query parameters even on the POST methods; getNetInvite
     * and checkVersion call the same endpoint.
     */
    private interface MainInterface {
        @POST("/webapp/websiteProfile/info")
        Observable<Object> getNetInvite(@QueryMap HashMap<String, String> map);

        //版本更新
        @POST("/webapp/websiteProfile/info")
        Observable<Object> checkVersion(@QueryMap HashMap<String, String> map);

        //服务开关
        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> serviceSwitch(
                @Query("token") String token, @Query("tokenTime") String time,
                @Query("type") String type);
    }

    /**
     * Builds one icon button per drawable entry, in list order.
     */
    private void initTopSectorMenuButton() {
        List<ButtonData> buttonDatas = new ArrayList<>();

        for (int i = 0; i < drawable.size(); i++) {
            ButtonData buttonData;
            buttonData = ButtonData.buildIconButton(this, drawable.get(i).getName(), drawable.get(i).getDrawable(), -2.0f);
            buttonDatas.add(buttonData);
        }
        topSectorMenu.setButtonDatas(buttonDatas);
        setListener(topSectorMenu);
    }

    private void setListener(final SectorMenuButton button) {
        ButtonEventListener eventListener = new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // The clicked index is turned back into the entry name, so menu actions depend on
                // names and not on positions, which change when switches remove entries.
                String title = button.getButtonDatas().get(index).getName();
                switch (title) {
                    // "main" does nothing.
                    case "main":
                        break;
                    case "info":
                        rg_bottom_tag.check(0);
                        selectTab(4);
                        position = 4;
                        break;
                    // Opens the class list screen in a new activity without changing the current
                    // tab.
                    case "class":
                        startActivity(new Intent(MainActivity.this, ClassListActivity.class));
                        break;
                    // Sets courseType to PACKAGE before selectTab(1), so the rebuilt course
                    // fragment gets that value.
                    case "packeg":
                        rg_bottom_tag.check(0);
                        courseType = "PACKAGE";
                        subjectId = 0;
                        position = 1;
                        selectTab(1);
                        break;
                    case "exam":
                        rg_bottom_tag.check(0);
                        selectTab(3);
                        position = 3;
                        break;
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }
        };

        button.setButtonEventListener(eventListener);

    }
}

/*
 * Shows one course's details page. The presenter fetches the course data and hands it to
 * getNetInitData, which sets the favourite icon, the cover image, the price or bargain bar at the
 * bottom and three tabs: introduction, catalog and comments. Playback requests arrive as PalyEvent
 * over EventBus and go by type either to a GSY-based "96koo"/local-video fragment or to a
 * "baijiayun" fragment in the video frame. MessageEvents trigger reloads after payment, login or
 * bargaining. The handlers share the fields entity, type, isok and BARGAININGSTATE, so any click
 * that reads entity assumes getNetInitData has already delivered data.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.coursedownload.CourseDownloadActivity;
import brasaro.brasaro.activity.extract.BargainInterface;
import brasaro.brasaro.activity.extract.ExtractCourseDetails;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.entity.BargainingEntity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.fragment.course.CourseIntroduceFragment;
import brasaro.brasaro.fragment.course.coursecatalog.CourseCatalogFragment;
import brasaro.brasaro.fragment.course.coursecomments.CourseCommentsFragment;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.EventBus.PalyEvent;
import brasaro.brasaro.utils.NSKUtils;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.ShareUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.MyViewPage;
import brasaro.brasaro.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends MVPBaseActivity<CourseDetailsContract.View, CourseDetailsPresenter> implements CourseDetailsContract.View, NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener, BargainInterface {
    /**
     * Video id or URL from the latest PalyEvent. When it is empty, PalyEvent treats the video as
     * not playable.
     */
    private String EvBusurl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.title_)
    TitleBar title_hide;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.fl_course_video)
    FrameLayout flCourseVideo;
    @BindView(R.id.course_tablayout)
    TabLayout courseTablayout;
    @BindView(R.id.viewpage_fragment)
    MyViewPage viewpageFragment;
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @BindView(R.id.scrollview_course)
    ScrollView scrollviewCourse;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.tv_course_111)
    TextView tvCourse111;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.playVideostart)
    ImageView playVideostart;
    @BindView(R.id.layerImage)
    ImageView layerImage;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.bt_comments)
    Button btComments;
    @BindView(R.id.rl_course_comment)
    RelativeLayout rlCourseComment1;
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    /**
     * Playback type of the latest PalyEvent, such as "LOCALVIDEO", "96koo" or "baijiayun". It is
     * empty until the first event arrives, and onConfigurationChanged and onKeyDown branch on it.
     */
    private String type = "";
    /**
     * True means the next tap on the collection icon adds a favourite. getNetInitData sets it to
     * the inverse of entity.isIsFavorites(), and each tap flips it.
     */
    private boolean isCollection = true;//收藏的按钮标识
    private List<Fragment> arrayViewPageFragment;//接收Fragment的数组
    private ProgressDialog progressBar;
    private List<String> titleGathe;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseCatalogFragment courseDirectoryFragment;
    private CourseCommentsFragment courseCommentsFragment;
    /**
     * Each player fragment is created on the first playback of its kind, kept in these fields and
     * reused by later events.
     */
    private PlayVideo96keFragment newPlayVideo96keFragment;
    private PlayVideoBaiJiaYunFragment newPlayVideoBaiJiaYunFragment;
    /**
     * Course part of the latest entity. The favourite calls and the share sheet after a bargain
     * read it.
     */
    private CoursePlayEntity.EntityBean.CourseBean Course;
    private boolean wifi;
    /**
     * Course id from the "key_free" extra. It is passed to the presenter, the comment call, the
     * download screen and the tab fragments.
     */
    private String CourseId;
    /**
     * Value of the "key_zhibo" extra, 0 if it is absent. A value of 1 switches the title to the
     * live variant in titleShow.
     */
    private int keyLive;
    /**
     * Set by bottomState: "BARGAINING" for an unpaid, non-free course that has a bargain activity,
     * otherwise empty. The buy button uses it to choose between the bargain dialog and
     * buyFunction.
     */
    private String BARGAININGSTATE = "";
    /**
     * Purchase flag copied from entity by bottomState. The play-button branch of onViewClicked
     * reads this field.
     */
    private boolean isok;
    private CoursePlayEntity.EntityBean entity;
    /**
     * Intent reused by the click handlers. Each use sets its flags and target class again, but
     * extras put on it stay on it for later uses.
     */
    private Intent intent;
    private ExtractCourseDetails extractCourseDetails;
    private DisplayMetrics displayMetrics;
    /**
     * Screen size that setPlayViewSize reads again on every call.
     */
    private int screenWidth = 0;
    private int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details2;
    }

    @Override
    protected void initData() {
        // Registration comes before the network check, so the activity receives events even when
        // it returns early. onDestroy is the matching unregister.
        EventBus.getDefault().register(this);
        // The click handlers use this field. The local intent declared further down shadows it
        // only inside this method.
        intent = new Intent();
        //判断WiFi
        wifi = SPCacheUtils.getBoolean(this, "wifi");
        //先判断有没有网络
        int netWorkState = NetUtil.getNetWorkState(this);
        // NetUtil returns -1 for no network. The method then returns before anything is requested,
        // so entity stays null unless a later "payzf" or "Login" event triggers a load.
        if (netWorkState == -1) {
            Utils.setToast(this, "请您连接网络");
            return;
        }
        extractCourseDetails = new ExtractCourseDetails();
        Intent intent = getIntent();
        CourseId = intent.getStringExtra("key_free");
        keyLive = intent.getIntExtra("key_zhibo", 0);
        Log.e("TAG", Constants.DETAILS + "&courseId=" + CourseId + "&userId=" + Constants.ID);
        titleShow();
        //详情的
        mPresenter.getNetInitData(this, CourseId);
        //每一个Fragmen的切换监听
        viewpageFragment.addOnPageChangeListener(new MyaddOnPageChangeListener());
        //评论
        Comments();
    }

    /**
     * Wires the comment send button. Empty text shows a toast. A logged-in user, meaning
     * Constants.ID > 0, posts through the presenter with type "2" and gets the EditText passed
     * along. Anyone else is sent to SearchSchoolInActivity.
     */
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComments.getText().toString();
                if (content.length() > 0) {
                    if (Constants.ID > 0) {
                        mPresenter.CommentsPresenter(CourseId, content, String.valueOf(2), etComments);
                    } else {
                        Intent intent = new Intent();
                        // NEW_TASK together with CLEAR_TASK clears the current task, so the login
                        // screen becomes the only activity and this page is dropped.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(CourseDetailsActivity.this, SearchSchoolInActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Utils.setToast("评论内容不能为空");
                }

            }
        });
    }

    /**
     * POSTING mode runs the handler on the thread that posted the event, and priority 100 places
     * it ahead of lower-priority subscribers. Each if block matches one string type, and an
     * unknown type does nothing.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.POSTING)
    public void onEventMainThreadbottom(MessageEvent messageEvent) {
        //IF确定执行下面的
        if (TextUtils.equals(messageEvent.type, "immediately")) {
            // "immediately" marks the course as bought locally: isok becomes true, the price
            // becomes 0 and the "EventBusBargaining" marker is set. bottomState then shows the
            // watch button and hides the price without a network reload. This needs entity to be
            // non-null.
            entity.setIsok(true);
            entity.getCourse().setCurrentPrice(0);
            entity.getCourse().setBargaining("EventBusBargaining");
            bottomState();
        }
        // After a payment or a login, the details are reloaded so the purchase, favourite and
        // bargain state come from the server.
        if (TextUtils.equals(messageEvent.type, "payzf") || TextUtils.equals(messageEvent.type, "Login")) {
            mPresenter.getNetInitData(this, CourseId);
        }
        // "BargainCountDown" notifies extractCourseDetails here and resets the button text in the
        // else-if below. "Bargain" takes the reload branch instead, so a single event never runs
        // both branches.
        if (messageEvent.type.equals("BargainCountDown")) {
            extractCourseDetails.onBargaining();
        }
        //砍价的回调
        if (messageEvent.type.equals("Bargain")) {
            mPresenter.getNetInitData(this, CourseId);
        } else if (messageEvent.type.equals("BargainCountDown")) {
            if (btCourseBuy != null)
                btCourseBuy.setText("立即购买");
        }
        // "chongxin_wifi" is matched, but the block does nothing.
        if (TextUtils.equals(messageEvent.type, "chongxin_wifi")) {
            //使用流量模式
        }
        if (TextUtils.equals(messageEvent.type, "no_gongzuo_wifi")) {
            Utils.setToast(CourseDetailsActivity.this, "您确定要在移动网络下播放");
        }
        if (TextUtils.equals(messageEvent.type, "no_net")) {
            Utils.setToast(CourseDetailsActivity.this, "没有网络");
        }
    }

    /**
     * MAIN thread mode is used because the handler changes views and replaces fragments.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void PalyEvent(PalyEvent event) {
        // type and EvBusurl are stored before the emptiness check, so rotation and back handling
        // follow the latest event even when its URL is empty.
        type = event.type;
        EvBusurl = event.vidAndurl;
        String message = event.message;
        // With no URL, the placeholder image is shown, the overlay and play button are hidden, and
        // a toast says the video cannot play.
        if (TextUtils.isEmpty(EvBusurl)) {
            courseImage.setImageResource(R.drawable.placeholder);
            layerImage.setVisibility(View.GONE);
            playVideostart.setVisibility(View.GONE);
            Toast.makeText(this, "该视频暂时不能播放", Toast.LENGTH_SHORT).show();
        } else {
            // A local video is Constants.MAIN_URL plus the path. It goes straight to
            // nskStandardResultUrl and does not pass through NSKUtils. The BaiJiaYun player is
            // stopped first so two players do not run at once.
            if (TextUtils.equals(type, "LOCALVIDEO")) {//本地静态视频
                if (newPlayVideoBaiJiaYunFragment != null)
                    newPlayVideoBaiJiaYunFragment.stopPlay();
                nskHDResultUrl(Constants.MAIN_URL + EvBusurl);
                nskStandardResultUrl(Constants.MAIN_URL + EvBusurl);
            } else if (TextUtils.equals(type, "96koo")) { //96k视频
                Log.e("PalyEvent: ", "我是96k播放，我走到这里了！");
                // For video, the playable URL is resolved asynchronously by NSKUtils and arrives
                // later in nskStandardResultUrl. For audio, EvBusurl is already the URL and is
                // played directly.
                if (TextUtils.equals(message, "96k播放")) {//96K视频播放
                    if (newPlayVideoBaiJiaYunFragment != null) { //已经实例化对象
                        newPlayVideoBaiJiaYunFragment.stopPlay();
                        courseImage.setVisibility(View.GONE);
                        playVideostart.setVisibility(View.GONE);
                    }
                    // NSKUtils reports the playable URL back through nskStandardResultUrl.
                    NSKUtils.getInstance().setNskStandardResultUrlListener(this, EvBusurl);

                } else if (TextUtils.equals(message, "96k音频播放")) { //播放96k音频
                    nskHDResultUrl(EvBusurl);
                    nskStandardResultUrl(EvBusurl);
                }

            } else if (TextUtils.equals(type, "baijiayun")) {  //baijiayun
                Log.e("PalyEvent: ", "我是百家云点播，我走到这里了！");
                // Pauses any GSY playback so the 96k or local player does not keep running under
                // the BaiJiaYun player.
                GSYVideoManager.onPause();
                String token = event.token;
                String PartnerId = event.PartnerId;
                // The first BaiJiaYun event creates the fragment from the token, video id and
                // partner id. Later events reuse it and call BaiJiaYunVideo with the new values.
                // Only the reuse path hides the cover image and the play button.
                if (newPlayVideoBaiJiaYunFragment == null) {
                    newPlayVideoBaiJiaYunFragment = PlayVideoBaiJiaYunFragment.getNewPlayVideoBaiJiaYunFragment(token, EvBusurl, PartnerId);
                    this.replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
                    Log.e("PalyEvent: ", "11111111111111111111111111");
                } else {
                    this.replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
                    Log.e("PalyEvent: ", "22222222222222222222222222222222");
                    newPlayVideoBaiJiaYunFragment.BaiJiaYunVideo(EvBusurl, token, PartnerId);
                    courseImage.setVisibility(View.GONE);
                    playVideostart.setVisibility(View.GONE);
                }
            }

            //播放
            if ((newPlayVideoBaiJiaYunFragment != null && newPlayVideoBaiJiaYunFragment.BaiJiavideoView.isPlaying()) || (newPlayVideo96keFragment != null && newPlayVideo96keFragment.isPlay)) {
                if (courseImage != null) {
                    courseImage.setVisibility(View.GONE);
                }
                if (layerImage != null) {
                    layerImage.setVisibility(View.GONE);
                }
                if (playVideostart != null) {
                    playVideostart.setVisibility(View.GONE);
                }
            } else {
                if (layerImage != null) {
                    layerImage.setVisibility(View.GONE);
                }
                if (playVideostart != null) {
                    playVideostart.setVisibility(View.GONE);
                }
            }
        }
    }

//全屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the "baijiayun" type changes the layout on rotation. The other types leave
        // orientation handling to their own player.
        super.onConfigurationChanged(newConfig);
        if (TextUtils.equals(type, "baijiayun")) {
            // Landscape hides the title bar, the bottom bar and the scroll content, and grows the
            // video frame to full screen. Portrait restores them and returns the frame to its 3:1
            // size.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                title_hide.setVisibility(View.GONE);
                rlBottomCourse.setVisibility(View.GONE);
                scrollviewCourse.setVisibility(View.GONE);
                layerImage.setVisibility(View.GONE);
                setPlayViewSize(1);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                title_hide.setVisibility(View.VISIBLE);
                rlBottomCourse.setVisibility(View.VISIBLE);
                scrollviewCourse.setVisibility(View.VISIBLE);
                layerImage.setVisibility(View.GONE);
                setPlayViewSize(0);
            } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {//未知方向
                Log.e("TAG", "CourseDetailsActivity横竖屏方向不明确");
            }

            // The configuration is forwarded to the BaiJiaYun video view so it can adjust its own
            // controls.
            if (newPlayVideoBaiJiaYunFragment != null) {
                newPlayVideoBaiJiaYunFragment.getBaiJiavideoView().onConfigurationChanged(newConfig);
            }
        }
    }

//调整播放区域大小
    private void setPlayViewSize(int mScreenState) {
        // mScreenState 0 gives the portrait frame and 1 gives full screen. Any other value leaves
        // lp unchanged, and it is still re-applied.
        ViewGroup.LayoutParams lp = flCourseVideo.getLayoutParams();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size is read on every call so it matches the current orientation.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        if (mScreenState == 0) {
            lp.width = screenWidth;
            // The height is a third of the screen width: a 1080 px wide screen gives a 1080 × 360
            // frame.
            lp.height = lp.width / 3;

            // API 19 is the level that introduced SYSTEM_UI_FLAG_IMMERSIVE_STICKY, so the system
            // UI flags are changed only from 19 upward.
            if (Build.VERSION.SDK_INT >= 19) {
                //View.SYSTEM_UI_FLAG_VISIBLE:显示状态栏，Activity不全屏显示(恢复到有状态的正常情况)。
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        } else if (mScreenState == 1) {
            lp.width = screenWidth;
            // MATCH_PARENT fills the parent's height, and the other views are hidden in landscape.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            if (Build.VERSION.SDK_INT >= 19) {
                //View.SYSTEM_UI_FLAG_LAYOUT_STABLE  getDecorView() 和 getContentView() 对于屏幕的位置
                //View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN / SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 内容延伸到状态栏和导航栏下面
                //View.SYSTEM_UI_FLAG_FULLSCREEN 全屏
                //View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 隐藏导航栏
                //View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 沉浸式粘性向里面滑动，显示状态栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        // Setting the params again is what makes the frame re-layout with the new size.
        flCourseVideo.setLayoutParams(lp);


    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回
            // For any type other than "96koo" and "LOCALVIDEO", only "baijiayun" gets special
            // handling. An empty or unknown type falls through to the default back behaviour.
            if (!TextUtils.equals(type, "96koo") && !TextUtils.equals(type, "LOCALVIDEO")) {
                if (TextUtils.equals(type, "baijiayun")) {
                    // If the player handled back (for example by leaving fullscreen), false is
                    // returned and the activity stays. With no BaiJiaYun fragment, the default
                    // behaviour applies.
                    if (newPlayVideoBaiJiaYunFragment == null || !newPlayVideoBaiJiaYunFragment.getBaiJiavideoView().onBackPressed()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return false;
                }
            } else {
                // For the GSY-based types, the fragment is told about the key first. If
                // backFromWindowFull returns true, the press only left the full-screen window.
                // Otherwise the activity finishes with the custom animation.
                if (newPlayVideo96keFragment != null) {
                    newPlayVideo96keFragment.onKeyDown96();
                }
                //退出全屏
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return false;
                }
                CourseDetailsActivity.this.finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getNetInitData(CoursePlayEntity.EntityBean entity) {
        this.entity = entity;
        //设置详情图标
        if (entity.isIsFavorites()) {
            isCollection = false;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.drawable.collect);
            }
        }
        Course = entity.getCourse();
        String logo = Course.getLogo();
        //set class Image
        if (courseImage != null)
            Glide.with(MyAppliction.getApplication()).load(Constants.MAIN_URL + logo).into(courseImage);
        //底部的的显示
        bottomState();
        addFragmentArray();
    }

    @OnClick({R.id.bt_course_buy, R.id.iv_collection, R.id.iv_download, R.id.iv_share, R.id.playVideostart, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_course_buy:
                //判断是否登陆了
                if (Constants.ID == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CourseDetailsActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    // This local copy shadows the field and reads the purchase flag directly from
                    // entity.
                    boolean isok = entity.getisIsok();
                    if (isok) {//已经购买
                        // A bought course plays the entity's free video id through
                        // CourseAndLivePlayUtils.
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(CourseDetailsActivity.this, String.valueOf(entity.getFreeVideoId()));
                    } else {//没有购买
                        //砍价了吗，判断是首次砍价还是已经砍过价了
                        if (BARGAININGSTATE.equals("BARGAINING")) {
                            //砍价相关
                            if (entity.getBargainActivityDto() != null) {
                                progressBar = new ProgressDialog(CourseDetailsActivity.this);
                                Utils.showProgressDialog(progressBar);
                                if (entity.getBargainPublishDto() == null) {
                                    //活动id,
                                    int id = entity.getBargainActivityDto().getId();
                                    extractCourseDetails.bargainingDialog("firstBargaining", CourseDetailsActivity.this, id, entity.getBargainActivityDto());
                                } //已经砍过价了
                                else {
                                    if (entity.getBargainPublishDto() != null) {
                                        int id = entity.getBargainPublishDto().getId();
                                        extractCourseDetails.bargainingDialog("bargaining", CourseDetailsActivity.this, id, entity.getBargainActivityDto());
                                    }
                                }
                            }
                        } else {
                            // With no bargain activity, the purchase uses 0 bargains and a 0
                            // discount, so the order carries the course's current price.
                            buyFunction(0, 0);
                        }

                    }
                }
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CourseDetailsActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    // isCollection is flipped before the request. The presenter receives
                    // ivCollection so it can update the icon itself.
                    if (isCollection) {
                        isCollection = false;
                        mPresenter.sendCollention(this, Course.getCourseId(), ivCollection);
                    } else {
                        isCollection = true;
                        mPresenter.sendNoCollection(this, Course.getCourseId(), ivCollection);
                    }
                }
                break;
            case R.id.iv_download: {
                if (Constants.ID == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CourseDetailsActivity.this, CourseDetailsActivity.this.getClass() == null ? null : SearchSchoolInActivity.class);
                    startActivity(intent);
                    break;
                }
                boolean isok = entity.getisIsok();
                // Download opens only for a bought course or one whose current price is exactly
                // 0.0. In any other case the tap does nothing.
                double lastPrice = entity.getCourse().getCurrentPrice();
                //免费或者已购买才能下载
                if (isok || lastPrice == 0.0) {
                    intent.setClass(CourseDetailsActivity.this, CourseDownloadActivity.class);
                    intent.putExtra("course_download", CourseId);
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_share:
                if (Constants.ID == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CourseDetailsActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    // Sharing depends on Constants.APP_SHARE_SWITCH being "ON". Any other value
                    // shows a not-yet-available toast.
                    if (TextUtils.equals(Constants.APP_SHARE_SWITCH, "ON")) {
                        if (entity != null) {
                            ShareUtil.getShareInstance(CourseDetailsActivity.this)
                                    .setTitle(entity.getCourse().getCourseName())
                                    .setContent(entity.getCourse().getContext())
                                    .setLogoUrl(Constants.MAIN_URL + entity.getCourse().getLogo())
                                    .setUrl(entity.getShareUrl()).build();
                        }
                    } else {
                        Utils.setToast("暂缓开通");
                    }
                }
                break;
            case R.id.playVideostart:
                if (Constants.ID == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CourseDetailsActivity.this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    // This reads the isok field last set by bottomState, not a fresh value from
                    // entity.
                    if (isok) {
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(CourseDetailsActivity.this, String.valueOf(entity.getFreeVideoId()));
                    } else {
                        Utils.setToast(CourseDetailsActivity.this, "您需要购买课程");
                    }

                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    //底部的显示砍价的数量
    private void bottomState() {
        // Decides the bottom bar. Example: price 99, not bought, bargain activity with low price
        // 59.9 gives the bargain bar with floor "59". Price 99 with no activity gives "99.0" and a
        // buy button. Bought or price 0 gives the watch button.
        btCourseBuy.setVisibility(View.VISIBLE);
        //是否购买了
        isok = entity.getisIsok();
        double lastPrice = entity.getCourse().getCurrentPrice();
        double price = entity.getCourse().getSourcePrice();
        //判断价格和是否购买了
        if (lastPrice != 0 && !isok) {
            //砍价相关
            if (entity.getBargainActivityDto() != null) {
                BARGAININGSTATE = "BARGAINING";
                Log.i("TAG", "===" + entity.getBargainActivityDto().getOriginalPrice());
                llBargaining.setVisibility(View.VISIBLE);//底部有砍价
                tvCourse111.setVisibility(View.GONE);//开成￥
                tvCoursePrice.setVisibility(View.GONE);//价格
                // An existing publish record means the user has already started a bargain, so the
                // button opens it instead of starting a new one.
                if (entity.getBargainPublishDto() != null) {//已经砍价了，我的砍价页面
                    Log.i("TAG", "===" + entity.getBargainPublishDto().getEndTime());
                    btCourseBuy.setText("查看我的砍价");
                } else {
                    btCourseBuy.setText("我要砍价");
                }
                // The int cast truncates the floor price: 59.9 is shown as "59".
                tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
            } else {
                BARGAININGSTATE = "";
                llBargaining.setVisibility(View.GONE);//底部有砍价
                tvCourse111.setVisibility(View.VISIBLE);//开成￥
                tvCoursePrice.setVisibility(View.VISIBLE);//价格
                btCourseBuy.setText("立即购买");
                // String.valueOf on a double keeps one decimal at least, so 99 is shown as "99.0".
                tvCoursePrice.setText(String.valueOf(lastPrice));
            }
        } else {
            BARGAININGSTATE = "";
            btCourseBuy.setText("立即观看");
            //免费，购买了
            if (TextUtils.equals(entity.getCourse().getBargaining(), "EventBusBargaining")) {
                tvCoursePrice.setVisibility(View.GONE);
            } else {
                // A free course shows the free label in color_09 without the currency sign. A
                // bought paid course keeps its price visible.
                if  (lastPrice==0.0){
                    tvCourse111.setVisibility(View.GONE);
                    tvCoursePrice.setVisibility(View.VISIBLE);
                    tvCoursePrice.setTextColor(ContextCompat.getColor(this,R.color.color_09));
                    tvCoursePrice.setText("免费");
                }else{
                    llBargaining.setVisibility(View.GONE);//底部有砍价
                    tvCourse111.setVisibility(View.VISIBLE);
                    tvCoursePrice.setVisibility(View.VISIBLE);
                    tvCoursePrice.setText(String.valueOf(lastPrice));
                }

            }
            // This top padding applies in both the bought and the free cases.
            tvCoursePrice.setPadding(0, 10, 0, 0);
        }
    }

    //添加Fragment和数组
    private void addFragmentArray() {
        // Builds three tabs on every call. The titles are added in the same order as the
        // fragments, and index 2, the comments tab, is what MyaddOnPageChangeListener checks.
        tvCourseTitle.setText(entity.getCourse().getCourseName());
        titleGathe = new ArrayList<>();
        titleGathe.add("介绍");
        titleGathe.add("目录");
        titleGathe.add("评论");
        arrayViewPageFragment = new ArrayList<>();
        courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle bundleIntroduce = new Bundle();
        // The entity is attached to the introduction and catalog tabs only when a course id was
        // passed in.
        if (CourseId != null) {
            bundleIntroduce.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(bundleIntroduce);
        courseDirectoryFragment = new CourseCatalogFragment();
        Bundle bundleDirectory = new Bundle();
        if (CourseId != null) {
            bundleDirectory.putString("coursedirectoryID", CourseId);
            bundleDirectory.putSerializable("directorySerializable", entity);
            boolean isok = entity.getisIsok();
            double lastPrice = entity.getCourse().getCurrentPrice();
            // isCanWatch follows the same rule as download: bought, or current price 0.
            bundleDirectory.putBoolean("isCanWatch", isok || lastPrice == 0);
        }
        courseDirectoryFragment.setArguments(bundleDirectory);
        courseCommentsFragment = new CourseCommentsFragment();
        Bundle bundleComments = new Bundle();
        bundleComments.putString("courseComments", CourseId);
        courseCommentsFragment.setArguments(bundleComments);
        arrayViewPageFragment.add(courseIntroduceFragment);
        arrayViewPageFragment.add(courseDirectoryFragment);
        arrayViewPageFragment.add(courseCommentsFragment);
        // The limit equals the page count, 3, so every tab stays alive and switching does not
        // recreate its fragment.
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));
        //将TabLayout与ViewPager绑定
        courseTablayout.setupWithViewPager(viewpageFragment);
        //设置TabLayout的模式
        courseTablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    //标题
    private void titleShow() {
        // Shows the header icons and picks the title from keyLive.
        ivBack.setVisibility(View.VISIBLE);
        if (keyLive == 1) {
            tvTitle.setText("直播详情");
        } else {
            tvTitle.setText("课程详情");
        }
        tvTitle.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until bind runs, so nothing may touch the views before
        // this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //发起砍价的回调
    @Override
    public void successBargaining(BargainingEntity.EntityBean bargaining) {
        // The progress dialog from the buy click is closed and the details are reloaded so the
        // bottom bar shows the new bargain. When both the bargain result and Course exist, the
        // share sheet opens with the bargain's share text and URL.
        Utils.exitProgressDialog(progressBar);
        mPresenter.getNetInitData(this, CourseId);
        if (bargaining != null && Course != null) {
            ShareUtil.getShareInstance(CourseDetailsActivity.this)
                    .setTitle(Course.getCourseName())
                    .setContent(bargaining.getShareInfo())
                    .setLogoUrl(Constants.MAIN_URL + Course.getLogo())
                    .setUrl(bargaining.getBargainShareUrl()).build();
        }
    }

    @Override
    public void cancelDialog() {
        // Called when the bargain dialog is dismissed without success, so only the progress dialog
        // is closed.
        Utils.exitProgressDialog(progressBar);
    }

    //立即购买
    @Override
    public void buyFunction(int bargainNumber, double discountPrice) {
        // Packs the course into a BuyDataCourseAndClassEntity of type "COURSE_BUY" and starts
        // CourseBuyActivity with it as the Serializable extra "BuyBean". It needs entity to be
        // loaded.
        BuyDataCourseAndClassEntity buyDataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        buyDataCourseAndClassEntity.setType("COURSE_BUY");

        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourse().getCourseId());
        firstBuyBean.setCourseName(entity.getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        firstBuyBean.setLogo(entity.getCourse().getLogo());
        //砍价的次数和优惠的金额
        firstBuyBean.setBargain(bargainNumber);
        firstBuyBean.setBargainSumMoney(discountPrice);
        firstBuyBean.setTypePay("COURSE");

        //老师人名数目
        int size = entity.getTeacherList().size();
        ArrayList<String> teacherName = new ArrayList<>();
        String teacherNameStringOne = "";
        String teacherNameStringTwo = "";
        // Null teacher entries are skipped, so only real names are joined.
        for (int i = 0; i < size; i++) {
            if (entity.getTeacherList().get(i) != null) {
                teacherName.add(entity.getTeacherList().get(i).getName());
            }
        }
        // Each name gets a trailing comma, and at the last index the final comma is cut off: A, B,
        // C gives "A,B,C". An empty list leaves the name "".
        for (int i = 0; i < teacherName.size(); i++) {
            teacherNameStringOne += teacherName.get(i) + ",";
            if (i == teacherName.size() - 1) {
                teacherNameStringTwo = teacherNameStringOne.substring(0, teacherNameStringOne.length() - 1);
            }
        }
        Log.i("TAG", "老师的人名：" + teacherNameStringTwo);
        firstBuyBean.setTeacherName(teacherNameStringTwo);
        buyDataCourseAndClassEntity.setFirstBuyBean(firstBuyBean);

        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", buyDataCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

//播放视频96k
    @Override
    public void nskStandardResultUrl(String nskStandardResultUrl) {
        //如果Fragment==null的话，就实例化
        Log.i("TAG", "96k标清：" + nskStandardResultUrl);
        if (newPlayVideo96keFragment == null) {
            //播放模式视频
            newPlayVideo96keFragment = PlayVideo96keFragment.getNewPlayVideo96keFragment(entity.getCourse().getCourseName(), nskStandardResultUrl, "");
            this.replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
        } else {
            this.replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
            //播放模式2
            newPlayVideo96keFragment.startVideo(CourseDetailsActivity.this, entity.getCourse().getCourseName(), nskStandardResultUrl);
        }
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void nskHDResultUrl(String nskHDResultUrl) {

    }

    //ViewPage的监听
    private class MyaddOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // On the comments tab (index 2), the comment input replaces the buy bar and the pager
            // is re-measured with -1. Other tabs restore the buy bar and re-measure with their own
            // position.
            if (position == 2) {
                viewpageFragment.reMeasureCurrentPage(-1);
                rlCourseComment1.setVisibility(View.VISIBLE);
                rlBottomCourse.setVisibility(View.GONE);
            } else {
                rlBottomCourse.setVisibility(View.VISIBLE);
                rlCourseComment1.setVisibility(View.GONE);
                viewpageFragment.reMeasureCurrentPage(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}

/*
 * Shows one course's detail page. On start it reads the course id from the launching intent and
 * asks the presenter to load the course; parseData then stores the result, loads the cover with
 * Glide, sets the bottom price and buy bar, and builds three tab pages. The buy button opens
 * either the bargain dialog through ExtractCourseDetails or a purchase bundle for
 * CourseBuyActivity. The presenter and bargain callbacks close one shared progress dialog.
 * EventBus messages about bargaining, payment and login trigger a reload. The subscription lasts
 * from initData to onDestroy. Fields entity and Course stay null until the first parseData, so
 * handlers that read them depend on data having arrived.
 */
package brasaro.brasaro.activity.kpointdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.extract.BargainInterface;
import brasaro.brasaro.activity.extract.ExtractCourseDetails;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.entity.BargainingEntity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.fragment.course.CourseIntroduceFragment;
import brasaro.brasaro.fragment.course.CourseKpointFragment;
import brasaro.brasaro.fragment.course.coursecomments.CourseCommentsFragment;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.ShareUtil;
import brasaro.brasaro.utils.TabLayoutUtil;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and listens to page changes to swap the bottom bar. It passes
 * itself to the bargain helper, whose results come back through the overridden callbacks below.
 */
public class KpointDetailsActivity extends MVPBaseActivity<KpointDetailsContract.View, KpointDetailsPresenter> implements KpointDetailsContract.View, ViewPager.OnPageChangeListener, BargainInterface {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.viewpage_fragment)
    ViewPager viewpageFragment;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @BindView(R.id.details_tablayout)
    TabLayout detailsTablayout;
    @BindView(R.id.tv_course_111)
    TextView tvCourse111;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @BindView(R.id.rl_course_comment)
    RelativeLayout rlCourseComment1;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.bt_comments)
    Button btComments;
    /**
     * Tab titles, kept in the same index order as arrayViewPageFragment because the adapter pairs
     * them by position.
     */
    private List<String> titleGathe;
    private List<Fragment> arrayViewPageFragment;
    private CourseIntroduceFragment courseIntroduceFragment;//套餐介绍
    private CourseKpointFragment courseKpointFragment;//套餐目录
    private CourseCommentsFragment courseCommentsFragment;//套餐评论
    /**
     * Latest course payload from parseData, replaced on every reload; buyFunction, sharing and
     * bottomState all read from it.
     */
    private CoursePlayEntity.EntityBean entity;
    /**
     * Shared progress dialog. It is shown before each load and when a bargain starts, and closed
     * by parseData, getNetError, successBargaining and cancelDialog.
     */
    private ProgressDialog progressBar;
    /**
     * Course id from the intent extra "key_free". It is used for the load request, for posting
     * comments and as a fragment argument.
     */
    private String key_free;
    private ExtractCourseDetails extractCourseDetails;
    /**
     * Set to "BARGAINING" by bottomState when the loaded course has a bargain activity, otherwise
     * empty. The buy click branches on this value.
     */
    private String BARGAININGSTATE = "";
    /**
     * Decides whether the next collection tap sends a collect or an uncollect request; starting at
     * true, the first tap sends collect.
     */
    private boolean isCollection = true;
    private CoursePlayEntity.EntityBean.CourseBean Course;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpoint_details;
    }

    @Override
    protected void initData() {
        // Read before the load, which needs this id.
        key_free = getIntent().getStringExtra("key_free");
        // Registered here and unregistered in onDestroy; matching events reach onEvbusBargaining
        // on the main thread.
        EventBus.getDefault().register(this);
        mPresenter.First();
        extractCourseDetails = new ExtractCourseDetails();
        // Created before getNetInitData, because that call shows this dialog at once.
        progressBar = new ProgressDialog(this);
        getNetInitData();
        viewpageFragment.addOnPageChangeListener(this);
        setTitleHide();
        Comments();
    }

    /**
     * When NetUtil reports -1 this only shows a toast and sends no request. Otherwise it shows the
     * dialog and asks the presenter to load key_free, whose answer arrives in parseData or
     * getNetError. It runs at start and again after bargain, payment and login events.
     */
    private void getNetInitData() {
        int netWorkState = NetUtil.getNetWorkState(this);
        if (netWorkState == -1) {
            Utils.setToast(this, "请您连接网络");
        } else {
            Log.e("TAG", "为了分享而献身==" + Constants.DETAILS + "courseId=" + key_free +
                    "&userId=" + Constants.ID);
            Utils.showProgressDialog(progressBar);
            mPresenter.getNetInitData(this, key_free);
        }

    }

    /**
     * One handler for the six views wired by the binding class, switched by view id.
     */
    @OnClick({R.id.bt_course_buy, R.id.iv_back, R.id.iv_collection, R.id.iv_share, R.id.ib_information, R.id.iv_download})
    public void onViewClicked(View view) {
        // A single Intent serves whichever branch needs one.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_course_buy://立即购买
                // An ID of 0 means no logged-in user. NEW_TASK together with CLEAR_TASK empties
                // the task, so the login screen becomes the only activity.
                if (Constants.ID == 0) {//判断是否登录
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {

                    // In a bargain course, a missing publish record means this is the first
                    // bargain, which uses the activity id. An existing record sends its own id
                    // with "bargaining" instead. Both paths pass the activity dto along.
                    if (BARGAININGSTATE.equals("BARGAINING")) {
                        if (entity.getBargainActivityDto() != null) {
                            // A new dialog is shown for the bargain request; cancelDialog or
                            // successBargaining closes it.
                            progressBar = new ProgressDialog(this);
                            Utils.showProgressDialog(progressBar);
                            if (entity.getBargainPublishDto() == null) {//首次砍价
                                int BargainActivityDtoId = entity.getBargainActivityDto().getId();
                                extractCourseDetails.bargainingDialog("firstBargaining", this, BargainActivityDtoId, entity.getBargainActivityDto());
                            } else if (entity.getBargainPublishDto() != null) {
                                int BargainPublishDtoId = entity.getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", this, BargainPublishDtoId, entity.getBargainActivityDto());
                            }
                        }
                    } else {
                        // Ordinary courses go straight to purchase with a bargain flag of 0 and a
                        // bargain amount of 0.
                        buyFunction(0, 0);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection://收藏

                if (Constants.ID == 0) {//判断是否登录
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    // The flag flips before the request is sent. The presenter receives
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
            case R.id.iv_share:
                //分享
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.ID == 0) {//判断是否登录
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(KpointDetailsActivity.this, SearchSchoolInActivity.class);
                            startActivity(intent);
                        } else {
                            // Sharing needs a loaded course. The title, content and logo come from
                            // entity's course, and the logo URL is Constants.MAIN_URL plus the
                            // relative logo path.
                            if (Course != null) {
                                ShareUtil.getShareInstance(KpointDetailsActivity.this)
                                        .setTitle(entity.getCourse().getCourseName())//课程名称
                                        .setContent(entity.getCourse().getContext())
                                        .setLogoUrl(Constants.MAIN_URL + entity.getCourse().getLogo())//logo
                                        .setUrl(entity.getShareUrl())
                                        .build();
                            }
                        }
                    }
                });

                break;
            case R.id.ib_information:
                // Opens the fixed chat address in a browser through ACTION_VIEW, aimed at an
                // explicit browser component.
                intent.setAction(Intent.ACTION_VIEW);
                String url = "http://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&cp=%20&cr=&cw=";
                intent.setData(Uri.parse(url));
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                startActivity(intent);
                break;
            case R.id.iv_download:
                break;
        }
    }

    /**
     * The presenter's success callback. entity must be set before bottomState and addFragmentPage,
     * which both read it, and every reload rebuilds the tab pages from the new data.
     */
    @Override
    public void parseData(CoursePlayEntity entityData) {
        Utils.exitProgressDialog(progressBar);
        entity = entityData.getEntity();
        Course = entityData.getEntity().getCourse();
        String logo = Course.getLogo();
        Glide.with(this).load(Constants.MAIN_URL + logo).into(courseImage);
        bottomState();
        addFragmentPage();
    }

    /**
     * 评论点击
     */
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comments = etComments.getText().toString();
                if (comments.length() > 0) {
                    if (Constants.ID > 0) {//是否登录
                        mPresenter.getComments(KpointDetailsActivity.this, key_free, comments, "2");
                    } else {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(MyAppliction.mContext, SearchSchoolInActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast(MyAppliction.mContext, "评论内容不能为空");
                }
            }
        });
    }

    /**
     * Sets the bottom bar from the loaded data. In a bargain course the normal price is hidden and
     * the original and lowest prices are shown. In an ordinary course, a currentPrice of 99.0 for
     * a user not yet enrolled shows "99.0" and keeps the buy button. A price of 0 hides the button
     * and label and shows the free text in another colour and size.
     */
    private void bottomState() {
        // Reset to visible on each call, so a reload can show the button again after an earlier
        // call hid it.
        btCourseBuy.setVisibility(View.VISIBLE);//设置购买按钮显示
        if (entity.getBargainActivityDto() != null) {//是否为砍价活动
            BARGAININGSTATE = "BARGAINING";
            llBargaining.setVisibility(View.VISIBLE);
            tvCourse111.setVisibility(View.GONE);
            tvCoursePrice.setVisibility(View.GONE);
            // getisIsok true hides the button; otherwise its text depends on whether a bargain was
            // already started.
            if (entity.getisIsok()) {
                btCourseBuy.setVisibility(View.GONE);
            } else {
                if (entity.getBargainPublishDto() != null) {//是否发起砍价
                    btCourseBuy.setText("查看我的砍价");

                } else {
                    btCourseBuy.setText("我要砍价");
                }
            }
            tvOriginalPrice.setText(String.valueOf(entity.getBargainActivityDto().getOriginalPrice()));
            tvFloorPrice.setText(String.valueOf(entity.getBargainActivityDto().getLowPrice()));
        } else {
            // Cleared here so a course that no longer has a bargain returns the buy click to
            // buyFunction.
            BARGAININGSTATE = "";
            llBargaining.setVisibility(View.GONE);
            tvCourse111.setVisibility(View.VISIBLE);
            tvCoursePrice.setVisibility(View.VISIBLE);
            btCourseBuy.setText("立即购买");
            boolean ok = entity.getisIsok();//是否已报名
            double currentPrice = entity.getCourse().getCurrentPrice();//获取课程现价
            // Hidden when the course is free or the user is already enrolled, per the existing
            // comment.
            if (currentPrice == 0 || ok) {//免费或已报名
                btCourseBuy.setVisibility(View.GONE);
            }
            if (currentPrice == 0) {
                tvCourse111.setVisibility(View.GONE);
                tvCoursePrice.setTextColor(ContextCompat.getColor(MyAppliction.mContext, R.color.color_09));
                tvCoursePrice.setText("免费");
                tvCoursePrice.setPadding(0, 10, 0, 0);
                tvCoursePrice.setTextSize(Utils.px2dp(35));
            } else {
                tvCourse111.setVisibility(View.VISIBLE);
                tvCoursePrice.setText(String.valueOf(currentPrice));
            }
        }
    }

    /**
     * Builds three pages, in this order: introduction, directory and comments. onPageSelected
     * relies on the comments page being index 2.
     */
    private void addFragmentPage() {
        //初始化选项卡内容
        titleGathe = new ArrayList<>();
        titleGathe.add("套餐介绍");
        titleGathe.add("套餐目录");
        titleGathe.add("套餐评论");
        arrayViewPageFragment = new ArrayList<>();
        courseIntroduceFragment = new CourseIntroduceFragment();//套餐介绍
        Bundle courseIntroduce = new Bundle();
        // The course payload goes into these arguments only when key_free is non-null; the
        // comments page always receives key_free, null or not.
        if (key_free != null) {
            courseIntroduce.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(courseIntroduce);
        courseKpointFragment = new CourseKpointFragment();//套餐目录
        Bundle coursedirectory = new Bundle();
        if (key_free != null) {
            coursedirectory.putString("coursedirectoryID", key_free);
            coursedirectory.putSerializable("directorySerializable", entity);
        }
        courseKpointFragment.setArguments(coursedirectory);
        courseCommentsFragment = new CourseCommentsFragment();//套餐评论
        Bundle coursenComment = new Bundle();
        coursenComment.putString("courseComments", key_free);
        courseCommentsFragment.setArguments(coursenComment);
        arrayViewPageFragment.add(courseIntroduceFragment);
        arrayViewPageFragment.add(courseKpointFragment);
        arrayViewPageFragment.add(courseCommentsFragment);
        //设置viewPage的缓存页
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        //适配器
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));
        //将选项卡与viewPage关联
        detailsTablayout.setupWithViewPager(viewpageFragment);//将viewPage数据源数据，交给选项卡自动加载
        //修改TabLayout的指示灯宽度
        TabLayoutUtil.setIndicator(detailsTablayout, 35, 35);
        //选项卡固定平分宽度
        detailsTablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Only closes the dialog; no error text is shown.
     */
    @Override
    public void getNetError(String errorMsg) {
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * After a comment posts successfully, this clears the input and hides the keyboard. It then
     * posts a MessageEvent for other subscribers, which this activity's handler ignores because
     * its type is none of the four it checks.
     */
    @Override
    public void parseDataComments() {

        etComments.setText("");
        InputMethodManager imm = (InputMethodManager) etComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);
        EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
    }

    /**
     * Reloads the course so the bottom bar shows the new bargain state. When the result has data
     * and the course is loaded, it opens sharing with the bargain's share text and URL. The
     * parameter hides the entity field inside this method.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean entity) {
        Utils.exitProgressDialog(progressBar);
        getNetInitData();
        if (entity != null) {
            if (Course != null) {
                ShareUtil.getShareInstance(this)
                        .setTitle(Course.getCourseName())//标题
                        .setContent(entity.getShareInfo())//内容
                        .setLogoUrl(Constants.MAIN_URL + Course.getLogo())//图片地址
                        .setUrl(entity.getBargainShareUrl())//分享地址
                        .build();
            }
        }
    }

    /**
     * The countdown's end resets the button text to "立即购买". For "payzf" and "Login" the reload
     * sets the text again through bottomState. "Bargain" reloads in the if-else and is not
     * reloaded twice.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvbusBargaining(MessageEvent event) {
        Log.i("TAg", "砍价的EventBus");
        // Lets the bargain helper handle the countdown end before the button text is reset below.
        if (event.type.equals("BargainCountDown")) {
            extractCourseDetails.onBargaining();
        }
        if (event.type.equals("Bargain")) {
            getNetInitData();
        } else if (event.type.equals("BargainCountDown")) {
            btCourseBuy.setText("立即购买");
        }
        if (TextUtils.equals(event.type, "payzf") || TextUtils.equals(event.type, "Login")) {
            getNetInitData();
        }
    }

    /**
     * Only closes the shared dialog; unlike successBargaining it reloads nothing.
     */
    @Override
    public void cancelDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * Packs the loaded course into a COURSE_BUY request and opens CourseBuyActivity with it under
     * the key "BuyBean". b is the bargain-purchase flag and bargain is the bargain amount.
     */
    @Override
    public void buyFunction(int b, double bargain) {
        BuyDataCourseAndClassEntity dataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        dataCourseAndClassEntity.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourse().getCourseId());
        firstBuyBean.setCourseName(entity.getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        firstBuyBean.setLogo(entity.getCourse().getLogo());
        firstBuyBean.setBargain(b);//是否砍价购买
        firstBuyBean.setBargainSumMoney(bargain);//砍价金额
        firstBuyBean.setTypePay("COURSE");
        //获取老师名字
        List<String> arrayName = new ArrayList<>();
        String teacherName = "";
        String teaName = "";
        int teacherList = entity.getTeacherList().size();
        // Null teachers are skipped. For example [A, null, B] gives arrayName [A, B].
        for (int j = 0; j < teacherList; j++) {
            if (entity.getTeacherList().get(j) != null) {
                arrayName.add(entity.getTeacherList().get(j).getName());
            }
        }
        // Each name gets a trailing comma, which the last pass trims: "A,B," becomes "A,B". With
        // no names, teacherName stays "".
        for (int k = 0; k < arrayName.size(); k++) {
            teaName = teaName + arrayName.get(k) + ",";
            if (k == arrayName.size() - 1) {
                teacherName = teaName.substring(0, teaName.length() - 1);
            }
        }
        Log.i("TAG", "老师的人名：" + teacherName);
        firstBuyBean.setTeacherName(teacherName);
        dataCourseAndClassEntity.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(KpointDetailsActivity.this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", dataCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index 2 is the comments page, where the comment input replaces the buy bar; every other page
     * shows the buy bar again.
     */
    @Override
    public void onPageSelected(int position) {
        Log.i("TAG", "position==" + position);
        if (position == 2) {
            rlCourseComment1.setVisibility(View.VISIBLE);
            rlBottomCourse.setVisibility(View.GONE);
        } else {
            rlBottomCourse.setVisibility(View.VISIBLE);
            rlCourseComment1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Makes the back, share and collection icons and the title visible.
     */
    private void setTitleHide() {
        ivBack.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        tvCenter.setText("课程详情");
        tvCenter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}

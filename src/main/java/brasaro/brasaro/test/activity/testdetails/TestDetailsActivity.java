/*
 * Shows one paper's details and decides what its main button does. The paper is picked by the
 * "memberPaperId" intent extra. initData wires the views, scroll/tab syncing and EventBus, then
 * asks the presenter to load. The presenter hands the response to showData, which runs
 * initBottomButton, DisplayData and addBottom in that order. Shared fields (entity, queryPaper,
 * sellType, nextDoIt, BARGAININGSTATE) come from each load and are read later by onViewClicked.
 * That method routes on sellType and, for timed exams, on the label initBottomButton put on
 * btTestBuy. Payment, login and "next_do_it" events, resuming on exam types and bargain success
 * all trigger a reload of the same paper.
 */
package brasaro.brasaro.test.activity.testdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.CountdownActivity;
import brasaro.brasaro.activity.buynowtwo.ExaminationBuyActivity;
import brasaro.brasaro.activity.extract.BargainInterface;
import brasaro.brasaro.activity.extract.ExtractCourseDetails;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.entity.BaoMingEntity;
import brasaro.brasaro.entity.BargainingEntity;
import brasaro.brasaro.entity.LikeEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.passthrough.PassThroughActivity;
import brasaro.brasaro.test.activity.practise.PractiseActivity;
import brasaro.brasaro.test.activity.practise_order.PractiseOrderActivity;
import brasaro.brasaro.test.activity.result.ResultActivity;
import brasaro.brasaro.test.adapter.TestContentAdapter;
import brasaro.brasaro.test.adapter.TestRecommendedAdapter;
import brasaro.brasaro.test.adapter.TestRecyclerViewLatestAdapter;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.test.extract.TestExtractClass;
import brasaro.brasaro.test.utlis.TestUtlis;
import brasaro.brasaro.test.view.ScrollChangedScrollView;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.GlobalUtils;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.ShareUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.NoScrollListView;
import brasaro.brasaro.view.TestRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容详情
 */
public class TestDetailsActivity extends MVPBaseActivity<TestDetailsContract.View, TestDetailsPresenter> implements TestDetailsContract.View, BargainInterface {
    /**
     * Title-bar views; initData makes all four visible and sets the centre text, and the share and
     * collection icons are handled in onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Filled by DisplayData with the paper name; the tv_examination_* fields below are filled
     * there too.
     */
    @BindView(R.id.test_title_content)
    TextView testTitleContent;

    @BindView(R.id.tv_examination_type)
    TextView tvExaminationType;
    @BindView(R.id.tv_examination_difficult)
    TextView tvExaminationDifficult;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_examination_time)
    TextView tvExaminationTime;
    @BindView(R.id.tv_examination_buy)
    TextView tvExaminationBuy;
    @BindView(R.id.tv_examination_number)
    TextView tvExaminationNumber;
    @BindView(R.id.tv_examination_timushu)
    TextView tvExaminationTimushu;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;

    /**
     * Bottom navigation tabs, rebuilt by addBottom on every load; selecting a tab scrolls
     * anchorBodyContainer, and manual scrolling selects a tab in turn.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Made visible only for an examPackage paper whose response carries a paper list, together
     * with lvContentTest.
     */
    @BindView(R.id.view_test_details)
    View viewTestDetails;
    @BindView(R.id.tv_introduce_test)
    TextView tvIntroduceTest;
    @BindView(R.id.lv_content_test)
    NoScrollListView lvContentTest;
    /**
     * Horizontal list of the latest users; hidden when the response has no users.
     */
    @BindView(R.id.recyclerview_test)
    TestRecyclerView recyclerviewTest;
    /**
     * Boundary used for scroll syncing: scroll positions past its top map to tab 1, and tab 1
     * scrolls to its top plus 70.
     */
    @BindView(R.id.view_rv_top)
    View viewRvTop;
    @BindView(R.id.tv_test_recommended)
    TextView tvTestRecommended;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    /**
     * Opens the advisory screen through GlobalUtils.startAdvisory.
     */
    @BindView(R.id.ib_information_test)
    RelativeLayout ibInformationTest;
    /**
     * Opens the last result; shown or hidden by initBottomButton from lastPaperRecord, paperRecord
     * and the sell type.
     */
    @BindView(R.id.bt_test_last)
    Button btTestLast;
    /**
     * Main action button; its text is both output of initBottomButton and input to onViewClicked
     * for examTimed papers, so label strings must match in both places.
     */
    @BindView(R.id.bt_test_buy)
    Button btTestBuy;
    /**
     * Random and error-practice buttons are made visible only for practiceQuestion papers.
     */
    @BindView(R.id.bt_test_random)
    Button btTestRandom;
    @BindView(R.id.bt_test_error)
    Button btTestError;

    private TestDetailsEntity testDetailsEntity;
    /**
     * Entity of the latest successful response; replaced on each showData and null until the first
     * one arrives, yet read by onViewClicked and successBargaining.
     */
    private TestDetailsEntity.EntityBean entity;
    /**
     * Paper id from the intent, 0 when the extra is missing; used for every reload and passed on
     * as "id" or "paperId" to the practice and answer screens.
     */
    private int memberPaperId;
    /**
     * Paper part of the response, used for prices, question counts, exam times and as the purchase
     * payload in buyFunction.
     */
    private TestDetailsEntity.EntityBean.QueryPaperBean queryPaper;
    private List<String> testStringName;
    /**
     * Set only for examPackage papers; the package's bt_test_buy click reads its first element.
     */
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    private TestContentAdapter testContentAdapter;
    private Intent getIntent;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    private ExtractCourseDetails extractCourseDetails;
    private ProgressDialog progressDialog;
    /**
     * "1" when the last MessageEvent for an examPaper carried message "1"; initBottomButton then
     * labels the button "继续做题" instead of the paper's buttonTitle.
     */
    private String nextDoIt = "0";
    /**
     * Copied from entity.getLastPaperRecord() in initBottomButton; a value above 0 can reveal
     * btTestLast.
     */
    private int lastPaperRecord;//跳转上次结果需要，判断上次是否做过
    private String sellType;//跳转上次结果需要，判断上次是否是查看考卷
    private boolean baoMingSuccess;


    /**
     * Layout inflated for this screen by the MVP base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_details;
    }

    /**
     * Set true by a touch DOWN or MOVE on the scroll view and false right before a tab-driven
     * scroll, so only scrolling by hand can move the tab selection.
     */
    private boolean tagFlag = false;          //标识过滤标签，解决滚动过程中切换不断调动的bug
    @BindView(R.id.anchor_bodyContainer)
    ScrollChangedScrollView anchorBodyContainer;
    /**
     * Tab index last selected by scroll syncing; refreshContent2NavigationFlag compares against it
     * so the same tab is not reselected on every scroll step.
     */
    private int lastTagIndex = 0;          //记录上次切换到前一个的位置，确保滚到底部或顶部的时候 也能切换到状态
    /**
     * Spinner kept apart from progressDialog for bargaining; created on the bargain click and
     * dismissed by successBargaining or cancelDialog.
     */
    private ProgressDialog progressBar;


    /**
     * Sets up views, extras, helpers and listeners before the load request, which is issued last
     * so showData finds testExtractClass and the tab listener in place.
     */
    @Override
    protected void initData() {
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("内容详情");
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);

        getIntent = getIntent();
        memberPaperId = getIntent.getIntExtra("memberPaperId", 0);
        extractCourseDetails = new ExtractCourseDetails();
        testExtractClass = new TestExtractClass();
        // Registration is matched by the unregister in onDestroy; without it the three @Subscribe
        // handlers receive nothing.
        EventBus.getDefault().register(this);

        installListener();
        tabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        //默认滚动到顶部
        anchorBodyContainer.scrollTo(0, 0);
        //防止抢焦点
        recyclerviewTest.setFocusable(false);
        lvRecommendTest.setFocusable(false);
        //默认滚动到顶部
        anchorBodyContainer.fullScroll(ScrollView.FOCUS_UP);
        mPresenter.getNetData(memberPaperId);
    }

    private String string = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!string.equals("")) {
            getIntent = getIntent();
            memberPaperId = getIntent.getIntExtra("memberPaperId", 0);
            extractCourseDetails = new ExtractCourseDetails();
            testExtractClass = new TestExtractClass();
        }
    }

    /**
     * Reloads only for examTimed and examPaper papers, so their button reflects attempts or
     * results made in the screens launched from here; sellType is null before the first load, so
     * the first resume does not load twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(sellType, "examTimed")) {
            mPresenter.getNetData(memberPaperId);
        } else if (TextUtils.equals(sellType, "examPaper")) {
            mPresenter.getNetData(memberPaperId);
        }
    }

    private void installListener() {
        // Returning false leaves the event to the scroll view, so this listener only records that
        // the user is scrolling.
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    tagFlag = true;
                }
                return false;
            }
        });
        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (tagFlag)    //标识是手动滑动，而不是切换标签动画
                    scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isStop) {
                // Scroll-stop events are only logged.
                Log.i("TAG", "boolean===完成了" + isStop);
            }
        });
    }

    /**
     * 支付成功、登录成功或继续做题后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, priority = 100, sticky = false)
    public void onEventMainThread(MessageEvent event) {
        // Runs on an EventBus background thread (ASYNC) with priority 100; payment, login and
        // "next_do_it" all just reload the paper, and the response rebuilds the buttons.
        if (TextUtils.equals(event.type, "payzf") || TextUtils.equals(event.type, "Login")) {//登录成功刷新
            mPresenter.getNetData(memberPaperId);
        } else if (TextUtils.equals(event.type, "next_do_it")) {

            mPresenter.getNetData(memberPaperId);
        }
    }

    //提交答案成功后，是否需要继续做题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNextDoIt(MessageEvent event) {
        // Every MessageEvent reaches this handler too, whatever its type; only examPaper papers
        // react, and only messages "0" and "1" change nextDoIt and the button text.
        if (TextUtils.equals(sellType, "examPaper")) {
            if (event.message.equals("0")) {
                nextDoIt = "0";
                btTestBuy.setText("立即做题");
            } else if (event.message.equals("1")) {
                nextDoIt = "1";
                btTestBuy.setText("继续做题");
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEntity event) {
        // Reopens ordered practice for this paper when the event asks for another round; "again"
        // is 1 and the id goes as a String, as in the practiceQuestion click path.
        if (event.isAgain()) {
            Intent intent = new Intent();
            intent.putExtra("id", memberPaperId + "");
            intent.putExtra("type", "Practise");
            intent.putExtra("again", 1);
            intent.setClass(TestDetailsActivity.this, PractiseOrderActivity.class);
            startActivity(intent);

        }

    }

    /**
     * True means the paper is not in favourites yet, so the next tap adds it; showData resets it
     * from isIsFavorites on every load.
     */
    private boolean isCollection = true;

    @OnClick({R.id.iv_back, R.id.ib_information_test, R.id.iv_share, R.id.iv_collection, R.id.bt_test_last, R.id.bt_test_buy, R.id.bt_test_random, R.id.bt_test_error})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_information_test:
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.iv_share:
                // Constants.ID of 0 means no logged-in user; otherwise the paper name serves as
                // both share title and share text.
                if (Constants.ID == 0) {
                    // 还没登录，去登录
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    ShareUtil.getShareInstance(this).setTitle(entity.getQueryPaper().getName())
                            .setContent(entity.getQueryPaper().getName())
                            .setUrl(entity.getQueryPaper().getShareUrl())
                            .setLogoUrl("")
                            .build();
                }
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    // 还没登录，去登录
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // The flag flips before the helper runs, so the next tap does the opposite
                    // action whatever the outcome of this one; the icon view is handed to the
                    // helper.
                    if (isCollection) {
                        isCollection = false;
                        testExtractClass.TestCollention(this, queryPaper.getId(), ivCollection);

                    } else {
                        isCollection = true;

                        testExtractClass.TestNoCollection(this, queryPaper.getId(), ivCollection);
                    }
                }

                break;
            case R.id.bt_test_last:
                if (Constants.ID == 0) {
                    // 还没登录，去登录
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                //查看上一次考卷
                if (entity.getLastPaperRecord() == 0) {
                    Log.i("TAG", "上次结果，数据为空");
                    return;
                } else {
                    Log.i("TAG", "上次结果，数据为空=" + entity.getLastPaperRecord());
                    intent.setClass(this, ResultActivity.class);
                    intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));
                    startActivity(intent);
                }
                break;
            case R.id.bt_test_random:
                // 随机只做30题
                if (Constants.ID == 0) {
                    // 还没登录，去登录
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // Random practice asks for 30 questions of this paper and passes the id as an int,
                // unlike the String id used for PractiseOrderActivity.
                intent.setClass(this, PractiseActivity.class);
                intent.putExtra("questionsNum", 30);
                intent.putExtra("id", memberPaperId);
                intent.putExtra("type", "Practise");
                startActivity(intent);
                break;
            case R.id.bt_test_error:
                // 错题练习: no qstId, so the user's wrong questions, at most 30 of them
                intent.setClass(this, PractiseActivity.class);
                intent.putExtra("questionsNum", 30);
                intent.putExtra("type", "Error");
                startActivity(intent);
                break;
            case R.id.bt_test_buy:
                if (Constants.ID == 0) {
                    // 还没登录，去登录
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }

                // Unbought papers either bargain or buy and always return, so the attempt-limit
                // check at the end of this case is skipped for them.
                if (!entity.isIsOk()) {//用户没有购买此试卷

                    // BARGAININGSTATE becomes "BARGAINING" in initBottomButton when the response
                    // had a bargain activity and the user has neither bought nor VIP access.
                    if (BARGAININGSTATE.equals("BARGAINING")) {

                        if (entity.getBargainActivityDto() != null) {

                            // The spinner is shown before the dialog helper runs and is closed
                            // later through successBargaining or cancelDialog of this
                            // BargainInterface.
                            progressBar = new ProgressDialog(this);
                            Utils.showProgressDialog(progressBar);
                            // A new bargain is started with the activity's id; an existing one is
                            // viewed with the publish record's id, both along with the activity
                            // itself.
                            if (entity.getBargainPublishDto() == null) {//开始砍价
                                int id = entity.getBargainActivityDto().getId();
                                extractCourseDetails.bargainingDialog("firstBargaining", this, id, entity.getBargainActivityDto());
                            } else if (entity.getBargainPublishDto() != null) {//已经开始砍价，查看砍价
                                int id = entity.getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", this, id, entity.getBargainActivityDto());
                            }
                        }
                        return;

                    } else {

                        // Plain purchase: bargain state 0 and a bargain sum of 0.
                        buyFunction(0, 0);
                        return;
                    }
                } else {
                    Log.e("TAG", "开始做题的数据类型=:" + sellType);
                    long startMs, endMs;//毫秒
                    double delay;
                    boolean validDay;
                    // Current time in milliseconds, used below by the third timed-exam check.
                    long time = new Date().getTime();
                    // Each sell type with questions opens its own screen; a paper with a question
                    // count of 0 only shows the "no questions" toast.
                    if (TextUtils.equals(sellType, "passThrough")) {
                        if (queryPaper.getQstCount() > 0) {
                            intent.setClass(this, PassThroughActivity.class);
                            intent.putExtra("id", memberPaperId);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                        }
                    } else if (TextUtils.equals(sellType, "examPackage")) {
                        // A package delegates to its content adapter as if the first contained
                        // paper, at index 0, had been tapped, and returns before the attempt
                        // check.
                        testContentAdapter.ContentItemlistener(paperList.get(0).getSellType(), 0);
                        return;
                    } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                        // 顺序做题
                        if (queryPaper.getQstCount() > 0) {
                            intent.setClass(this, PractiseOrderActivity.class);
                            intent.putExtra("id", memberPaperId + "");
                            intent.putExtra("type", "Practise");
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                        }
                    } else if (TextUtils.equals(sellType, "examPaper")) {
                        if (queryPaper.getQstCount() > 0) {
                            intent.setClass(this, AnswerActivity.class);
                            intent.putExtra("paperId", memberPaperId);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                        }
                    } else if (TextUtils.equals(sellType, "examTimed")) {
                        if (queryPaper.getQstCount() > 0) {
                            //判断状态
                            if (btTestBuy.getText().toString().equals("立即做题")) {
                                // Uses the validityType field set by DisplayData during the last
                                // load; a byDay paper takes no action on this label.
                                validDay = TextUtils.equals(validityType, "byDay");
                                String st = queryPaper.getStartExamTime();
                                String ed = queryPaper.getEndExamTime();
                                startMs = Utils.dateTimeMsLong(st);
                                endMs = Utils.dateTimeMsLong(ed);
                                // Minutes to milliseconds, as startMs is, for the last branch below.
                                delay = queryPaper.getDelayTime() * 1000 * 60;    //延时成绩 毫秒
                                long currentTime = new Date().getTime();
                                if (!validDay) {//限定了考试的时间段（点击查看考卷判断）
                                    // Before the start time, for example start 10:00 and now 9:50,
                                    // the countdown screen opens with the start and end times,
                                    // attempt count, address and cached user name and icon.
                                    if (startMs >= currentTime) {
                                        String address = queryPaper.getAddress();
                                        // 进入倒计时界面
                                        intent.setClass(this, CountdownActivity.class);
                                        intent.putExtra("time", st);
                                        intent.putExtra("name", queryPaper.getName());
                                        intent.putExtra("number", entity.getDoPaperRecordNum());
                                        intent.putExtra("address", address);
                                        intent.putExtra("endExamTime", ed);
                                        intent.putExtra("id", memberPaperId);
                                        String userName = SPCacheUtils.getString(this, "user_name");
                                        String userImage = SPCacheUtils.getString(this, "user_icon");
                                        intent.putExtra("userName", userName);
                                        intent.putExtra("userImg", userImage);
                                        startActivity(intent);
                                    } else if (currentTime < endMs && entity.isEnroll()) {//考试中
                                        intent.setClass(this, AnswerActivity.class);
                                        intent.putExtra("paperId", memberPaperId);
                                        intent.putExtra("type", "timed");
                                        startActivity(intent);
                                    } else if (time < (double) startMs + delay && entity.isEnroll()) {//考试中
                                        intent.setClass(this, AnswerActivity.class);
                                        intent.putExtra("paperId", memberPaperId);
                                        intent.putExtra("type", "timed");
                                        startActivity(intent);
                                    }

                                }
                            } else if (btTestBuy.getText().toString().equals("查看结果")) {
                                // Reached when the label is "查看结果"; a last record of 0 shows a
                                // toast, otherwise the result screen opens with that record id.
                                if (Constants.ID == 0) {
                                    // 还没登录，去登录
                                    intent.setClass(this, LoginPageActivity.class);
                                    startActivity(intent);
                                } else {
                                    //查看上一次考卷
                                    if (entity.getLastPaperRecord() == 0) {
                                        Log.i("TAG", "结果，数据为空");
                                        Toast.makeText(this, "没有考试结果", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        intent.setClass(this, ResultActivity.class);
                                        intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));
                                        startActivity(intent);
                                    }
                                }
                            } else if (btTestBuy.getText().toString().equals("立即报名")) {
                                // Enrollment request; the presenter answers through
                                // showBaoMingMessage, which turns the label to "立即做题" on success.
                                mPresenter.baoming(memberPaperId);


                            }

                        } else {
                            Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Only clicks that get past the returns above reach this check. The button locks
                // once the paper's attempts are used up (a joinFrequency of 0 is unlimited).
                if (entity.getJoinFrequency() > 0 && entity.getDoPaperRecordNum() >= entity.getJoinFrequency()) {
                    btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                    btTestBuy.setEnabled(false);
                    btTestBuy.setText("可做次数已满");
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Set by DisplayData from the paper and read by the examTimed click path; initBottomButton
     * reads the paper's value directly instead.
     */
    String validityType;
    private String validityData;
    /**
     * Empty until a load finds a bargain activity for an unbought, non-VIP paper.
     */
    private String BARGAININGSTATE = "";
    private String SETSHARE = "false";

    /**
     * On success, initBottomButton runs before DisplayData, so it cannot rely on fields
     * DisplayData sets; addBottom then rebuilds tabs and lists. On failure only the server message
     * is shown and the previous entity stays.
     */
    @Override
    public void showData(TestDetailsEntity testDetailsEntity) {
        if (testDetailsEntity.isSuccess()) {
            this.entity = testDetailsEntity.getEntity();
            queryPaper = entity.getQueryPaper();
            recommendPaperList = entity.getRecommendPaperList();
            initBottomButton();
            DisplayData();
            addBottom();
            // Keeps isCollection and the icon in step with the server's favourite flag.
            if (entity.isIsFavorites()) {
                isCollection = false;
                ivCollection.setImageResource(R.drawable.collect_click);
            } else {
                isCollection = true;
                if (ivCollection != null)
                    ivCollection.setImageResource(R.drawable.collect);
            }

        } else {
            Utils.setToast(this, testDetailsEntity.getMessage());
        }
    }

    @Override
    public void showBaoMingMessage(BaoMingEntity baoMingEntity) {
        // A successful enrollment changes the label, so the next click on an examTimed paper goes
        // down the "立即做题" path instead of enrolling again.
        baoMingSuccess = baoMingEntity.isSuccess();
        if (baoMingEntity.isSuccess()) {
            btTestBuy.setText("立即做题");
        } else {
            Toast.makeText(this, baoMingEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Picks price display, button labels and button visibility from purchase state, VIP,
     * bargaining and the sell type. A user who is not logged in gets a toast, and all buttons keep
     * their previous state.
     */
    private void initBottomButton() {
        boolean isBuy = entity.isIsOk();
        boolean isVip = entity.isHasVip();
        TestDetailsEntity.EntityBean.PaperRecordBean paperRecord = entity.getPaperRecord();
        // Same object as the queryPaper field, taken from the new entity.
        TestDetailsEntity.EntityBean.QueryPaperBean queryPaper = entity.getQueryPaper();
        sellType = queryPaper.getSellType();
        if (Constants.ID <= 0) {
            Utils.setToast(this, "请登录做题");
            return;
        }
        // Neither bought nor VIP: a bargain activity shows the bargaining panel, with "查看砍价" once
        // a bargain is published and "我要砍价" before; otherwise the price and "立即购买".
        if (!isBuy && !isVip) {
            // 此试卷可议价，更改状态
            if (entity.getBargainActivityDto() != null) {

                BARGAININGSTATE = "BARGAINING";
                llBargaining.setVisibility(View.VISIBLE);
                tvTestPrice.setVisibility(View.GONE);

                if (entity.getBargainPublishDto() != null) {

                    btTestBuy.setText("查看砍价");

                } else {
                    btTestBuy.setText("我要砍价");
                }


                // Prices are truncated by the int cast, so an original price of 19.9 shows as
                // "19".
                tvOriginalPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getOriginalPrice()));
                tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
                tvTestPrice.setText("¥ " + entity.getQueryPaper().getSellingPrice());

            } else {
                tvTestPrice.setVisibility(View.VISIBLE);
                llBargaining.setVisibility(View.GONE);
                tvTestPrice.setText("¥ " + queryPaper.getSellingPrice());
                btTestBuy.setText("立即购买");
            }
        } else {
            tvTestPrice.setVisibility(View.VISIBLE);
            // A price of 0 shows "免费" even for VIP users because it is checked first.
            if (0 == queryPaper.getSellingPrice()) {
                tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                tvTestPrice.setText("免费");
            } else if (isVip) {
                tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                tvTestPrice.setText("VIP免费");
            } else {
                tvTestPrice.setText("¥" + queryPaper.getSellingPrice() + "");
            }

            if (TextUtils.equals(sellType, "passThrough")) {
                btTestLast.setVisibility(View.GONE);
            } else {
                // The last-result button shows only when an earlier record exists and the paper is
                // not ordered practice.
                lastPaperRecord = entity.getLastPaperRecord();
                if (lastPaperRecord > 0) {
                    if (TextUtils.equals(entity.getQueryPaper().getSellType(), "practiceQuestion")) {
                        //顺序练习隐藏上次结果
                        btTestLast.setVisibility(View.GONE);
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                    }
                } else {
                    btTestLast.setVisibility(View.GONE);
                }
            }
            // examPaper first sets the label from nextDoIt and paperRecord, then may lock the
            // button, and otherwise sets the same labels again while also hiding btTestLast when
            // there is no paper record.
            if (TextUtils.equals(sellType, "examPaper")) {
                String buttonTitle = entity.getQueryPaper().getButtonTitle();
                //考试次数
                int joinFrequency = entity.getJoinFrequency();
                //做过考卷次数
                int doPaperRecordNum = entity.getDoPaperRecordNum();
                if (TextUtils.equals(nextDoIt, "1")) {
                    //继续做题
                    if (paperRecord == null) {
                        btTestBuy.setText("继续做题");
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                        btTestBuy.setText("继续做题");
                    }
                } else {
                    if (paperRecord == null) {
                        btTestBuy.setText(buttonTitle);
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                        btTestBuy.setText(buttonTitle);
                    }
                }
                // Equivalent to doPaperRecordNum >= joinFrequency with a limit set; a
                // joinFrequency of 0 never locks.
                if (joinFrequency > 0 && (joinFrequency == doPaperRecordNum || doPaperRecordNum > joinFrequency)) {

                    btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                    btTestBuy.setEnabled(false);
                    btTestBuy.setText("可做次数已满");
                    return;
                }
                if (TextUtils.equals(nextDoIt, "1")) {
                    //继续做题
                    if (paperRecord == null) {
                        btTestLast.setVisibility(View.GONE);
                        btTestBuy.setText("继续做题");
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                        btTestBuy.setText("继续做题");
                    }
                } else {
                    if (paperRecord == null) {
                        btTestLast.setVisibility(View.GONE);
                        btTestBuy.setText(buttonTitle);
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                        btTestBuy.setText(buttonTitle);
                    }
                }

            } else if (TextUtils.equals(sellType, "passThrough")) {
                btTestBuy.setText("立即闯关");
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                btTestRandom.setVisibility(View.VISIBLE);
                btTestError.setVisibility(View.VISIBLE);
                btTestBuy.setText("顺序做题");
            } else if (TextUtils.equals(sellType, "examTimed")) {
                // examTimed state: no attempts left locks the button; a time-limited paper is
                // labelled by where now falls against start, end and start plus delay, and by
                // enrollment.
                long startMs, endMs, time;//毫秒
                double delay;
                boolean validDay;
                Log.e("TAG", "开始做题的数据类型=:" + sellType);

                // Read from this response: DisplayData, which sets validityType, runs after this method.
                validDay = TextUtils.equals(queryPaper.getValidityType(), "byDay");
                String st = queryPaper.getStartExamTime();
                String ed = queryPaper.getEndExamTime();
                startMs = Utils.dateTimeMsLong(st);
                endMs = Utils.dateTimeMsLong(ed);
                delay = queryPaper.getDelayTime() * 1000 * 60;    //延时成绩 毫秒
                time = new Date().getTime();//现在时间的毫秒
                // Checked before any time rule, so a paper with no remaining attempts is locked at
                // every hour.
                if (entity.getRemainderDoPaperRecordNum() == 0) {
                    //剩余次数为0
                    btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                    btTestBuy.setEnabled(false);
                    btTestBuy.setText("可做次数已满");
                } else if (!validDay) {//全天或限定了考试的时间段
                    if (startMs >= time) {
                        //未到考试开始时间/当前时间在开始时间之前（点击报名）
                        if (entity.isEnroll()) {
                            btTestBuy.setText("立即做题");
                        } else {
                            btTestBuy.setText("立即报名");
                        }
                    } else if (time < endMs && entity.isEnroll()) {
                        //在考试时间内已报名，超过延时则置灰按钮
                        if (queryPaper.getTimeType().equals("TimeSlot")) {
                            btTestBuy.setText("立即做题");
                        } else {
                            if (time > ((double) startMs + delay)) {
                                btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                btTestBuy.setEnabled(false);
                                btTestBuy.setText("正在考试");
                            } else {
                                btTestBuy.setText("立即做题");
                            }

                        }

                    } else if (time > endMs && entity.isEnroll()) {
                        //过了考试时间
                        btTestBuy.setText("查看结果");

                    } else {
                        //（已报名）大于开始时间，切小于开始时间+延时间，立即做题
                        if (time < (double) startMs + delay && entity.isEnroll()) {
                            btTestBuy.setText("立即做题");
                        } else if (time > (double) startMs + delay && entity.isEnroll()) {
                            //（已报名）大于开始时间+延时间，置灰按钮
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("正在考试");
                        } else {

                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("正在考试");
                        }

                    }

                }

                // Timed exams never show the last-result button.
                btTestLast.setVisibility(View.GONE);


            } else {
                // Other sell types use the paper's buttonTitle, falling back to "立即做题" when it is
                // null or empty.
                String buttonTitle = entity.getQueryPaper().getButtonTitle();
                if (paperRecord == null) {
                    btTestLast.setVisibility(View.GONE);
                } else {
                    btTestLast.setVisibility(View.VISIBLE);
                }

                if (buttonTitle == null || buttonTitle.isEmpty()) {
                    btTestBuy.setText("立即做题");
                } else {
                    btTestBuy.setText(buttonTitle);
                }
            }

        }

    }

    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_test_price)
    TextView tvTestPrice;
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;

    /**
     * Fills the info block from queryPaper and stores validityType and validityData for the timed
     * click path.
     */
    private void DisplayData() {

        sellType = queryPaper.getSellType();
        String selltype = TestUtlis.Selltype(sellType);

        tvExaminationType.setText(selltype);
        String level = queryPaper.getLevel();
        String levelString = "";

        // Unknown or missing levels leave the difficulty text empty.
        if (TextUtils.equals(level, "simple")) {

            levelString = "简单";
        } else if (TextUtils.equals(level, "commonly")) {
            levelString = "中等";

        } else if (TextUtils.equals(level, "difficulty")) {
            levelString = "困难";

        }
        tvExaminationDifficult.setText(levelString);
        validityType = queryPaper.getValidityType();
        validityData = queryPaper.getValidityData();
        // byDay papers show a total of days; any other validity type shows validityData as the
        // deadline text.
        if (TextUtils.equals(validityType, "byDay")) {
            tvTestTime.setText("总天数");
            tvExaminationTime.setText("共" + validityData + "天");
        } else {
            tvTestTime.setText("截止日期");
            tvExaminationTime.setText(validityData);
        }
        tvExaminationBuy.setText(queryPaper.getVirtualSell() + "人");
        // Only examPaper and examTimed show an attempt limit, with 0 meaning unlimited; all other
        // types always show "无限次".
        if (TextUtils.equals(sellType, "examPaper")) {
            int number = queryPaper.getJoinFrequency();
            if (number == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(number + "次");
            }
        } else if (TextUtils.equals(sellType, "examTimed")) {
            // 考试次数
            int number = queryPaper.getJoinFrequency();
            if (number == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(number + "次");
            }
        } else {
            tvExaminationNumber.setText("无限次");
        }
        tvExaminationTimushu.setText(queryPaper.getQstCount() + "题");
        tvExaminationName.setText(queryPaper.getSubjectName());
        testTitleContent.setText(queryPaper.getName());

    }

    /**
     * Rebuilds the tab labels, introduction, package list, latest users and recommendations on
     * each load; an examPackage paper gets a middle "包含内容" tab, giving three tabs instead of two.
     */
    private void addBottom() {
        if (testStringName != null) {
            testStringName.clear();
            testStringName = null;
            Log.e("TAG", "=testStringName为空=");
        }
        testStringName = new ArrayList<>();
        //底部标签
        testStringName.add("介绍");
        if (TextUtils.equals(sellType, "examPackage")) {
            testStringName.add("包含内容");
        }
        testStringName.add("最新同学");
        //介绍
        tvIntroduceTest.setText(queryPaper.getInfo());
        if (TextUtils.equals(sellType, "examPackage")) {
            paperList = entity.getPaperList();
            // When paperList is null, the package list and its divider keep their previous
            // visibility and adapter.
            if (paperList != null) {
                lvContentTest.setVisibility(View.VISIBLE);
                viewTestDetails.setVisibility(View.VISIBLE);
                testContentAdapter = new TestContentAdapter(this, paperList, entity.isHasVip(), entity.isIsOk());
                lvContentTest.setAdapter(testContentAdapter);

            }
        }
        List<TestDetailsEntity.EntityBean.UserListBean> list = entity.getUserList();
        // A null or empty user list hides the latest-users row.
        if (list != null && list.size() > 0) {
            Log.e("entity", entity.getUserList() + "list的长度");
            recyclerviewTest.setVisibility(View.VISIBLE);
            //是否有最近学生数据
            TestRecyclerViewLatestAdapter testRecyclerViewLatestAdapter = new TestRecyclerViewLatestAdapter(this, list);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewTest.setLayoutManager(lm);
            recyclerviewTest.setAdapter(testRecyclerViewLatestAdapter);
        } else {
            recyclerviewTest.setVisibility(View.GONE);
        }

        //推荐试卷适配器
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(this, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);
        //底部标签
        tabLayout.removeAllTabs();//先移除所有的tab标签
        for (String tag : testStringName) {
            tabLayout.addTab(tabLayout.newTab().setText(tag));
        }
        GlobalUtils.setIndicator(tabLayout, 30, 30);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    /**
     * 根据scrollView滑动的位置刷新标签状态
     *
     * @param scrollView
     */
    private void scrollRefreshNavigationTag(NestedScrollView scrollView) {
        // Example: with viewRvTop at 1200, a scroll of 1300 selects tab 1 and 900 selects tab 0;
        // the three upper checks all lead to tab 1.
        if (scrollView == null)
            return;
        // Scrolling past viewRvTop yields index 1, anything above it yields index 0. lastTagIndex
        // stops the same tab being selected again on every scroll step.
        int currentTagIndex;
        int y = scrollView.getScrollY();
        if (y > lvRecommendTest.getTop()) {

            currentTagIndex = 1;
            refreshContent2NavigationFlag(currentTagIndex);
        } else if (y > tvTestRecommended.getTop()) {
            currentTagIndex = 1;
            refreshContent2NavigationFlag(currentTagIndex);

        } else if (y > viewRvTop.getTop()) {
            currentTagIndex = 1;
            refreshContent2NavigationFlag(currentTagIndex);

        } else {
            currentTagIndex = 0;
            refreshContent2NavigationFlag(currentTagIndex);
        }
    }


    /**
     * 底层标签切换监听
     */
    private class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        /**
         * Maps a tab to a scroll target: tab 0 goes 70 above the introduction, tab 1 goes 70 below
         * viewRvTop, and any other position scrolls to the bottom. Example: viewRvTop at 1200
         * gives scrollTo(0, 1275) after the extra 5.
         */
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            final int position = tab.getPosition();
            Log.e("TAG", "是否点击了tablayout。。。。" + position);
            //根据tag位置获取内容界限，然后让scrollView滚动到指定位置
            //position：标识
            int finalTargetY = 0;
            switch (position) {
                case 0:
                    finalTargetY = tvIntroduceTest.getTop()-70;
                    break;
                case 1:
                    finalTargetY = viewRvTop.getTop()+70;
                    break;
                default:
                    break;
            }
            final int finalTargetY1 = finalTargetY;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared so the scroll this causes is not treated as a manual one and does
                    // not change the tab back; the next touch sets it again.
                    tagFlag = false;       //表示是切换标签的动画
                    if (position != 2) {
                        anchorBodyContainer.scrollTo(0, finalTargetY1 + 5);
                    } else {
                        // 如果滚到底部，让anchorBodyContainer滚到底部
                        anchorBodyContainer.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            });
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * 手动刷新标签栏
     *
     * @param currentTagsFlag
     */
    private void refreshContent2NavigationFlag(int currentTagsFlag) {
        LogUtil.e("currentTagIndex===" + currentTagsFlag + "  tagFlag==" + tagFlag);
        if (lastTagIndex != currentTagsFlag && tagFlag) {
            tabLayout.setScrollPosition(currentTagsFlag, 0, true);
            tabLayout.getTabAt(currentTagsFlag).select();
            lastTagIndex = currentTagsFlag;
        }
    }

    /**
     * Loading spinner driven by the presenter around network requests.
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);

    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    private TestExtractClass testExtractClass;

    /**
     * Pairs with the EventBus registration in initData so the finished activity no longer receives
     * events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (testStringName != null) {
            testStringName.clear();
        }
        super.onDestroy();
    }

    /**
     * After a bargain succeeds, closes the bargain spinner, starts a reload with the loading
     * spinner, and opens a share sheet with the paper title plus the bargain's share text and URL.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean Entity) {
        Utils.exitProgressDialog(progressBar);
        showProgressDialog();
        mPresenter.getNetData(memberPaperId);

        entity.getQueryPaper();
        if (Entity != null && entity != null) {

            ShareUtil.getShareInstance(this).setTitle(entity
                    .getQueryPaper().getTitle())
                    .setContent(Entity.getShareInfo())
                    .setUrl(Entity.getBargainShareUrl())
                    .setLogoUrl("").build();
        }
    }


    /**
     * 取消进度条
     */
    @Override
    public void cancelDialog() {
        exitProgressDialog();
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * Opens the purchase screen with the current paper as a Serializable, the bargain state, the
     * bargain sum and the payment type "Test"; the plain buy click passes 0 and 0.
     */
    @Override
    public void buyFunction(int stateBargaining, double money) {
        Intent intent = new Intent();
        intent.setClass(this, ExaminationBuyActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("buy_test_entity", queryPaper);
        bundle.putInt("bargain", stateBargaining);
        bundle.putDouble("bargainSumMoney", money);
        bundle.putString("type_pay", "Test");
        intent.putExtras(bundle);

        startActivity(intent);
    }

}

/*
 * Shows one class's details and, from whether it has been bought, builds either a two-page
 * study/break pager with a sign-in button or a price panel whose buy button buys, starts a bargain
 * or opens the current bargain. initData registers with EventBus, creates the dialog and bargain
 * helper, then asks the presenter for data by classId; the presenter answers through showData,
 * which also sets `state` for the buy button. onViewClicked dispatches every bound click.
 * buyFunction packs the course into a purchase bundle for CourseBuyActivity. A "buyClass" event
 * closes the screen one second later.
 */
package brasaro.brasaro.clazz.activity.classdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.extract.BargainInterface;
import brasaro.brasaro.activity.extract.ExtractCourseDetails;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.clazz.activity.classsign.ClassSignActivity;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.clazz.fragment.class_container.ClassContainerFragment;
import brasaro.brasaro.entity.BargainingEntity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.view.SoftKeyBoardListener;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.ShareUtil;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain 班级详情
 */
public class ClassDetailActivity extends MVPBaseActivity<ClassDetailContract.View, ClassDetailPresenter> implements
        ClassDetailContract.View, ViewPager.OnPageChangeListener, BargainInterface,
        ClassContainerFragment.ShowOrHide {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_consulting)
    TextView tvConsulting;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.rl_bottom_out)
    RelativeLayout rlBottomOut;
    @BindView(R.id.ll_bottom_in)
    LinearLayout llBottomIn;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.iv_class_sign)
    ImageView ivClassSign;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_class_break)
    TextView tvClassBreak;
    /**
     * Created in initData. showProgressDialog shows it before a bargain dialog, and
     * exitProgressDialog closes it, including from successBargaining and cancelDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * The three `state` values choose what btn_buy does in onViewClicked. showData sets `state`
     * only on the unbought branch, and it starts as STATE_BUY.
     */
    private static final int STATE_BUY = 1;
    private static final int STATE_BARGAIN = 2;
    private static final int STATE_CHECK_BARGAIN = 3;
    private int state = STATE_BUY;

    /**
     * Read from the "classId" intent extra and 0 when the extra is absent. It is reused for the
     * refetch after bargaining and is passed on to the sign-in screen.
     */
    private int classId;
    private String courseName;
    /**
     * Latest response, stored even when it reports failure. The buy, bargain and share paths read
     * its entity and course from here.
     */
    private ClassDetailEntity classDetailEntity;
    /**
     * Last flag passed to isShow. 0 means the inner bottom bar is hidden while page 1 is selected,
     * so page 1 hides the bar until isShow reports a nonzero value.
     */
    private int showFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initData() {
        // Needed for onEventBuyFinish to receive events; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        mPresenter.first();
        classId = getIntent().getIntExtra("classId", 0);
        // The dialog and the bargain helper are created before the fetch and before any click,
        // because exitProgressDialog, showProgressDialog and the bargain cases dereference them.
        progressDialog = new ProgressDialog(this);
        extractCourseDetails = new ExtractCourseDetails();
        mPresenter.getNetData(classId);


        // Hides the inner bottom bar while the soft keyboard is up. On hide it shows the bar again
        // whatever showFlag or the current page is.
        SoftKeyBoardListener.setListener(ClassDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                llBottomIn.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                llBottomIn.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void showData(ClassDetailEntity entity) {
        // Stored before the success check, so a failed response still replaces the previous
        // entity.
        classDetailEntity = entity;
        Log.e("TAG", "showData: " + entity.isSuccess());
        // On failure it only toasts the server message and returns, leaving the views, the pager
        // and `state` unchanged.
        if (!entity.isSuccess()) {
            Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        ClassDetailEntity.EntityBean.CourseBean course = entity.getEntity().getCourse();
        courseName= course.getCourseName();
        tvTitle.setText(courseName);
        // Shown as "begin~end", each end shortened by Utils.timeToShort.
        tvTime.setText(Utils.timeToShort(course.getLiveBeginTime()) + "~" + Utils.timeToShort(course.getLiveEndTime()));
        tvSignNum.setText(course.getClockNum() + "");
        tvEvaluateNum.setText(course.getCommentNum() + "");
        tvStudentNum.setText(course.getBogusBuycount() + "");
        // isIsok selects the bought layout, with the sign-in icon, the inner bar and two pages,
        // over the price panel.
        if (entity.getEntity().isIsok()) {
            //已购买
            ivClassSign.setVisibility(View.VISIBLE);

            rlBottomOut.setVisibility(View.GONE);
            llBottomIn.setVisibility(View.VISIBLE);

            // Both pages get the same entity and differ only by "type". "in_study" sits at index 0
            // and "in_break" at index 1, matching tv_study to 0, tv_class_break to 1 and the cases
            // in onPageSelected.
            List<Fragment> fragments = new ArrayList<>();
            ClassContainerFragment study = new ClassContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "in_study");
            bundle.putSerializable("classDetailEntity", entity);
            study.setArguments(bundle);
            fragments.add(0, study);
            ClassContainerFragment classBreak = new ClassContainerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "in_break");
            bundle2.putSerializable("classDetailEntity", entity);
            classBreak.setArguments(bundle2);
            fragments.add(1, classBreak);
            // A limit of 2 keeps both pages' fragments alive while the user switches between them.
            vpContainer.setOffscreenPageLimit(2);
            vpContainer.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), fragments, null));

        } else {
            //未购买
            rlBottomOut.setVisibility(View.VISIBLE);
            llBottomIn.setVisibility(View.GONE);
            ivClassSign.setVisibility(View.GONE);
            tvPrice.setText("¥" + course.getCurrentPrice());
            tvOriginalPrice.setText("原价：" + course.getSourcePrice());
            // ORs the strike-through bit into the existing paint flags so the other flags stay as
            // they are.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线

            //判断是否有砍价活动，以及是否已发起砍价
            if (entity.getEntity().getBargainActivityDto() != null) {
                if (entity.getEntity().getBargainPublishDto() != null) {
                    // 砍价中
                    state = STATE_CHECK_BARGAIN;
                    btnBuy.setText("查看我的砍价");
                } else {
                    state = STATE_BARGAIN;
                    btnBuy.setText("我要砍价");
                }
            } else {
                //没有砍价 纯购买

                state = STATE_BUY;
                btnBuy.setText("立即购买");
            }


            // The unbought layout has a single "out" page, so the offscreen limit is 1.
            List<Fragment> fragments = new ArrayList<>();
            ClassContainerFragment f = new ClassContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "out");
            bundle.putSerializable("classDetailEntity", entity);
            f.setArguments(bundle);
            fragments.add(f);
            vpContainer.setOffscreenPageLimit(1);
            vpContainer.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), fragments, null));
        }
        // From here, page changes restyle the tabs and the bottom bar through onPageSelected.
        vpContainer.addOnPageChangeListener(this);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }


    @OnClick({R.id.tv_back, R.id.tv_consulting, R.id.btn_buy, R.id.iv_class_sign, R.id.tv_study, R.id.tv_class_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_consulting:
                //客服咨询
                Intent intent = new Intent();
                // Opens the consulting page with a VIEW intent that names the browser activity
                // explicitly by package and class.
                intent.setAction("android.intent.action.VIEW");

                Uri blogUrl = Uri.parse("http://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&cp=%20&cr=&cw=");
                intent.setData(blogUrl);
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                startActivity(intent);
                break;
            case R.id.btn_buy:

                // When Constants.ID is 0, nothing is bought. The app opens SearchSchoolInActivity
                // with NEW_TASK|CLEAR_TASK, which clears the current task, this screen included.
                if (Constants.ID == 0){
                    Intent intent2 = new Intent();
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent2.setClass(this, SearchSchoolInActivity.class);
                    startActivity(intent2);
                }else {
                    //购买 砍价
                    switch (state) {
                        case STATE_BUY:
                            // A plain purchase passes bargain 0 and bargain sum 0.
                            buyFunction(0, 0);
                            break;
                        case STATE_BARGAIN:
                            //新砍价
                            showProgressDialog();
                            if (classDetailEntity.getEntity().getBargainActivityDto() != null && classDetailEntity.getEntity().getBargainPublishDto() == null) {
                                // 获取活动id
                                int id = classDetailEntity.getEntity().getBargainActivityDto().getId();
                                // A new bargain uses the activity's id with "firstBargaining".
                                // Viewing uses the published bargain's id with "bargaining".
                                extractCourseDetails.bargainingDialog("firstBargaining", this, id, classDetailEntity.getEntity().getBargainActivityDto());
                            }
                            break;
                        case STATE_CHECK_BARGAIN:
                            //查看砍价
                            showProgressDialog();
                            if (classDetailEntity.getEntity().getBargainActivityDto() != null && classDetailEntity.getEntity().getBargainPublishDto() != null) {
                                // 获取已发起砍价的id
                                int id = classDetailEntity.getEntity().getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", this, id, classDetailEntity.getEntity().getBargainActivityDto());
                            }
                            break;
                    }
                }

                break;
            case R.id.iv_class_sign:
                //签到
                Intent signIntent = new Intent(this, ClassSignActivity.class);
                signIntent.putExtra("classId", classId);
                startActivity(signIntent);
                break;
            case R.id.tv_study:

                // Selecting the page fires onPageSelected, which restyles the tabs. Index 0 is the
                // "in_study" page and index 1 the "in_break" page.
                vpContainer.setCurrentItem(0);

                break;
            case R.id.tv_class_break:

                vpContainer.setCurrentItem(1);

                break;
        }
    }


    /**
     * Created in initData; receives this activity as its BargainInterface in bargainingDialog.
     */
    private ExtractCourseDetails extractCourseDetails;

    /**
     * 显示菊花
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps the white and color_c6 colours between the two tabs. Page 0 always shows the inner
        // bottom bar, and page 1 follows showFlag.
        switch (position) {
            case 0:
                tvStudy.setTextColor(getResources().getColor(R.color.White));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.color_c6));
                tvClassBreak.setTextColor(getResources().getColor(R.color.color_c6));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.White));
                llBottomIn.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStudy.setTextColor(getResources().getColor(R.color.color_c6));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.White));
                tvClassBreak.setTextColor(getResources().getColor(R.color.White));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.color_c6));
                // For example, after isShow(0), moving to page 1 hides the bar and moving back to
                // page 0 shows it again.
                if (showFlag==0){
                    llBottomIn.setVisibility(View.GONE);
                }else {
                    llBottomIn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 发起砍价成功
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean entityBean) {
        // Closes the dialog and refetches by classId so showData rebuilds the screen from the
        // server's current bargain data.
        exitProgressDialog();
        mPresenter.getNetData(classId);
        // Sharing needs both the bean and the course. The logo URL is Constants.MAIN_URL followed
        // by the course logo path.
        if (entityBean == null) return;
        if (classDetailEntity.getEntity().getCourse() == null) return;
        //分享砍价
        ShareUtil.getShareInstance(ClassDetailActivity.this).setTitle(classDetailEntity.getEntity().getCourse().getCourseName())
                .setContent(entityBean.getShareInfo())
                .setLogoUrl(Constants.MAIN_URL + classDetailEntity.getEntity().getCourse().getLogo())
                .setUrl(entityBean.getBargainShareUrl())
                .build();
    }

    @Override
    public void cancelDialog() {
        exitProgressDialog();
    }

    /**
     * 购买
     */
    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        // Builds a "CLASS_BUY" purchase whose FirstBuyBean is typed "COURSE". It copies course id,
        // name, current price and logo from the latest entity and passes the bargain arguments
        // through unchanged.
        BuyDataCourseAndClassEntity entity = new BuyDataCourseAndClassEntity();
        entity.setType("CLASS_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(classDetailEntity.getEntity().getCourse().getCourseId());
        firstBuyBean.setCourseName(classDetailEntity.getEntity().getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(classDetailEntity.getEntity().getCourse().getCurrentPrice());
        firstBuyBean.setLogo(classDetailEntity.getEntity().getCourse().getLogo());
        firstBuyBean.setBargain(bargain);
        firstBuyBean.setBargainSumMoney(bargainSumMoney);
        firstBuyBean.setTypePay("COURSE");
        // Null teachers are skipped and the rest are joined with commas. ["A","B"] gives "A,B,",
        // and at the last index the trailing comma is cut, giving "A,B". An empty list leaves
        // teacherName as "".
        if (classDetailEntity.getEntity().getTeacherList() != null) {
            //群老师名字 string
            int nameSize = classDetailEntity.getEntity().getTeacherList().size();
            ArrayList<String> nameList = new ArrayList<String>();
            String stringBuilder = "";
            String teacherName = "";
            for (int i = 0; i < nameSize; i++) {

                if (classDetailEntity.getEntity().getTeacherList().get(i) != null) {
                    nameList.add(classDetailEntity.getEntity().getTeacherList().get(i).getName());
                }
            }
            //拼接成string,
            for (int i = 0; i < nameList.size(); i++) {
                stringBuilder += nameList.get(i) + ",";
                if (i == nameList.size() - 1) {
                    //去除最后一位
                    teacherName = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
            }
            firstBuyBean.setTeacherName(teacherName);
        }
        entity.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(ClassDetailActivity.this, CourseBuyActivity.class);
        Bundle bundleAll = new Bundle();
        // CourseBuyActivity receives the whole purchase as the Serializable extra "BuyBean".
        bundleAll.putSerializable("BuyBean", entity);
        intent.putExtras(bundleAll);
        startActivity(intent);
    }

    /**
     * 接收购买成功通知
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.POSTING)
    public void onEventBuyFinish(MessageEvent messageEvent) {
        // Only the "buyClass" type acts. A new thread waits 1000 ms and then finishes this screen,
        // and other event types are ignored.
        if (TextUtils.equals(messageEvent.type, "buyClass")) {
            //延时一秒后关闭页面
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据flag显示或隐藏底部按钮，0为隐藏
     *
     * @param flag
     */
    @Override
    public void isShow(int flag) {
        // Stored so onPageSelected makes the same choice when page 1 is selected again. The
        // visibility applied here takes effect at once, whichever page is showing.
        showFlag=flag;
        if (flag==0){
            llBottomIn.setVisibility(View.GONE);
        }else {
            llBottomIn.setVisibility(View.VISIBLE);
        }
    }
}

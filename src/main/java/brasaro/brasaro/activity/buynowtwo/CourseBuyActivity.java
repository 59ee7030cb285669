/*
 * Shows one course's price and coupons and hands the purchase to an embedded payment fragment.
 * onCreate reads the intent bean, sets the mode and starting prices, attaches BuyPublicFragment
 * and fetches the coupon list. The fragment later calls Balance, which fills the course card for
 * the chosen mode. Picking a coupon opens UseCouponActivity, and its result starts a server check
 * whose returned price, minus any bargain amount, replaces the shown total. The buy button copies
 * price, mode, ids and the chosen couponType into the fragment, and FinlishActivity, called back
 * after payment, posts an EventBus message before closing.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.UseCouponActivity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.entity.CoumEntity;
import brasaro.brasaro.entity.CouponsBuyEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checkout screen for one course. It runs in "anew" mode, paying an existing order from
 * getTwoBuyBean(), or "COURSE_BUY" / "CLASS_BUY" mode, a new purchase from getFirstBuyBean(). Payment itself is
 * handled by the hosted BuyPublicFragment.
 */
public class CourseBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.playNum)
    TextView playNum;
    @BindView(R.id.tv_coupom_number)
    TextView tvCoupomNumber;
    @BindView(R.id.tv_title_coupom)
    TextView tvTitleCoupom;
    @BindView(R.id.ll_title_coupom)
    LinearLayout llTitleCoupom;
    @BindView(R.id.tv_yw_coupon)
    TextView tvYwCoupon;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.bt_buy)
    Button btBuy;
    /**
     * Held so onDestroy can release the ButterKnife view bindings.
     */
    Unbinder mUnbinder;
    /**
     * Retrofit client for the two coupon endpoints, created once in onCreate.
     */
    private CourseBuyINterface courseBuyINterface;
    /**
     * Kept so onDestroy can cancel the coupon-list request if it is still running.
     */
    private Subscription couponSubscription;
    /**
     * Kept for the same reason for the coupon-check request started from onActivityResult.
     */
    private Subscription useCouponSubscription;
    /**
     * Mode flag that becomes "anew" only for the existing-order type; every branch in this class
     * compares it with "anew", so any other value means a new purchase.
     */
    private String anew = "1";
    /**
     * Handed to the fragment at checkout; in anew mode it holds the order amount instead.
     */
    private double currentPrice = 0;//课程卖的价格
    /**
     * The same price as a string, handed to the fragment's setPayprice.
     */
    private String payprice = "0";
    /**
     * Set only in new-purchase mode, to the course id used for the coupon query.
     */
    private String typeIDAndaccount;
    /**
     * Taken from the first-buy bean and passed to the fragment only for new purchases; stays 0 in
     * anew mode.
     */
    private int bargainPublishId = 0;
    /**
     * Subtracted from the displayed total in initDataOne and after a coupon check; stays 0.0 in
     * anew mode.
     */
    private double bargainSumMoney = 0.0; //砍价金额
    private int TestCourseType = 0;
    private String payment;
    private ArrayList<String> stringList = new ArrayList<>();
    private String text = "";
    /**
     * Created in onCreate, with this activity registered as both its CourseBuy and its finish
     * callback.
     */
    private BuyPublicFragment buyPublicFragment;  //选择支付方式
    /**
     * Sent as the "type" parameter of the coupon-list query and not changed anywhere in this
     * class.
     */
    private String typeCoupon = "course";//查询优惠券的类型
    /**
     * Latest successful coupon response; while it is null the coupon row ignores taps.
     */
    private CouponsBuyEntity couponEntity;
    private String balance = "";
    private int couponSize;//优惠券张数
    /**
     * Used as the request code when UseCouponActivity is launched and as the result code that
     * onActivityResult checks for.
     */
    private final int COUPONINT = 11;
    /**
     * Teacher name from whichever bean matches the mode; shown in tvLecturer once Balance runs.
     */
    private String substring;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_pay_activity1111);
        mUnbinder = ButterKnife.bind(this);
        // Precondition: the launching intent carries a serializable "BuyBean" extra, and
        // everything below reads from it.
        buyEntity = (BuyDataCourseAndClassEntity) getIntent().getSerializableExtra("BuyBean");
        courseBuyINterface = RetrofitManager.getInstace().create(CourseBuyINterface.class);
        //创建fragment
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        //创建FragmentTransaction
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into fl_pay_type; commit schedules the transaction, so the fragment
        // attaches after onCreate has run.
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();

        // Any other type leaves anew as "1" and the prices at 0, so the screen then falls into the
        // new-purchase branches. A class (ClassDetailActivity's "CLASS_BUY") is bought as a course.
        switch (buyEntity.getType()) {
            case "anew":
                anew = buyEntity.getType();
                // Example: an order amount of 99.0 gives currentPrice 99.0 and payprice "99.0".
                currentPrice = buyEntity.getTwoBuyBean().getOrderAmount();
                payprice = String.valueOf(buyEntity.getTwoBuyBean().getOrderAmount());
                substring = buyEntity.getTwoBuyBean().getTeacherName();

                break;
            case "CLASS_BUY":
            case "COURSE_BUY":
                currentPrice = buyEntity.getFirstBuyBean().getCurrentPrice();
                payprice = String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice());
                substring = buyEntity.getFirstBuyBean().getTeacherName();
                // Only a new purchase carries bargain data; the bargain amount lowers the price
                // shown but not currentPrice.
                bargainPublishId = buyEntity.getFirstBuyBean().getBargain();
                bargainSumMoney = buyEntity.getFirstBuyBean().getBargainSumMoney();
                break;
        }
        // Both fields get the same values in every mode.
        payment = "COURSE";
        TestCourseType = 1;
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        // Both modes query coupons by course id: anew mode uses the order's course id, and a new
        // purchase uses the first-buy course id, which it also keeps in typeIDAndaccount.
        if (TextUtils.equals(anew, "anew")) {
            tvCenter.setText("课程支付");
            getNetCoupom(buyEntity.getTwoBuyBean().getCourseId());
        } else {
            tvCenter.setText("课程订单支付");
            typeIDAndaccount = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());
            getNetCoupom(typeIDAndaccount);
        }

    }

    /**
     * Single click handler for the back icon, the coupon row and the buy button, as wired in the
     * generated binding class.
     */
    @OnClick({R.id.iv_back, R.id.rl_favorable, R.id.bt_buy})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_favorable:
                //优惠券
                if (couponEntity != null) {
                    Intent intent = new Intent();
                    if (couponEntity != null && couponEntity.getEntity().size() > 0) {
                        intent.setClass(CourseBuyActivity.this, UseCouponActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("couponEntity", couponEntity);
                        intent.putExtras(bundle);
                        // The picker receives the whole coupon response; onActivityResult handles
                        // its result.
                        startActivityForResult(intent, COUPONINT);
                    } else {
                        Utils.setToast(CourseBuyActivity.this, "此课程没有可用的优惠券");
                    }
                }
                break;
            case R.id.bt_buy:
                // The purchase goes ahead only when Utils.isFastClick returns true.
                if(Utils.isFastClick()){
                    // anew mode pays the existing order by its order id, and a new purchase sends
                    // the course id and bargain id instead. Both pass couponType, which is empty
                    // unless a coupon was picked or the order already had one.
                    if (TextUtils.equals(anew, "anew")) {
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setAnew(anew)
                                .setOrderId(String.valueOf(buyEntity.getTwoBuyBean().getOrderId())).setCouponType(couponType).setType_pay("COURSE").setTestCourseType(1)
                                .buyButton();
                    } else {
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setBargainPublishId(bargainPublishId).setAnew(anew).setTestCourseType(1).setType_pay("COURSE").setTypeIDAndaccount(String.valueOf(buyEntity.getFirstBuyBean().getCourseId())).setCouponType(couponType)
                                .buyButton();
                    }
                }
                break;

        }
    }

    /**
     * Fetches the coupons for one course on the IO thread and updates the coupon labels on the
     * main thread. The map carries the session token, its time, the user id, the course id and
     * typeCoupon. A successful reply is stored so the coupon row becomes active; an unsuccessful
     * one only shows its message, and a network error is only logged.
     */
    private void getNetCoupom(String typeIDAndaccount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("courseId", typeIDAndaccount);
        map.put("type", typeCoupon);
        couponSubscription = courseBuyINterface.getNetCoupom(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsBuyEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "获取优惠券联网成功：");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CouponsBuyEntity couponsBuyEntity) {
                        if (couponsBuyEntity.isSuccess()) {
                            couponEntity = couponsBuyEntity;
                            if (couponEntity != null) {
                                // Example: a reply with three coupons sets tvCoupomNumber to "3"
                                // and puts 3 into the tvYwCoupon message.
                                couponSize = couponEntity.getEntity().size();
                            } else {
                                couponSize = 0;
                            }
                            tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                            tvCoupomNumber.setText(String.valueOf(couponSize));
                        } else {
                            Utils.setToast(couponsBuyEntity.getMessage());
                        }
                    }

                });
    }

    /**
     * Coupon code passed to the fragment at checkout; it is set by the picker result or, in anew
     * mode, from the order's existing coupon in initDataTwo.
     */
    private String couponType = "";

    /**
     * Checks the coupon chosen in the picker with the server and shows the resulting payable
     * price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // orderNo stays empty for a new purchase; courseIDA holds the order id in anew mode and
        // the course id otherwise.
        String orderNo = "";
        String courseIDA = "";
        if (TextUtils.equals(anew, "anew")) {
            orderNo = String.valueOf(buyEntity.getTwoBuyBean().getOrderNo());
            courseIDA = String.valueOf(buyEntity.getTwoBuyBean().getOrderId());
        } else {
            courseIDA = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());//课程ID
        }
        // Only a result code equal to COUPONINT is handled, and in that case data must be non-null
        // because its extras are read directly.
        if (resultCode == COUPONINT) {
            String stringExtra = data.getStringExtra("couponCode");
            // couponType is updated before the check runs, so a later buy uses this code whatever
            // the check returns.
            couponType = stringExtra;
            String amount = data.getStringExtra("amount");
            // Taken together, the two cases only require courseIDA to be non-empty; orderNo may be
            // empty.
            if ((!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(courseIDA)) || (TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(courseIDA))) {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", Constants.getToken());
                map.put("tokenTime", Constants.getTime());
                map.put("userId", String.valueOf(Constants.ID));
                map.put("couponCode", stringExtra);
                // requestId is an empty string for a new purchase.
                map.put("requestId", orderNo);
                map.put("courseIds", courseIDA);
                useCouponSubscription = courseBuyINterface.getNetUsecoupon(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CoumEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                android.util.Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(CoumEntity coumEntity) {
                                if (coumEntity.isSuccess()) {
                                    CoumEntity.EntityBean entity = coumEntity.getEntity();
                                    // The server's payprice minus the bargain amount, clamped at
                                    // zero. Example: payprice "80" with a 10.0 bargain shows 70.0,
                                    // and payprice "5" with a 10.0 bargain shows 0.0.
                                    double vipMoney = Double.valueOf(entity.getPayprice()) - bargainSumMoney;
                                    if (vipMoney <= 0) {
                                        vipMoney = 0;
                                    }
                                    // amount comes from the picker's extras, not from the server
                                    // reply.
                                    tvYwCoupon.setText("为您节省了" + amount + "元");
                                    tvActual.setText(String.valueOf(vipMoney));
                                    entity.getYhmoney();
                                    entity.getTempPrice();
                                } else {
                                    Toast.makeText(CourseBuyActivity.this, coumEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Callback from BuyPublicFragment with the account balance; the course details are written to
     * the card only from here, through the mode-specific fill method.
     */
    @Override
    public void Balance(String balance) {
        this.balance = balance;
        if (TextUtils.equals(anew, "anew")) {
            initDataTwo();
        } else {
            initDataOne();
        }
    }

    /**
     * Fills the card for a new purchase: the logo through Glide with a placeholder, the name, the
     * teacher and the list price. The payable total is the current price minus bargainSumMoney, so
     * 99.0 with a 20.0 bargain shows 79.0.
     */
    private void initDataOne() {

        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        Glide.with(this).load(Constants.MAIN_URL + buyEntity.getFirstBuyBean().getLogo()).apply(options).into(courseImage);
        courseName.setText(buyEntity.getFirstBuyBean().getCourseName());
        tvLecturer.setText(substring);
        playNum.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice()));


        tvActual.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice()-bargainSumMoney));


    }

    /**
     * Fills the card for an existing order and loads that order's coupon code into couponType.
     * When the order already has a coupon (couponCodeId > 0), the coupon title and row are hidden,
     * the saved amount is shown and the order's sum becomes the total; otherwise the total is the
     * current price.
     */
    private void initDataTwo() {
        if (buyEntity.getTwoBuyBean() != null) {
            Glide.with(this).load(Constants.MAIN_URL + buyEntity.getTwoBuyBean().getCourseLogo()).into(courseImage);
            courseName.setText(buyEntity.getTwoBuyBean().getCourseName());
            int couponCodeId = buyEntity.getTwoBuyBean().getCouponCodeId();
            tvLecturer.setText(substring);
            playNum.setText(String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice()));
            couponType = buyEntity.getTwoBuyBean().getCouponCode();
            if (couponCodeId > 0) {
                tvTitleCoupom.setVisibility(View.GONE);
                llTitleCoupom.setVisibility(View.GONE);
                tvYwCoupon.setText("为您节省" + buyEntity.getTwoBuyBean().getCouponAmount() + "元");
                tvActual.setText(String.valueOf(buyEntity.getTwoBuyBean().getSumMoney()));
            } else {
                tvActual.setText(String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice()));
            }
        }
    }


    private BuyDataCourseAndClassEntity buyEntity;

    /**
     * Cancels any coupon requests still in flight so their callbacks do not write to views after
     * unbinding, then releases the bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (useCouponSubscription != null) {
            useCouponSubscription.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Called by the fragment after payment; the EventBus message lets any subscriber react to the
     * purchase before this screen closes.
     */
    @Override
    public void FinlishActivity() {
        EventBus.getDefault().post(new MessageEvent("支付成功", "buyClass"));
        finish();
    }


}

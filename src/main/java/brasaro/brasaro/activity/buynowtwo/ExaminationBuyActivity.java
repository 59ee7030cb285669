/*
 * Shows the checkout screen for buying an exam paper. onCreate reads the paper, an optional
 * earlier order and a bargain discount from the Intent, embeds a BuyPublicFragment in fl_pay_type
 * and requests coupons of type "exam". The coupon panel opens UseCouponActivity with that list,
 * and onActivityResult sends the chosen code to the server and shows the discounted price. The buy
 * button hands the price, the order or paper id and the coupon code to the fragment, which reports
 * back through Balance and FinlishActivity. The fields anew, entity and buy_test_entity, all set
 * in onCreate, decide between reorder and new purchase in every later method.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.UseCouponActivity;
import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.entity.CoumEntity;
import brasaro.brasaro.entity.CouponsBuyEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both fragment callback interfaces so BuyPublicFragment can report the balance and
 * close this screen.
 */
public class ExaminationBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {
    private CourseBuyINterface courseBuyINterface;
    private Subscription couponSubscription;
    private Subscription useCouponSubscription;
    /**
     * Existing order from the "aneworder" extra; read only when anew equals "anew", where its
     * order list, order id and order number are used.
     */
    private AnewPayEntity.EntityBean entity;
    private BuyPublicFragment buyPublicFragment;
    private String payment;

    /**
     * Holds the last value the fragment reported through Balance.
     */
    private String balance = "";
    //全站优惠劵
    @BindView(R.id.tv_yw_coupon)
    TextView tvYwCoupon;
    private CouponsBuyEntity couponEntity;
    @BindView(R.id.tv_coupom_number)
    TextView tvCoupomNumber;
    /**
     * Number of coupons in the latest successful coupon response, shown in two text views.
     */
    private int couponSize;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;

    private int TestCourseType = 0;//课程类型

    /**
     * The value "anew" marks a reorder; any other value, including null from a missing extra, is
     * handled as a new purchase because TextUtils.equals accepts null.
     */
    private String anew = "1";

    /**
     * Paper being bought; onCreate reads its price and names on every path, so the
     * "buy_test_entity" extra is required even for a reorder.
     */
    private TestDetailsEntity.EntityBean.QueryPaperBean buy_test_entity;
    @BindView(R.id.test_name)
    TextView testName;
    @BindView(R.id.play_test_num)
    TextView playTestNum;
    @BindView(R.id.tv_test_lecturer)
    TextView tvTestLecturer;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_actual)
    TextView tvActual;


    private String typeCoupon = "exam";//优惠券类型
    /**
     * Bargain id from the "bargain" extra, 0 when the extra is absent; passed to the fragment only
     * for new purchases.
     */
    private int bargainPublishId = 0;//砍价
    /**
     * Amount cut by bargaining, subtracted from the shown price both at start and after a coupon
     * is applied.
     */
    private double bargainSumMoney = 0;//砍下去的钱
    private String CourseType = "";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_test_activity111);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        //判断是否有要购买的课程   是否是重新购买
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        //判断是否是重新购买
        anew = intent.getStringExtra("anew");
        //购买具体信息   物价
        buy_test_entity = (TestDetailsEntity.EntityBean.QueryPaperBean) intent.getSerializableExtra("buy_test_entity");
        //下面的联网接口
        courseBuyINterface = RetrofitManager.getInstace().create(CourseBuyINterface.class);
        //分装的购买类  返回余额   状态更改  等等数据
        buyPublicFragment = new BuyPublicFragment();
        // Registers this activity for both fragment callbacks before the transaction attaches the
        // fragment.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);

        // 在Activity中获取碎片管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 替换碎片
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        // 提交事务
        transaction.commit();
        // 获取Intent携带的数据
        bargainPublishId = intent.getIntExtra("bargain", 0);
        bargainSumMoney = intent.getDoubleExtra("bargainSumMoney", 0);
        CourseType = intent.getStringExtra("TestType");
        //  填充
        currentPrice = buy_test_entity.getSellingPrice();
        // Shown price is the selling price minus the bargain cut, with no floor at zero here: a
        // price of 100 and a cut of 20 show "80.0".
        tvActual.setText(String.valueOf(currentPrice - bargainSumMoney));

        tvTestLecturer.setText(buy_test_entity.getName());
        testName.setText(buy_test_entity.getSubjectName());
        playTestNum.setText(String.valueOf(currentPrice));
        // payment and TestCourseType are only assigned here; the buy handler passes the literal
        // "COURSE" and 1 or 2 instead.
        payment = "COURSE";
        TestCourseType = 2;
        String countID = "";
        // New purchase: query coupons for this paper's id and keep that id in typeIDAndaccount.
        if (!TextUtils.equals(anew, "anew")) {
            typeIDAndaccount = String.valueOf(buy_test_entity.getId());
            getNetCoupom(typeIDAndaccount);
        } else {
            //获取全站优惠卷的数量

            for (int i = 0; i < entity.getOrderList().size(); i++) {
                // Joins every course id of the earlier order, each followed by a comma, e.g. ids 3
                // and 7 give "3,7,"; the substring below drops the last comma so "3,7" is sent.
                countID = countID + String.valueOf(entity.getOrderList().get(i).getCourseId()) + ",";
            }
            getNetCoupom(countID.substring(0, countID.length() - 1));
        }
        tvCenter.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setText("考试支付");
    }

    //    现价
    private double currentPrice = 0;
    //    转换
    private String payprice = "0";
    //订单的类型
    private String typeIDAndaccount;

    /**
     * Click handler that ButterKnife wires to the buy button, the coupon panel and the back arrow.
     */
    @OnClick({R.id.bt_buy, R.id.rl_favorable, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_buy:
                // The purchase goes ahead only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {
                        // Reorder: identifies the earlier order by its id and uses course type 1;
                        // payprice still holds its initial "0" because this activity never
                        // reassigns it.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice)
                                .setAnew(anew).setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setCouponType(couponType).setType_pay("COURSE")
                                .setTestCourseType(1).buyButton();
                    } else {
                        // New purchase: identifies the paper by its id, adds the bargain id and
                        // uses course type 2.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice)
                                .setBargainPublishId(bargainPublishId).setAnew(anew)
                                .setTestCourseType(2)
                                .setType_pay("COURSE")
                                .setTypeIDAndaccount(String.valueOf(buy_test_entity.getId()))
                                .setCouponType(couponType).buyButton();
                    }
                }
                break;
            case R.id.rl_favorable:
                //跳转到优惠卷的界面
                if (couponEntity != null) {
                    Intent intent = new Intent();
                    if (couponEntity != null && couponEntity.getEntity().size() > 0) {
                        intent.setClass(ExaminationBuyActivity.this, UseCouponActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("couponEntity", couponEntity);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, COUPONINT);
                    } else {
                        Utils.setToast(ExaminationBuyActivity.this, "此课程没有可用的优惠券");
                    }
                }
                break;
        }
    }

    /**
     * onActivityResult compares this value with resultCode, so UseCouponActivity has to finish
     * with result code 11 and return "couponCode" and "amount".
     */
    private final int COUPONINT = 11;//优惠券

    //优惠卷接口
    private void getNetCoupom(String countID) {
        Log.e("TAG", "countID==" + countID);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("courseId", countID);
        map.put("type", typeCoupon);
        couponSubscription = courseBuyINterface.getNetCoupom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsBuyEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "获取优惠券联网成功：");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged, so couponEntity stays null and taps on
                        // the coupon panel do nothing.
                        Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CouponsBuyEntity entity) {
                        if (entity.isSuccess()) {
                            couponEntity = entity;
                            if (couponEntity != null) {
                                couponSize = couponEntity.getEntity().size();
                            } else {
                                couponSize = 0;
                            }
                            tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                            tvCoupomNumber.setText(String.valueOf(couponSize));
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }


    //选中的优惠券码
    private String couponType = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One of requestId and courseIds is filled: the order number for a reorder, the paper id
        // otherwise.
        String requestId = "";
        String courseIds = "";
        if (TextUtils.equals(anew, "anew")) {
            requestId = String.valueOf(entity.getTrxorder().getOrderNo());
        } else {
            courseIds = String.valueOf(buy_test_entity.getId());
        }
        switch (resultCode) {
            case COUPONINT://选择优惠券返回
                couponType = data.getStringExtra("couponCode");
                String amount = data.getStringExtra("amount");
                // Sends the coupon request only when exactly one of the two identifiers is
                // non-empty.
                if ((!TextUtils.isEmpty(requestId) && TextUtils.isEmpty(courseIds)) || (TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(courseIds))) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", Constants.getToken());
                    map.put("tokenTime", Constants.getTime());
                    map.put("userId", String.valueOf(Constants.ID));
                    map.put("couponCode", couponType);
                    map.put("requestId", requestId);
                    map.put("courseIds", courseIds);
                    // The server applies the coupon and replies with the price to pay.
                    useCouponSubscription = courseBuyINterface.getNetUsecoupon(map)
                            .subscribeOn(Schedulers.io())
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
                                public void onNext(CoumEntity entity) {
                                    if (entity.isSuccess()) {
                                        CoumEntity.EntityBean coumEntity = entity.getEntity();
                                        // Shown price is the server's payprice minus the bargain
                                        // cut, floored at zero: a payprice of "50" with a cut of
                                        // 60 gives -10, shown as "0.0".
                                        double newPrice = Double.valueOf(coumEntity.getPayprice()) - bargainSumMoney;
                                        if (newPrice <= 0) {
                                            newPrice = 0;
                                        }
                                        tvActual.setText(String.valueOf(newPrice));
                                        // amount is the saving returned by the coupon screen,
                                        // shown as received.
                                        tvYwCoupon.setText("为您节省了" + amount + "元");
                                        coumEntity.getYhmoney();
                                        coumEntity.getTempPrice();
                                    } else {
                                        Toast.makeText(ExaminationBuyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks stop touching views once the screen is
        // destroyed.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (useCouponSubscription != null) {
            useCouponSubscription.unsubscribe();
        }
        ButterKnife.bind(ExaminationBuyActivity.this).unbind();
    }

    @Override
    public void Balance(String rebate) {
        this.balance = rebate;
    }

    @Override
    public void FinlishActivity() {
        finish();
    }
}

/*
 * Runs the checkout screen for buying a membership. onCreate reads the earlier order and the sale
 * id from the Intent, embeds a BuyPublicFragment and calls AssociatorData. AssociatorData shows
 * the cached user name and avatar at once and fetches the membership sale; its reply sets the
 * price and sale id that the buy button later hands to the fragment. The fragment reports the
 * balance through Balance and ends the flow through FinlishActivity, which returns RESULT_OK to
 * the caller.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.entity.MyAssociatorEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.CircleImageView;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {
    private BuyPublicFragment buyPublicFragment;
    /**
     * Existing order from the "aneworder" extra; used only when anew equals "anew", for its member
     * sale id and order id.
     */
    private AnewPayEntity.EntityBean entity;
    private String payment;
    private String balance;

    private String anew = "1";
    /**
     * Sale id from the "associaID" extra, used for a new purchase.
     */
    private String id;

    private MyAssociatorEntity.EntityBean ssociatorEntity;

    private MemberBuyInterface memberBuyInterface;
    private Subscription associatorSubscription;

    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.iv_pay_associator)
    CircleImageView ivPayAssociator;
    @BindView(R.id.tv_pay_associator)
    TextView tvPayAssociator;
    @BindView(R.id.tv_states_vip)
    TextView tvStatesVip;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_monewy_vip)
    TextView tvMonewyVip;
    @BindView(R.id.tv_date_vip)
    TextView tvDateVip;
    @BindView(R.id.tv_actual)
    TextView tvActual;

    private int TestCourseType = 0;//课程类型
    private String typeIDAndaccount;//类型id

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Status text from the "Associator" extra, shown unchanged in tvStatesVip.
     */
    private String entity_Associator;
    @BindView(R.id.bt_buy)
    Button btBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_associator_activity111);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        //获取会员信息
        memberBuyInterface = RetrofitManager.getInstace().create(MemberBuyInterface.class);
        Intent intent = getIntent();
        //购买会员时的订单信息
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        anew = intent.getStringExtra("anew");
        id = intent.getStringExtra("associaID");

        entity_Associator = intent.getStringExtra("Associator");
        //分装的购买类 返回余额   状态更改  等等数据
        buyPublicFragment = new BuyPublicFragment();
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

        payment = "MEMBER";

        TestCourseType = 1;
        Log.e("TAG", "MEMBER=====" + id);
        // A reorder takes the sale id from the earlier order, a new purchase from the "associaID"
        // extra; both paths fetch the same sale details.
        if (TextUtils.equals(anew, "anew")) {//判断是否是重新购买
            tvCenter.setText("会员订单支付");
            AssociatorData(String.valueOf(entity.getMemberSale().getId()));

        } else {
            tvCenter.setText("会员支付");
            AssociatorData(id);
        }
    }

    /**
     * These stay 0 and "0" until the sale response succeeds, so a purchase started earlier sends a
     * zero price.
     */
    private double currentPrice = 0;
    private String payprice = "0";


    @OnClick({R.id.bt_buy, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                // The purchase goes ahead only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {
                        // Reorder: identifies the earlier order by its id.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setAnew(anew)
                                .setType_pay("MEMBER").setOrderId(String.valueOf(entity.getTrxorder().getOrderId())).setTestCourseType(1)
                                .buyButton();
                    } else {
                        // New purchase: identifies the sale by typeIDAndaccount, which is filled
                        // from the sale response; before that, String.valueOf gives the text
                        // "null".
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setAnew(anew)
                                .setTestCourseType(1)
                                .setType_pay("MEMBER").setTypeIDAndaccount(String.valueOf(typeIDAndaccount)).buyButton();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //    购买会员的数据
    private void AssociatorData(String id) {
        Log.e("TAG", "lianjie===" + Constants.BUY_ASSOCIATOR + "userId=" + Constants.ID + "memberSaleId=" + id);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("memberSaleId", id);

        associatorSubscription = memberBuyInterface.associatorData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "开通会员联网失败=" + e);
                    }

                    @Override
                    public void onNext(MyAssociatorEntity entity) {
                        if (entity.isSuccess()) {
                            ssociatorEntity = entity.getEntity();
                            tvVipTime.setText(String.valueOf(ssociatorEntity.getMemberSale().getDays()) + "个月VIP");
                            tvMonewyVip.setText("￥" + String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                            tvDateVip.setText(ssociatorEntity.getAuthTime());
                            // The sale price feeds the shown total and both price values later
                            // given to the fragment.
                            currentPrice = ssociatorEntity.getMemberSale().getPrice();
                            payprice = String.valueOf(ssociatorEntity.getMemberSale().getPrice());
                            // Sale id from the reply, used as the purchase target for a new
                            // purchase.
                            typeIDAndaccount = String.valueOf(ssociatorEntity.getMemberSale().getId());
                            tvActual.setText(String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });

        // Runs right after subscribing, without waiting for the reply; name and icon path come
        // from the local cache, and the icon path is appended to Constants.MAIN_URL.
        String userName = SPCacheUtils.getString(MemberBuyActivity.this, "user_name");
        String userIcon = SPCacheUtils.getString(MemberBuyActivity.this, "user_icon");
        Glide.with(this).load(Constants.MAIN_URL + userIcon).into(ivPayAssociator);
        tvPayAssociator.setText(userName);
        tvStatesVip.setText(entity_Associator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending sale request so its callback stops updating views once the screen is
        // destroyed.
        if (associatorSubscription != null) {
            associatorSubscription.unsubscribe();
        }
        ButterKnife.bind(MemberBuyActivity.this).unbind();
    }

    @Override
    public void Balance(String rebate) {
        this.balance = rebate;
    }

    @Override
    public void FinlishActivity() {
        // Reports success to the calling screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Retrofit endpoint for the membership sale, sending every map entry as a query parameter of a
     * POST request.
     */
    public interface MemberBuyInterface {
        //成为会员
        @POST("/webapp/user/payassociator")
        Observable<MyAssociatorEntity> associatorData(@QueryMap HashMap<String, String> map);
    }



}

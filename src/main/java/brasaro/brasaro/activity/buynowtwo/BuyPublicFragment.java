/*
 * Shows the account balance and the Alipay and WeChat choices for a purchase, then places or
 * re-submits the order and runs whichever payment follows. The host sets order data through the
 * chained setters and the two callbacks, then calls buyButton. That may open a confirm popup, and
 * it then calls submitOrder for a new order or submitOrderTwo to repay an existing one. The
 * server's payState decides between finishing at once and handing off to Alipay (PayTask on a
 * worker thread, result back through mHandler, then requestData) or WeChat (PayReq via the
 * registered IWXAPI).
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.entity.bean.UserAcountEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Pay.PayResult;
import brasaro.brasaro.utils.PopupWindowUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公共支付
 */

public class BuyPublicFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;
    @BindView(R.id.wxpay_layout)
    RelativeLayout wxpayLayout;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Receives the balance string once the account request succeeds; it is dereferenced without a
     * null check, so setCourseBuy must be called before that response arrives.
     */
    private BuyPublicInterfac.CourseBuy courseBuyActivity;
    /**
     * Called on every success path (payState true, or requestData success), so setFinish must be
     * called before any order is submitted.
     */
    private BuyPublicInterfac FinishActivity;
    /**
     * Tag that marks the Alipay result message so handleMessage can tell it apart from others.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Sent to the server as orderType; the value "ACCOUNT" also makes buyButton skip the balance
     * check and confirm popup.
     */
    private String type_pay = "";
    private PopupWindow popupWindow;
    private Button btLoginCancel;
    private Button btLoginDetermine;
    private View view;
    private TextView tvTiltePapa;
    private TextView tvPrompt;
    private IWXAPI api;
    private BuyPublicInterface buyPublicInterface;
    /**
     * Only the exact value "anew" routes payment to the repay endpoint with OrderId; anything
     * else, including null, creates a new order.
     */
    private String anew;
    private int bargainPublishId = 0;
    private String couponType = "";//优惠券编码
    /**
     * Selected payment channel, either "ALIPAY" or "WEIXIN"; it starts as Alipay to match the
     * round icon set in initView.
     */
    private String TypePayment = "ALIPAY";
    /**
     * submitOrder refuses to send when this is empty or "0".
     */
    private String typeIDAndaccount;//传进来的ID和账户类型
    /**
     * Parsed with Double.parseDouble in buyButton, so it must hold a number; a value from
     * setBalance is overwritten when the account response arrives.
     */
    private String balance = "0";//账户余额
    /**
     * Either this price or payprice may trigger the confirm popup when it fits within the balance.
     */
    private double currentPrice = 0;
    private String payprice = "0";
    /**
     * Used only by submitOrderTwo.
     */
    private String OrderId;
    private int TestCourseType = 0;//是不是测试课

    View mView;
    Unbinder unbinder;
    /**
     * Kept so onDestroyView can cancel the balance request before the bound views are cleared.
     */
    private Subscription accountSubscription;

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.buy_public_fragment, null);
        // Binding must come before getNetAccount, because that request's onNext writes to
        // tvAccount.
        unbinder = ButterKnife.bind(this, mView);
        // One Retrofit service instance is shared by all four requests below.
        buyPublicInterface = RetrofitManager.getInstace().create(BuyPublicInterface.class);
        getNetAccount();
        // Marks Alipay as selected, matching the default TypePayment.
        alipaySelect.setImageResource(R.mipmap.round);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mContext, null);
        //将应用注册到微信
        api.registerApp(Constants.APPID);
        if(TextUtils.equals(Constants.ALI_PAY_SWITCH,Constants.ON))
            alipayLayout.setVisibility(View.GONE);
        else
            alipayLayout.setVisibility(View.GONE);

        if(TextUtils.equals(Constants.WX_PAY_SWITCH,Constants.ON))
            wxpayLayout.setVisibility(View.GONE);
        else
            wxpayLayout.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_layout://支付宝payType=ALIPAY /webapp/addOrder
                alipaySelect.setImageResource(R.mipmap.round);
                TypePayment = "ALIPAY";
                wxpaySelect.setImageResource(R.mipmap.roound1);
                break;
            case R.id.wxpay_layout://微信payType=WEIXIN /webapp/addOrder
                alipaySelect.setImageResource(R.mipmap.roound1);
                TypePayment = "WEIXIN";
                wxpaySelect.setImageResource(R.mipmap.round);
                break;
        }
    }
    /**
     * Fetches the balance on the io scheduler and handles it on the main thread; errors are only
     * logged.
     */
    private void getNetAccount() {
        accountSubscription = buyPublicInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity orderEntity) {
                        if (orderEntity.isSuccess()) {
                            // An empty balance shows a toast and starts the same request again,
                            // which replaces accountSubscription; this repeats for as long as the
                            // server keeps returning an empty balance.
                            if (TextUtils.isEmpty(orderEntity.getEntity().getUserAccount().getBalance())) {

                                Utils.setToast(mContext, "网络有点不给力");
                                getNetAccount();
                            } else {
                                balance = orderEntity.getEntity().getUserAccount().getBalance();
                                tvAccount.setText("￥ " + balance);
                                // The host receives the same string that is shown, so its value
                                // and the label stay in sync.
                                courseBuyActivity.Balance(balance);
                            }
                        }
                    }
                });
    }

    /**
     * Decides between asking for confirmation and paying directly; non-account orders go through
     * the balance check first.
     */
    public void buyButton() {
        if (TextUtils.equals(type_pay, "ACCOUNT")) {
            pay();
        } else{
            Log.e("TAG", "联网获取账户余额=" + balance + "===" + Double.parseDouble(balance) + "===" + Double.parseDouble(payprice) + "=currentPrice=" + currentPrice);
            // Confirms when either price is covered by the balance. Example: currentPrice 50 and
            // balance "80" give 50 > 0, 80 > 0 and 50 <= 80, so the popup opens. With currentPrice
            // 0, payprice "30" and balance "20", both tests fail and pay() runs at once.
            if ((currentPrice > 0 && Double.parseDouble(balance) > 0 &&currentPrice <= Double.parseDouble(balance)) ||(Double.parseDouble(payprice)>0&&Double.parseDouble(payprice) <= Double.parseDouble(balance))){
            popupWindow();
        } else {
            pay();
        }
        }
    }
    /**
     * Any TypePayment other than the two known channels only shows an error toast and sends
     * nothing.
     */
    private void pay() {
        if (TypePayment.equals("ALIPAY")) {
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();
            } else {
                submitOrder();
            }
        } else if (TypePayment.equals("WEIXIN")) {
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();
            } else {
                submitOrder();
            }
        } else {
            Utils.setToast(mContext, "您的订单有误，请重新下单");
        }
    }

    /**
     * Builds a new focusable popup on every call and stores its content in the shared view field,
     * which popupInItView reads, so the two must run in this order.
     */
    private void popupWindow() {
        //请求布局
        view = LayoutInflater.from(mContext).inflate(R.layout.exit_login_papawin, null);
        //请求PopupWINdow 布局,设置大小
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        // Applies the shared popup styling before the content views are wired.
        popupWindowUtils.popupWindow(mContext, popupWindow, true);
        popupInItView();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_hide_image, null);//这里必须是xml文件里的VIew
        //显示在屏幕中央
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the popup's title and prompt and wires its buttons; confirm dismisses the popup and
     * then takes the same anew-based route as pay().
     */
    private void popupInItView() {
        tvTiltePapa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        tvTiltePapa.setText("确定购买");
        tvPrompt.setText("请您确定购买");
        btLoginCancel = (Button) view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = (Button) view.findViewById(R.id.bt_login_determine);
        btLoginCancel.setOnClickListener(new View.OnClickListener() {//点击取消按钮
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {//点击确定按钮
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (TextUtils.equals(anew, "anew")) {
                    submitOrderTwo();
                } else {
                    submitOrder();
                }

            }
        });
    }
    /**
     * Re-submits payment for an existing OrderId with the current channel and coupon, and reads
     * the reply the same way submitOrder does.
     */
    private void submitOrderTwo() {
        com.tencent.mm.opensdk.utils.Log.e("TAG", "couponType==优惠券编码==" + couponType);
        buyPublicInterface.submitOrderTwo(Constants.getToken(), Constants.getTime(), OrderId, TypePayment, couponType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "二次提交联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object value) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "课程详情的id===" + value);
                        // The untyped reply is converted back to JSON text so that org.json can
                        // read success, message and entity from it; a missing key throws
                        // JSONException, which is only printed.
                        String responsed = new Gson().toJson(value);
                        try {
                            JSONObject jsonOne = new JSONObject(responsed);
                            boolean success = jsonOne.getBoolean("success");
                            String message = jsonOne.getString("message");
                            if (success == true) {
                                JSONObject payInfo = jsonOne.getJSONObject("entity");
                                boolean payState = payInfo.getBoolean("payState");
                                // payState true ends the flow here: toast, REQUESTDATA event, host
                                // finish, and dismissal of a popup left open.
                                if (payState == true) {
                                    Utils.setToast(mContext, message);
                                    FinishActivity.FinlishActivity();
                                    EventBus.getDefault().post(new MessageEvent(Constants.REQUESTDATA, "payzf"));
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                } else {
                                    // payState false means an external payment is still needed:
                                    // Alipay reads entity.param, and WeChat reads the whole entity
                                    // as its request fields.
                                    if (TypePayment.equals("ALIPAY")) {
                                        String param = payInfo.getString("param");
                                        aliPay(param);
                                        Utils.setToast(mContext, message);
                                    } else if (TypePayment.equals("WEIXIN")) {
                                        WexXinOrder(payInfo);
                                    }
                                    Utils.setToast(mContext, message);
                                    Utils.setToast(mContext, "您的余额不足");
                                }
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Places a new order with all the setter values. Each is sent as a query string, with ints
     * converted by String.valueOf, for example TestCourseType 0 becomes "0".
     */
    private void submitOrder() {
        if (!TextUtils.isEmpty(typeIDAndaccount) && !TextUtils.equals(typeIDAndaccount, "0")) {
            com.tencent.mm.opensdk.utils.Log.e("TAG", "=====:"+Constants.SUBMITORDER+"userId=" + Constants.ID + "&bargainPublishId=" + bargainPublishId + "&payType=" + TypePayment + "&orderType=" + type_pay + "&otherId=" + typeIDAndaccount + "&couponcode=" + couponType+"&type="+TestCourseType);
            buyPublicInterface.submitOrder(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID), String.valueOf(bargainPublishId), TypePayment, type_pay, typeIDAndaccount, couponType,String.valueOf(TestCourseType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单联网失败==" + e);
                        }

                        @Override
                        public void onNext(Object orderEntity) {
                            String responsed = new Gson().toJson(orderEntity);
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "支付返回的数据==" + responsed);
                            try {
                                JSONObject jsonOne = new JSONObject(responsed);
                                boolean success = jsonOne.getBoolean("success");
                                String message = jsonOne.getString("message");
                                if (success == true) {
                                    JSONObject entity = jsonOne.getJSONObject("entity");
                                    // Same response contract as submitOrderTwo: success gates the
                                    // entity, and payState picks between finishing now and an
                                    // external payment.
                                    boolean payInfo = entity.getBoolean("payState");//获取支付状态
                                    if (payInfo == true) {
                                        Utils.setToast(mContext, message);
                                        EventBus.getDefault().post(new MessageEvent(Constants.REQUESTDATA, "payzf"));
                                            if (popupWindow != null) {
                                                popupWindow.dismiss();
                                            }
                                        FinishActivity.FinlishActivity();
                                    } else {
                                        if (TypePayment.equals("ALIPAY")) {
                                            String param = entity.getString("param");
                                            aliPay(param);
                                        } else if (TypePayment.equals("WEIXIN")) {
                                            WexXinOrder(entity);
                                        }
                                        Utils.setToast(mContext, message);
                                        Utils.setToast(mContext, "您的余额不足");
                                    }
                                } else {
                                    Utils.setToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单失败：" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Reached when typeIDAndaccount was never set or is "0"; no request is made.
            Utils.setToast(mContext, "网络不给力，请您重新下单");
            Log.e("TAG", "buyNowActivity页面，submitOrder方法走向");
        }
    }

    /**
     * 调用支付宝
     *
     * @param response
     */
    private void aliPay(final String response) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs here and its result map goes
        // back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its loading UI while it waits.
                Map<String, String> result = alipay.payV2(response, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing over to the handler brings the result back to the thread whose Looper
                // mHandler uses, where toasts and further requests are made.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK result map so the status and result strings can be read by
                    // name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "yyyyy===" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // On status 9000 the result text is parsed for
                            // alipay_trade_app_pay_response.out_trade_no, which requestData sends
                            // to the server; if that text is malformed, the error is printed and
                            // the server is not told.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject alipay_trade_app_pay_response = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            String out_trade_no = alipay_trade_app_pay_response.getString("out_trade_no");
                            requestData(out_trade_no);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 调用微信
     *
     * @param jsonObject
     */
    private void WexXinOrder(JSONObject jsonObject) {
        // Any exception, including a missing field, is caught and logged, so a bad entity never
        // reaches WeChat.
        try {
            // Re-parses the entity's text form, so reads below work on a separate object.
            JSONObject object1 = new JSONObject(String.valueOf(jsonObject));
            // A retcode key marks a server-side error, and its retmsg is logged instead of paying.
            if (!object1.has("retcode")) {
                // Copies the seven signed fields from the entity into the WeChat request, each
                // read by its exact key.
                PayReq request = new PayReq();
                request.appId = object1.getString("appid");
                request.partnerId = object1.getString("partnerid");
                request.prepayId = object1.getString("prepayid");
                request.nonceStr = object1.getString("noncestr");
                request.timeStamp = object1.getString("timestamp");
                request.packageValue = object1.getString("package");
                request.sign = object1.getString("sign");
                request.extData = "app data"; // optional支付查验的值

                // Uses the api instance registered with Constants.APPID in initView; the outcome
                // is not handled here.
                api.sendReq(request);
            } else {
                Log.e("PAY_GET", "返回错误" + object1.getString("retmsg"));
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    /**
     * 支付宝支付成功请求服务器
     *
     * @param out_trade_no
     */
    private void requestData(String out_trade_no) {
        // Reports an Alipay trade number to the server. On success it announces the purchase,
        // opens MyOrderActivity and finishes the host; otherwise it shows the server message.
        buyPublicInterface.requestData(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID), out_trade_no).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "支付成功请求服务器联网失败=" + e);
                    }

                    @Override
                    public void onNext(Object payEntity) {
                        String responsed = new Gson().toJson(payEntity);
                        try {
                            JSONObject jsonOne = new JSONObject(responsed);
                            String message = jsonOne.getString("message");
                            boolean success = jsonOne.getBoolean("success");
                            if (success == true) {//支付成功
                                // Two events are posted: this purchase notice, then the same
                                // REQUESTDATA refresh event the other success paths send.
                                EventBus.getDefault().post(new MessageEvent("购买成功","immediately"));
                                Intent intent = new Intent(mContext, MyOrderActivity.class);
                                startActivity(intent);
                                EventBus.getDefault().post(new MessageEvent(Constants.REQUESTDATA, "payzf"));
                                FinishActivity.FinlishActivity();
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Registers the receiver of the balance string.
     */
    public void setCourseBuy(BuyPublicInterfac.CourseBuy courseBuy) {
        this.courseBuyActivity = courseBuy;
    }

    /**
     * Registers the host whose FinlishActivity is called after a completed payment.
     */
    public void setFinish(BuyPublicInterfac finishActivity) {
        this.FinishActivity = finishActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (accountSubscription != null) {
            accountSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    /**
     * Each setter returns this so the host can chain order data before buyButton is called.
     */
    public BuyPublicFragment setAnew(String anew) {
        this.anew = anew;
        return this;
    }

    public BuyPublicFragment setType_pay(String type_pay) {
        this.type_pay = type_pay;
        return this;
    }

    public BuyPublicFragment setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public BuyPublicFragment setTypeIDAndaccount(String typeIDAndaccount) {
        this.typeIDAndaccount = typeIDAndaccount;
        return this;
    }

    public BuyPublicFragment setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
        return this;
    }

    public BuyPublicFragment setPayprice(String payprice) {
        this.payprice = payprice;
        return this;
    }

    public BuyPublicFragment setBargainPublishId(int bargainPublishId) {
        this.bargainPublishId = bargainPublishId;
        return this;
    }

    public BuyPublicFragment setCouponType(String couponType) {
        this.couponType = couponType;
        return this;
    }

    public BuyPublicFragment setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }
    public BuyPublicFragment setTestCourseType(int TestCourseType) {
        this.TestCourseType = TestCourseType;
        return this;
    }

    /**
     * Retrofit service in which every endpoint is a POST carrying all its arguments as query
     * parameters, with the token and tokenTime pair on each.
     */
    public interface BuyPublicInterface {
        //余额联网我的账户调用的
        @POST("/webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);

        /**
         * Creates an order; couponType goes out under the name couponcode, and the test-course
         * flag goes out as type.
         */
        @POST("/webapp/addOrder")
        Observable<Object> submitOrder(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId, @Query("bargainPublishId") String bargainPublishId,
                                       @Query("payType") String payType, @Query("orderType") String orderType, @Query("otherId") String otherId, @Query("couponcode") String couponType, @Query("type") String type);

        /**
         * Confirms an Alipay payment on the server by its out_trade_no.
         */
        @POST("/webapp/order/payStatus")
        Observable<Object> requestData(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId, @Query("out_trade_no") String out_trade_no);

        /**
         * Repays an existing order by orderId, with a possibly different channel and coupon.
         */
        @POST("/webapp/order/repay")
        Observable<Object> submitOrderTwo(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("orderId") String orderId,
                                          @Query("payType") String payType, @Query("couponcode") String couponcode);
    }
}

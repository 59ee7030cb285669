/*
 * Runs a two-step bargain flow. bargainingDialog stores the context, id and price data, creates
 * the Retrofit service, and then either joins a bargain or fetches the current bargain record. A
 * fetched record is kept in bargainPublish and shown in the bargain dialog; its buy button swaps
 * that dialog for a confirmation dialog, and buying from the confirmation reports the publish id
 * and bargained amount to the host. The string buyBargainConfirm records which dialog is current
 * and steers both dialogView and onClick. The context must implement BargainInterface, because
 * every host callback casts it, and bargainingDialog must run before the other instance methods,
 * since it sets the fields they read.
 */
package brasaro.brasaro.activity.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.BargainingEntity;
import brasaro.brasaro.entity.bean.BargainActivityDtoBean;
import brasaro.brasaro.http.ObjectLoader;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyOnTimeChangeListener;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.BargainingCountDownView;
import brasaro.brasaro.view.HorizontalProgressBarWithNumber;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;

/**
 * 课程抽取 砍价活动
 * 查询/参加砍价，显示砍价弹窗与购买确认弹窗
 */

@SuppressWarnings("ALL")
public class ExtractCourseDetails extends ObjectLoader implements View.OnClickListener {
    /**
     * Created in bargainingDialog; firstBargaining and bargaining both call through it, so neither
     * can run before that method.
     */
    private BargainNetInterface bargainInterface;
    private Dialog dialogBargaining;
    private Dialog dialogConfirm;

    private ImageView ivBargaining;
    /**
     * Dialog mode: "buyBargainConfirm" while the bargain dialog is current, "bugBargain" while the
     * confirmation is current. It starts empty, so iv_buy matches neither branch until a dialog
     * has set it.
     */
    private String buyBargainConfirm = "";
    private Context context;
    private BargainingCountDownView countDownBargaining;
    private HorizontalProgressBarWithNumber bargainingProgress;
    private TextView countDownEnd;
    /**
     * Assigned only in bargaining()'s onNext; dialogView and the buy click dereference it, and
     * only the iv_bargaining click checks it for null.
     */
    private BargainingEntity.EntityBean bargainPublish;
    /**
     * Sent as activityId when joining and as bargainPublishId when querying.
     */
    private int id;
    /**
     * May be null; dialogView then shows zero progress and leaves the price texts unset.
     */
    private BargainActivityDtoBean bargainActivityDto;


    /**
     * Request code passed to requestPermissions; the host activity receives it back with the
     * permission result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.SYSTEM_ALERT_WINDOW",
    };
    private static String[] PERMISSIONS_WRITE_SETTINGS = {
            "android.permission.WRITE_SETTINGS"
    };

    /**
     * Entry point. The mode string "bargaining" queries the current amount and "firstBargaining"
     * joins the activity; any other value only stores the fields and creates the service.
     */
    public void bargainingDialog(String bargaining, Context context, int id, BargainActivityDtoBean bargainActivityDto) {
        this.context = context;
        this.id = id;
        this.bargainActivityDto = bargainActivityDto;

        // A new service instance is created on every call.
        bargainInterface = RetrofitManager.getInstace().create(BargainNetInterface.class);
        //查询已砍金额
        if (TextUtils.equals(bargaining, "bargaining")) {
            bargaining();
        } else if (TextUtils.equals(bargaining, "firstBargaining")) {
            //首次参加砍价
            firstBargaining();
        }
    }

    /*
     * 生成dialog
     * */
    private void dialogFunction(View view, Dialog dialog) {
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置dialog弹出时的动画效果
        window.setWindowAnimations(R.style.select_anim);
        // The dialog content is filled before measuring, so the measured height reflects the
        // filled texts and visibility changes.
        WindowManager.LayoutParams lp = window.getAttributes();
        dialogView(view, buyBargainConfirm);
        // Measuring with 0, 0 gives unspecified specs, so the view reports its natural height,
        // which then becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        window.setAttributes(lp);
        // Blocks the calling thread for 100 ms; after that the host's cancelDialog runs
        // immediately before this dialog is shown.
        SystemClock.sleep(100);
        ((BargainInterface) context).cancelDialog();
        dialog.show();
    }

    //填充弹窗内容并绑定点击事件
    private void dialogView(View view, String buyBargainConfirm) {
        // Used by both layouts: the bargain title and the confirmation title.
        final String userName = SPCacheUtils.getString(context, "user_name");
        // Callers set buyBargainConfirm before calling dialogFunction, so it selects which
        // layout's views are looked up here.
        if (TextUtils.equals(buyBargainConfirm, "buyBargainConfirm")) {
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            TextView tvBargaining = (TextView) view.findViewById(R.id.tv_bargaining);
            // Kept in fields rather than locals because onBargaining hides these same views later,
            // when the countdown ends.
            countDownEnd = (TextView) view.findViewById(R.id.count_down_end);
            countDownBargaining = (BargainingCountDownView) view.findViewById(R.id.count_down_bargaining);
            ivBargaining = (ImageView) view.findViewById(R.id.iv_bargaining);
            TextView tvCurrentPrice = (TextView) view.findViewById(R.id.tv_current_price);
            TextView tvLowPrice = (TextView) view.findViewById(R.id.tv_low_price);
            bargainingProgress = (HorizontalProgressBarWithNumber) view.findViewById(R.id.bargaining_progress_);
            //点击砍价
            ivBargaining.setOnClickListener(this);

            String infBargaining = bargainPublish.getBargainPublish().getEndTime();
            String endTime = Utils.dataBargain(infBargaining) + "000";
            // Remaining time is the end timestamp minus today's timestamp, formatted by
            // Utils.formatDuring and split on ':'. Parsing expects three parts, hour, minute and
            // second.
            String endTimeStamp = Utils.dateTimeMs(infBargaining);//结束时间戳
            String TodayTimeMs = Utils.dateTimeMs(Utils.getCurrentTime_Today1());//今天时间戳
            String betweenTime = Utils.formatDuring(Long.valueOf(Long.parseLong(endTimeStamp) - Long.parseLong(TodayTimeMs)));
            String[] bargain = betweenTime.split(":");
            String hour = bargain[0];
            String minute = bargain[1];
            String second = bargain[2];

            // When the hour and minute parts are both "0", the activity is shown as ended whatever
            // the seconds are: the countdown and the bargain button are hidden and the ended label
            // is shown.
            if (hour.equals("0") && minute.equals("0")) {
                //活动结束取消倒计时，转成已结束按钮
                countDownBargaining.setVisibility(View.GONE);
                countDownEnd.setVisibility(View.VISIBLE);
                ivBargaining.setVisibility(View.GONE);
            } else {
                countDownBargaining.setCountDown(Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
                //倒计时结束监听
                countDownBargaining.setOnTimeChangeListener(new MyOnTimeChangeListener());
                //开始倒计时
                countDownBargaining.start();
            }
            double progress;
            BigDecimal bargainSumMoney = new BigDecimal(bargainPublish.getBargainPublish().getBargainSumMoney());
            BigDecimal currentPrice = null;
            BigDecimal lowestPrice = null;
            //已砍金额/(原价-最低价) 保留两位小数四舍五入
            if (bargainActivityDto != null) {
                BigDecimal activityPrice = new BigDecimal(bargainActivityDto.getOriginalPrice());
                currentPrice = new BigDecimal(bargainActivityDto.getOriginalPrice());
                lowestPrice = new BigDecimal(bargainActivityDto.getLowPrice());
                BigDecimal subtract = activityPrice.subtract(lowestPrice);
                // For example, an original price of 100, a lowest price of 60 and 10 bargained
                // gives 10 / 40 = 0.25. divide throws ArithmeticException if the original and
                // lowest prices are equal.
                BigDecimal bg = bargainSumMoney.divide(subtract, 2, BigDecimal.ROUND_HALF_UP);
                progress = bg.doubleValue();
            } else {
                progress = 0;
            }
            //乘以百分比显示数字进度条:放大100倍
            BigDecimal pg = new BigDecimal(String.valueOf(progress)).multiply(new BigDecimal(100));
            int progres = pg.intValue();

            bargainingProgress.setProgress(progres);
            //显示砍价金额
            bargainingProgress.SetSumMoney(bargainSumMoney.doubleValue());
            tvBargaining.setText(userName + "的砍价活动还剩：");
            // The price texts are set only when the DTO was present, which also guarantees that
            // lowestPrice is non-null here.
            if (currentPrice != null) {
                //原价-已砍金额
                double bar = currentPrice.subtract(bargainSumMoney).doubleValue();
                tvPrice.setText(bar + "");
                //原价
                tvCurrentPrice.setText(String.valueOf(currentPrice.doubleValue()));
                //最底砍到多少
                tvLowPrice.setText(String.valueOf(lowestPrice.doubleValue()));
            }

        } else if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price_continu);
            // This local variable shadows the field, so the field keeps pointing at the bargain
            // dialog's button.
            ImageView ivBargaining = (ImageView) view.findViewById(R.id.iv_bargaining_continu);
            TextView tvBargining = (TextView) view.findViewById(R.id.tv_title_bargaining);
            ivBargaining.setOnClickListener(this);
            //原价-砍价的金额
            if (bargainActivityDto != null) {
                BigDecimal bargainSumMoney = new BigDecimal(bargainPublish.getBargainPublish().getBargainSumMoney());
                BigDecimal originalPrice = new BigDecimal(bargainActivityDto.getOriginalPrice());
                BigDecimal sumMoney = originalPrice.subtract(bargainSumMoney);
                tvPrice.setText(String.valueOf(sumMoney.doubleValue()));
            }
            tvBargining.setText(userName);
        }
        // Looked up for both modes, so both layouts must contain iv_buy and iv_close.
        ImageView ivBuy = (ImageView) view.findViewById(R.id.iv_buy);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /*
     * 倒计时显示隐藏，倒计时一结束回调函数
     * */
    public void onBargaining() {
        // Uses the views stored by the bargain-dialog branch of dialogView, so that dialog must
        // have been filled first.
        countDownBargaining.setVisibility(View.GONE);
        countDownEnd.setVisibility(View.VISIBLE);
        ivBargaining.setVisibility(View.GONE);
    }
    /*
     * 关闭砍价dialog
     * */
    public void closeBargain() {
        // Assumes dialogBargaining has been created by bargaining() or by the continue click.
        dialogBargaining.dismiss();
    }

    /*
     * 关闭确认dialog
     * */
    public void closeBargainConfirm() {
        // Assumes dialogConfirm has been created by the iv_buy click.
        dialogConfirm.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bargaining:
                // Hands the stored record to the host and closes the bargain dialog; with no
                // record, only a failure toast is shown.
                if (bargainPublish != null) {
                    ((BargainInterface) context).successBargaining(bargainPublish);
                    closeBargain();
                } else {
                    Toast.makeText(context, "砍价失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_bargaining_continu:
                //显示砍价弹窗，关闭确认弹窗
                View viewBargaining = View.inflate(context, R.layout.dialog_bargaining, null);
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(viewBargaining, dialogBargaining);
                closeBargainConfirm();
                break;
            case R.id.iv_buy:
                //砍价弹窗中点击购买则打开确认弹窗，确认弹窗中点击购买则回调下单
                if (TextUtils.equals(buyBargainConfirm, "buyBargainConfirm")) {
                    // In bargain mode: close the bargain dialog, then switch the mode before
                    // dialogFunction so that dialogView fills the confirmation layout.
                    closeBargain();
                    View viewConfirm = View.inflate(context, R.layout.dialog_bargaining_continu, null);
                    buyBargainConfirm = "bugBargain";
                    dialogConfirm = new Dialog(context, R.style.my_dialog);
                    dialogFunction(viewConfirm, dialogConfirm);
                } else if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
                    //砍价活动详情id
                    int bargainId = bargainPublish.getBargainPublish().getId();
                    //砍价金额
                    BigDecimal bargainSumMoney = new BigDecimal(bargainPublish.getBargainPublish().getBargainSumMoney());
                    ((BargainInterface) context).buyFunction(bargainId, bargainSumMoney.doubleValue());
                    //需要关掉的Dialog
                    closeBargainConfirm();
                }
                break;
            /*
             * 点击关闭，关闭当前显示的dialog
             * */
            case R.id.iv_close:
                // Closes whichever dialog the current mode says is open.
                if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
                    closeBargainConfirm();
                } else {
                    closeBargain();
                }
                break;
        }
    }

    /*
     * 参加砍价，回调砍价结果
     * */
    public void firstBargaining() {
        // Join request: the token and token time come from Constants, the activityId is the stored
        // id, and the user id is Constants.ID.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("activityId", String.valueOf(id));
        hashMap.put("userId", String.valueOf(Constants.ID));
        observe(bargainInterface.firstBargaining(hashMap)).subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the host receives no callback on failure.
                Log.e("TAG", "参加砍价联网失败==" + e);
            }

            @Override
            public void onNext(BargainingEntity bargainingEntity) {
                // The entity is passed to the host as received, without a null check.
                BargainingEntity.EntityBean bargain = bargainingEntity.getEntity();
                ((BargainInterface) context).successBargaining(bargain);
            }
        });
    }

    /*
     *点击砍价到弹窗后重新查询砍价的金额
     * */
    public void bargaining() {
        // Query request keyed by the stored id as bargainPublishId.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("bargainPublishId", String.valueOf(id));
        observe(bargainInterface.bargaining(hashMap)).subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure, the host's cancelDialog is called and a toast is shown; no dialog is
                // opened.
                Log.e("TAG", "查询砍价联网失败==" + e);
                ((BargainInterface) context).cancelDialog();
                Toast.makeText(context, "查询砍价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BargainingEntity bargainingEntity) {
                Log.e("TAG", "onNext: 查询砍价");
                // Stores the latest record, then opens the bargain dialog in bargain mode using
                // it.
                bargainPublish = bargainingEntity.getEntity();
                View viewBargaining = View.inflate(context, R.layout.dialog_bargaining, null);
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(viewBargaining, dialogBargaining);
                //查询到最新的砍价的数值打开dialog选择
            }
        });
    }

    /**
     * Retrofit service: both endpoints are POSTs that send the map as query parameters and emit a
     * BargainingEntity.
     */
    public interface BargainNetInterface {
        @POST("/webapp/app/bargainPublishAdd")
        Observable<BargainingEntity> firstBargaining(@QueryMap HashMap<String, String> pramers);

        @POST("/webapp/app/getBargainPublish")
        Observable<BargainingEntity> bargaining(@QueryMap HashMap<String, String> pramers);
    }

    /**
     * 验证权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Checks only the write-external-storage permission; if it is not granted, all four
        // PERMISSIONS_STORAGE entries are requested with code 1, and any exception is printed and
        // swallowed.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

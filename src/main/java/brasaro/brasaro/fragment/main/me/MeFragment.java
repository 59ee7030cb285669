/*
 * Builds the "me" tab from Constants and SPCacheUtils. initData hides the switched-off rows, draws
 * the user through showUser and then registers for events. showUser is the one place that decides
 * between the logged-out look, the logged-in look without a balance, and the balance request. Each
 * event that can change the user, or the balance, calls showUser again. onClick routes every row:
 * settings and download open directly, and every other row first checks the login state.
 */
package brasaro.brasaro.fragment.main.me;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.AccountRechargeActivity;
import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.activity.mepage.associator.AssociatorActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.activity.mepage.meclazz.MeClassActivity;
import brasaro.brasaro.activity.mepage.mecoupons.MeCouponsActivity;
import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;
import brasaro.brasaro.activity.mepage.mycollection.MyCollectionActivity;
import brasaro.brasaro.activity.mepage.mycoursecard.MyCourseCardActivity;
import brasaro.brasaro.activity.mepage.systemset.SystemSetActivity;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.entity.bean.UserAcountEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "Me" tab: the user's avatar, name and balance, and the entries to the user's pages. Rows whose
 * switch is OFF are hidden; with nobody logged in the name and every user page lead to login.
 * It follows "Login", "payzf" (balance) and the sticky "Hide" that logout posts.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The icon and name have no case in onClick, so a click on them opens login when logged out
     * and does nothing when logged in, because page stays null.
     */
    private static final int[] ROWS = {R.id.iv_me_icon, R.id.tv_me_name, R.id.tv_me_member, R.id.tv_me_class,
            R.id.tv_me_coupons, R.id.tv_me_collection, R.id.tv_me_card, R.id.tv_me_order, R.id.tv_me_download,
            R.id.tv_me_message, R.id.tv_me_recharge, R.id.tv_me_set};
    private View view;
    private ImageView ivMeIcon;
    private TextView tvMeName;
    private TextView tvMeBalance;
    private MeInterface meInterface;

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.fragment_me, null);
        ivMeIcon = (ImageView) view.findViewById(R.id.iv_me_icon);
        tvMeName = (TextView) view.findViewById(R.id.tv_me_name);
        tvMeBalance = (TextView) view.findViewById(R.id.tv_me_balance);
        return view;
    }

    @Override
    public void initData() {
        // Must be created before showUser, which uses it for the balance request.
        meInterface = RetrofitManager.getInstace().create(MeInterface.class);
        // A switch that is null or any value other than OFF leaves the row shown, since
        // TextUtils.equals is null-safe.
        hideWhenOff(R.id.tv_me_member, Constants.MEMBER_SWITCH);
        hideWhenOff(R.id.tv_me_class, Constants.CLASS_GROUP_SWITCH);
        hideWhenOff(R.id.tv_me_coupons, Constants.COUPON_SWITCH);
        hideWhenOff(R.id.tv_me_recharge, Constants.REFILL_CARD_SWITCH);
        showUser();
        // Registering last means a pending sticky "Hide" arrives after the views are set up, and
        // then showUser runs again.
        EventBus.getDefault().register(this);
    }

    private void hideWhenOff(int id, String featureSwitch) {
        if (TextUtils.equals(featureSwitch, Constants.OFF)) {
            // Hidden rows keep the click listener added in addOnClick, but a GONE view takes no
            // clicks.
            view.findViewById(id).setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClick() {
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    private void showUser() {
        // An ID of 0 or below counts as logged out. The balance is hidden and the default head
        // image is set, so a logout undoes the logged-in look.
        if (Constants.ID <= 0) {
            tvMeName.setText("登录/注册");
            tvMeBalance.setVisibility(View.GONE);
            ivMeIcon.setImageResource(R.drawable.head_img);
            return;
        }
        tvMeName.setText(SPCacheUtils.getString(mContext, "user_name"));
        // The stored icon value is a path appended to MAIN_URL.
        Glide.with(mContext).load(Constants.MAIN_URL + SPCacheUtils.getString(mContext, "user_icon")).into(ivMeIcon);
        // With accounts switched off, no request is made and the balance stays hidden.
        if (TextUtils.equals(Constants.ACCOUNT_SWITCH, Constants.OFF)) {
            tvMeBalance.setVisibility(View.GONE);
            return;
        }
        // Runs on the io scheduler, and the reply is handled on the main thread so the TextView
        // can be touched.
        meInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only logs, and the balance keeps whatever visibility
                        // it had.
                        Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity entity) {
                        // A reply with success false leaves the balance as it was.
                        if (entity.isSuccess()) {
                            tvMeBalance.setVisibility(View.VISIBLE);
                            tvMeBalance.setText("余额：￥" + entity.getEntity().getUserAccount().getBalance());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Settings and download return before the login check, so they open even when logged out.
        Class<?> page = null;
        switch (v.getId()) {
            case R.id.tv_me_set:
                startActivity(new Intent(mContext, SystemSetActivity.class));
                return;
            case R.id.tv_me_download:
                startActivity(new Intent(mContext, DownloadActivity.class));
                return;
            case R.id.tv_me_member:
                page = AssociatorActivity.class;
                break;
            case R.id.tv_me_class:
                page = MeClassActivity.class;
                break;
            case R.id.tv_me_coupons:
                page = MeCouponsActivity.class;
                break;
            case R.id.tv_me_collection:
                page = MyCollectionActivity.class;
                break;
            case R.id.tv_me_card:
                page = MyCourseCardActivity.class;
                break;
            case R.id.tv_me_order:
                page = MyOrderActivity.class;
                break;
            case R.id.tv_me_message:
                page = MeMessageActivity.class;
                break;
            case R.id.tv_me_recharge:
                page = AccountRechargeActivity.class;
                break;
        }
        // The login check comes after the switch, so any other row opens login while logged out.
        if (Constants.ID <= 0) {
            startActivity(new Intent(mContext, LoginPageActivity.class));
        } else if (page != null) {
            startActivity(new Intent(mContext, page));
        }
    }

    /**
     * "Hide" is sticky: it is removed once seen, so that a later "me" tab does not take it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Removing the sticky event means a "me" tab that registers later does not see the logout
        // again.
        if (TextUtils.equals(messageEvent.type, "Hide")) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
        if (TextUtils.equals(messageEvent.type, "Login") || TextUtils.equals(messageEvent.type, "Hide")
                || TextUtils.equals(messageEvent.type, "payzf")) {
            showUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so events never reach a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Retrofit builds this from the annotations, and each argument is sent as a query parameter of
     * the POST.
     */
    private interface MeInterface {
        @POST("/webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query("token") String token, @Query("tokenTime") String tokenTime,
                                                   @Query("userId") String userId);
    }
}

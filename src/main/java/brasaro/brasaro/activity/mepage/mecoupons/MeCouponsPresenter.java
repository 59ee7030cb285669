/*
 * Fetches the user's coupon summary for the coupon screen. Frist builds a Retrofit service for the
 * POST endpoint. netData sends the token and user parameters through it and hands a successful
 * entity to the view's onResponse; otherwise it passes the server message to Utils.setToast.
 * detachView cancels the latest request.
 */
package brasaro.brasaro.activity.mepage.mecoupons;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MeCouponsPresenter extends BasePresenterImpl<MeCouponsContract.View> implements MeCouponsContract.Presenter {

    MeCouponsInterface meCouponsInterface;
    private final String TAG = "URL";

    //这个是获取数据的接口
    private interface MeCouponsInterface {

        //获取优惠券的我的优惠券
        @POST("/webapp/myCouPon")
        Observable<MeCouPonsEntity> netData(@QueryMap HashMap<String, String> map);
    }

    /**
     * 按需加载的初始化方法
     */
    @Override
    public void Frist() {
        //创建我的优惠券接口
        meCouponsInterface = RetrofitManager.getInstace().create(MeCouponsInterface.class);
    }

    @Override
    public void netData() {
        Log.i(TAG, "MeCouponsActivity=我的优惠券=netData: "+ Constants.COUPONS + "userId=" + Constants.ID + "&status=" + 1 + "&pageSize=" + 1 + "&currentPage=" + 10);

        // Every value is sent as a query parameter. status, pageSize and currentPage are fixed, so
        // the same request goes out whatever tab is selected.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("status", String.valueOf(1));
        map.put("pageSize", String.valueOf(1));
        map.put("currentPage", String.valueOf(10));
        // Only the most recent subscription is kept; calling netData again replaces it, and
        // detachView cancels just that one.
        netDataSubscription =
    observe(meCouponsInterface.netData(map)).subscribe(new Subscriber<MeCouPonsEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network failure is only logged; the view gets no callback, so the counts stay
                // unchanged.
                Log.e("TAG", "联网获取优惠券数据失败==" + e);
            }

            @Override
            public void onNext(MeCouPonsEntity meCouPonsEntity) {
                if (meCouPonsEntity.isSuccess()) {
                    mView.onResponse(meCouPonsEntity);
                } else {
                    Utils.setToast(meCouPonsEntity.getMessage());
                }
            }
        });
    }

    private Subscription netDataSubscription;

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops a reply that arrives after the screen has left from reaching onNext
        // and the view.
        if (netDataSubscription != null && !netDataSubscription.isUnsubscribed()) {
            netDataSubscription.unsubscribe();
        }
    }

}

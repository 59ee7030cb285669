/*
 * Fetches one page of coupons for the current user by POSTing query parameters to /webapp/myCouPon
 * through a Retrofit service, then passes the result or the error message to the attached view.
 * Frist creates the service and has to run before getNetData. Each request replaces the stored
 * subscription, and detachView cancels that subscription if it is still active, so its callbacks
 * stop reaching the view.
 */
package brasaro.brasaro.fragment.coupons;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CouponsPresenter extends BasePresenterImpl<CouponsContract.View> implements CouponsContract.Presenter {

    CouponsInterface couponsInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        couponsInterface = RetrofitManager.getInstace().create(CouponsInterface.class);
    }

    @Override
    public void getNetData(Context context, int currentPage, int status) {
        HashMap<String, String> map = new HashMap<>();
        // Token, token time and user id come from Constants on every call, so they reflect
        // whatever values are current at request time.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", String.valueOf(currentPage));
        // Page size is fixed at 10; the fragment supplies only the page number and the status.
        map.put("pageSize", String.valueOf(10));

        map.put("status", String.valueOf(status));

        getNetDataSubscription = observe(couponsInterface.getNetData(map)).subscribe(new Observer<MeCouPonsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the localized message is passed on; the fragment uses this call to stop its
                // spinner and to step back the page number.
                mView.onError(e.getLocalizedMessage());
                Log.e("TAG", "获取优惠券使用记录联网失败");
            }

            @Override
            public void onNext(MeCouPonsEntity meCouPonsEntity) {
                mView.onResponse(meCouPonsEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Skips the call when no request has been made yet or the stored one has already finished
        // or been cancelled.
        if(getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface CouponsInterface {
        @POST("/webapp/myCouPon")
        Observable<MeCouPonsEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}

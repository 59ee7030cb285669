/*
 * Fetches the user's membership types and opening records over HTTP and hands them to the attached
 * view. First builds the Retrofit service. getNetAssociator then posts the token, token time and
 * user id as query parameters. A successful response goes to parseData, a response that reports
 * failure goes to a toast, and a network error goes to requestError. detachView cancels the
 * pending request.
 */
package brasaro.brasaro.activity.mepage.associator;

import android.util.Log;

import brasaro.brasaro.entity.MyAssociatorEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AssociatorPresenter extends BasePresenterImpl<AssociatorContract.View>
        implements AssociatorContract.Presenter {
    AssociatorInterface associatorInterface;
    private final String TAG = "URL";
    private Subscription getNetAssociatorSubscription;

    @Override
    public void First() {
        associatorInterface = RetrofitManager.getInstace().create(AssociatorInterface.class);
    }

    @Override
    public void getNetAssociator() {
        // Only the latest request's subscription is kept in this field, so detachView cancels that
        // one.
        getNetAssociatorSubscription = observe(associatorInterface.getNetAssociator(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID)))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onNext(MyAssociatorEntity json) {
                        // A response that arrives but reports no success is shown as a toast with
                        // its message and never reaches the view.
                        if (json.isSuccess())
                            mView.parseData(json);
                        else Utils.setToast(json.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取会员类型和开通记录联网失败==" + e.getLocalizedMessage());
                        mView.requestError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops RxJava from delivering onNext or onError to a view that has been
        // detached.
        if (getNetAssociatorSubscription != null && !getNetAssociatorSubscription.isUnsubscribed())
            getNetAssociatorSubscription.unsubscribe();
    }


    private interface AssociatorInterface {
        @POST("/webapp/user/associator")
        Observable<MyAssociatorEntity> getNetAssociator(@Query("token") String token,
                                                        @Query("tokenTime") String tokenTime,
                                                        @Query("userId") String userId);
    }

}

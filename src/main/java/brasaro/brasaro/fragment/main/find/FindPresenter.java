/*
 * Loads the discover screen's data and reports it to the view. Frist builds the Retrofit service.
 * getNetData then posts the user's token, token time, a fixed count and user id, and passes each
 * result or error to mView. detachView cancels the request if it is still pending.
 */
package brasaro.brasaro.fragment.main.find;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.entity.FindEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FindPresenter extends BasePresenterImpl<FindContract.View> implements FindContract.Presenter {

    /**
     * Holds only the most recent request. A refresh overwrites it, so detachView can cancel only
     * the latest one.
     */
    private Subscription getNetDataSubscription;
    FindInterface findInterface;

    @Override
    public void Frist() {
        findInterface = RetrofitManager.getInstace().create(FindInterface.class);
    }

    @Override
    public void getNetData() {
        HashMap<String, String> params =new HashMap<String, String>();
        params.put("token",Constants.getToken());
        params.put("tokenTime",Constants.getTime());
        params.put("count","4");
        // Sends Constants.ID as a string, so an ID of 0 is sent as "0".
        params.put("userId",String.valueOf(Constants.ID));


       // Throws NullPointerException if Frist was not called first, because findInterface is still
       // null.
       getNetDataSubscription = observe(findInterface.getNetData(params)).subscribe(new Observer<FindEntity>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               Log.e("TAG", "onError: " );
               // getLocalizedMessage may be null when the throwable carries no message, so the
               // view can receive null.
               mView.onError(e.getLocalizedMessage());

           }

           @Override
           public void onNext(FindEntity findEntity) {
               mView.onResponse(findEntity);

           }
       });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Unsubscribes only when a request was made and is still active. This stops callbacks into
        // a detached view.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface FindInterface {
        @POST("/webapp/front/discoverRecommend")
        Observable<FindEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}

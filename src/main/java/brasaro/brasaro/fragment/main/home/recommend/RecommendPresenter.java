/*
 * Fetches home-page recommend data with Retrofit and passes it to the view as a JSON string. first
 * creates the service and must be called before getNetData. getNetData shows progress, subscribes,
 * and closes progress on every outcome. detachView cancels a request that is still pending.
 */
package brasaro.brasaro.fragment.main.home.recommend;

import android.util.Log;

import com.google.gson.Gson;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;

import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RecommendPresenter extends BasePresenterImpl<RecommendContract.View> implements RecommendContract.Presenter {

    private RecommendInterface recommendInterface;
    private Subscription getNetDataSubscription;
    @Override
    public void ShowSwitchOFF() {

    }

    @Override
    public void first() {
        recommendInterface = RetrofitManager.getInstace().create(RecommendInterface.class);
    }

    @Override
    public void getNetData() {
        mView.showProgressDialog();
        // The response is typed only as Object, so onNext serializes it again with Gson into a
        // string, and the view then parses that string.
        getNetDataSubscription = observe(recommendInterface.getNetData()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. The view gets no message, only the closed dialog and
                // the ended refresh spinner.
                mView.exitProgressDialog();
                Log.e("TAG", "onError: =====首页推荐联网失败"+e.getMessage() );
            }
            @Override
            public void onNext(Object response) {
                mView.exitProgressDialog();
                String json = new Gson().toJson(response);
                mView.onResponse(json);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing keeps callbacks from reaching a view that has already been detached.
        if (getNetDataSubscription!=null&& !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }


    private interface RecommendInterface {
        @POST("/webapp/front/homePageData")
        Observable<Object> getNetData();
    }
}

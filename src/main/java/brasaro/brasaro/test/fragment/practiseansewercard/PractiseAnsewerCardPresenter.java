/*
 * Fetches a paper's answer-card data for the practice answer card and forwards it to the view.
 * frist creates the Retrofit service and must run before orderProblem. orderProblem posts token,
 * token time, paperId and user id as query parameters and passes the parsed entity to mView.
 * Errors are ignored, so the view gets no callback when a request fails. detachView unsubscribes
 * any request still pending.
 */
package brasaro.brasaro.test.fragment.practiseansewercard;

import java.util.HashMap;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.PractiseAnsewerCardEntity;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PractiseAnsewerCardPresenter extends BasePresenterImpl<PractiseAnsewerCardContract.View> implements PractiseAnsewerCardContract.Presenter {

    PractiseAnsewerCardInterface practiseAnsewerCardInterface;
    /**
     * Holds only the latest request; each orderProblem call overwrites it.
     */
    private Subscription orderProblemSubscription;

    @Override
    public void frist() {

        practiseAnsewerCardInterface = RetrofitManager.getInstace().create(PractiseAnsewerCardInterface.class);
    }

    @Override
    public void orderProblem(String paperId) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", paperId);
        map.put("userId", String.valueOf(Constants.ID));
        // observe comes from BasePresenterImpl; the response is parsed straight into
        // PractiseAnsewerCardEntity and passed on without checking success here.
        orderProblemSubscription = observe(practiseAnsewerCardInterface.orderProblem(map)).subscribe(new Observer<PractiseAnsewerCardEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PractiseAnsewerCardEntity data) {
                mView.orderProblemData(data);
            }
        });

    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach before orderProblem was ever called.
        if (orderProblemSubscription != null && !orderProblemSubscription.isUnsubscribed())
            orderProblemSubscription.unsubscribe();
    }


    private interface PractiseAnsewerCardInterface {

        /**
         * The leading slash makes Retrofit resolve the path from the host root of the base URL.
         */
        @POST("/webapp/practiceQuestion/orderProblem")
        Observable<PractiseAnsewerCardEntity> orderProblem(@QueryMap HashMap<String, String> map);

    }

}

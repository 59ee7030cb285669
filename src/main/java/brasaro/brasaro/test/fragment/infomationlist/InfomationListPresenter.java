/*
 * Requests pages of the exam article list through Retrofit and RxJava and reports each result to
 * the list view. frist() must run before getNetData, because it creates the service that
 * getNetData calls. Each call shows the progress dialog first. Then either onNext hands the entity
 * to showData followed by onCompleted, or onError runs; both endings call exitProgressDialog. The
 * subscription is kept so detachView can cancel a request still in flight.
 */
package brasaro.brasaro.test.fragment.infomationlist;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.entity.TestInformationEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Loads one page of ten exam articles, the list the exam home screen shows the first page of.
 */
public class InfomationListPresenter extends BasePresenterImpl<InfomationListContract.View> implements InfomationListContract.Presenter {
    /**
     * Null until frist() creates it from RetrofitManager's Retrofit instance.
     */
    private InfomationListInterface infomationListInterface;
    /**
     * Holds only the subscription of the most recent request.
     */
    private Subscription getNetDataSubscription;

    private interface InfomationListInterface {
        @POST("/webapp/exam/informationList")
        Observable<TestInformationEntity> getNetData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void frist() {
        infomationListInterface = RetrofitManager.getInstace().create(InfomationListInterface.class);
    }

    /**
     * The list screen passes the page number, the subject and the sort key, in that order.
     */
    @Override
    public void getNetData(String currentPage, int subjectId, String orderby) {
        HashMap<String, String> map = new HashMap<>();
        // Sends the auth pair: tokenTime in seconds and token, its MD5 digest, both from
        // Constants.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("currentPage", currentPage);
        // The page size is fixed at ten, so the server's page count is worked out for ten rows.
        map.put("pageSize", "10");
        map.put("subjectId", String.valueOf(subjectId));
        map.put("orderby", orderby);
        // Shown before subscribing, so every request opens the dialog that one of the two end
        // callbacks closes.
        mView.showProgressDialog();
        getNetDataSubscription = observe(infomationListInterface.getNetData(map)).subscribe(new Observer<TestInformationEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "考试资讯列表联网失败：" + e.getMessage());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(TestInformationEntity testInformationEntity) {
                // The entity is passed on unchecked; showData decides from isSuccess whether to
                // add rows or show the message.
                mView.showData(testInformationEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling the pending request keeps its callbacks from reaching the view after detach.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}

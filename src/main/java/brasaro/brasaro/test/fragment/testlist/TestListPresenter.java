/*
 * Requests pages of exam papers from /webapp/exam/list through Retrofit and RxJava and reports
 * them to a TestListContract view. frist() creates the service and must run before getNetData.
 * Each request shows the progress dialog and passes a received entity to showData. On completion
 * and on error it calls exitProgressDialog and then refreshComplete, so the view's dialog and
 * refresh state end however the request finishes. The latest subscription is kept so detachView
 * can cancel it.
 */
package brasaro.brasaro.test.fragment.testlist;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.TestListEntity;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Loads one page of ten papers with every filter of the list sent together.
 */
public class TestListPresenter extends BasePresenterImpl<TestListContract.View> implements TestListContract.Presenter {
    /**
     * Null until frist() runs.
     */
    private TestListInterface testListInterface;
    private Subscription getNetDataSubscription;

    private interface TestListInterface {
        @POST("/webapp/exam/list")
        Observable<TestListEntity> getNetData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void frist() {
        testListInterface = RetrofitManager.getInstace().create(TestListInterface.class);
    }

    /**
     * The list screen passes its filters in this order: subject, page, free ("true", "false" or
     * ""), sort key, bargain only, sell type, paper type and member type.
     */
    @Override
    public void getNetData(int subjectId, int currentPage, String isFree, String order, boolean isBargain,
                           String sellType, int type, int memberTypeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The page number is sent as a decimal string. The size is fixed at ten per page below.
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("subjectId", String.valueOf(subjectId));
        // isFree and order are put in as given. Retrofit's @QueryMap rejects null values, so
        // callers pass a string, which can be empty.
        map.put("isFree", isFree);
        map.put("order", order);
        // The boolean becomes "true" or "false" under the key "isBargainIng".
        map.put("isBargainIng", String.valueOf(isBargain));
        // A null sellType is sent as an empty string, so it passes the @QueryMap null check.
        map.put("sellType", sellType == null ? "" : sellType);
        // The paper type and member type always go out as numbers, including 0.
        map.put("type", String.valueOf(type));
        map.put("memberTypeId", String.valueOf(memberTypeId));
        mView.showProgressDialog();
        getNetDataSubscription = observe(testListInterface.getNetData(map)).subscribe(new Observer<TestListEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
                // Ends the view's pull-to-refresh as well as the dialog. The error path below does
                // the same.
                mView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "考试列表联网失败：" + e.getMessage());
                mView.exitProgressDialog();
                mView.refreshComplete();
            }

            @Override
            public void onNext(TestListEntity testListEntity) {
                // The entity goes to the view unchecked, and showData decides what to do with it.
                mView.showData(testListEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling the pending request keeps its callbacks from reaching a detached view.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}

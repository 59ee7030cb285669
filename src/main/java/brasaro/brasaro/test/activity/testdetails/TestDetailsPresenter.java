/*
 * Presenter for a paper's details screen with two POST calls, paperInfo and enroll, which both
 * send the same four query values built by getParams. frist must run first, since it creates the
 * Retrofit interface. getNetData shows a progress dialog when the request is subscribed, closes it
 * on completion or error, and passes the entity to showData. baoming passes the enroll reply to
 * showBaoMingMessage. Both subscriptions are kept and cancelled in detachView.
 */
package brasaro.brasaro.test.activity.testdetails;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.entity.BaoMingEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Loads a paper's details for the current user and enrols the user in a timed paper.
 */
public class TestDetailsPresenter extends BasePresenterImpl<TestDetailsContract.View> implements TestDetailsContract.Presenter {
    /**
     * Null until frist runs; either request made before that throws a NullPointerException.
     */
    private TestDetailsInterface testDetailsInterface;
    private Subscription getNetDataSubscription;
    private Subscription baomingSubscription;

    private interface TestDetailsInterface {
        @POST("/webapp/exam/paperInfo")
        Observable<TestDetailsEntity> getNetData(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/enroll")
        Observable<BaoMingEntity> baoming(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void frist() {
        testDetailsInterface = RetrofitManager.getInstace().create(TestDetailsInterface.class);
    }

    @Override
    public void getNetData(int testId) {
        // a MessageEvent asks from an EventBus thread: the view is touched on the main thread only
        getNetDataSubscription = observe(testDetailsInterface.getNetData(getParams(testId)))
                .doOnSubscribe(new Action0() {
                    // The subscribeOn below this operator sets the thread this action runs on, so
                    // the dialog opens on the main thread whichever thread called getNetData.
                    @Override
                    public void call() {
                        mView.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TestDetailsEntity>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed both here and in onError, so it does not stay up
                        // after a failure.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "试卷详情联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(TestDetailsEntity testDetailsEntity) {
                        mView.showData(testDetailsEntity);
                    }
                });
    }

    @Override
    public void baoming(int testId) {
        // A repeated call overwrites the field, so detachView can cancel only the latest enroll
        // request.
        baomingSubscription = observe(testDetailsInterface.baoming(getParams(testId)))
                .subscribe(new Observer<BaoMingEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the view is not told.
                        Log.e("TAG", "报名联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaoMingEntity baoMingEntity) {
                        mView.showBaoMingMessage(baoMingEntity);
                    }
                });
    }

    /**
     * A new map is built for each call. Ids become decimal strings, so a testId of 12 is sent as
     * paperId "12".
     */
    private HashMap<String, String> getParams(int testId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(testId));
        map.put("userId", String.valueOf(Constants.ID));
        return map;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both requests are cancelled, so neither callback touches mView after detach.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (baomingSubscription != null && !baomingSubscription.isUnsubscribed()) {
            baomingSubscription.unsubscribe();
        }
    }
}

/*
 * Fetches one class's detail by posting the token, token time, class id and user id as query
 * parameters to /webapp/front/classinfo, through a Retrofit service built in first(). The request
 * goes through observe(), so the view callbacks run on the main thread. onNext closes the progress
 * dialog and passes the entity to the view; onError closes it and only logs. The subscription is
 * kept so that detachView can cancel a request still in flight.
 */
package brasaro.brasaro.clazz.activity.classdetails;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Requests the detail of one class for the current user; the view handles failed replies too.
 */
public class ClassDetailPresenter extends BasePresenterImpl<ClassDetailContract.View> implements ClassDetailContract.Persenter {
    private ClassDetailInterface classDetailInterface;
    /**
     * Each getNetData call overwrites this, so detachView cancels only the most recent request.
     */
    private Subscription getNetDataSubscription;

    @Override
    public void first() {
        // Must run before getNetData, which uses the service created here.
        classDetailInterface = RetrofitManager.getInstace().create(ClassDetailInterface.class);
    }

    @Override
    public void getNetData(int classId) {
        mView.showProgressDialog();
        // userId lets the server tell whether the user has joined the class and has a bargain.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("classId", String.valueOf(classId));
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(classDetailInterface.getNetData(map)).subscribe(new Observer<ClassDetailEntity>() {
            @Override
            public void onCompleted() {

            }

            // Closing the dialog here as well as in onNext keeps it from staying on screen after a
            // failed request.
            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                Log.e("TAG", "onError: 班级详情 " + e.toString());
            }

            @Override
            public void onNext(ClassDetailEntity entity) {
                mView.exitProgressDialog();
                mView.showData(entity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach before any request was made, and an already finished
        // request needs no unsubscribe.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface ClassDetailInterface {
        @POST("/webapp/front/classinfo")
        Observable<ClassDetailEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}

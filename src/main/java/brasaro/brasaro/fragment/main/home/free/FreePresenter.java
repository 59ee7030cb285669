/*
 * Fetches one page of free items for the view and hands it back as JSON text. first builds the
 * request interface from the shared Retrofit manager and must run before getNetData. Each
 * getNetData call shows progress, replaces any running request with a new one, and reports through
 * the view's getNetData, onError and exitProgressDialog. detachView cancels the last request so
 * that no callback reaches a detached view.
 */
package brasaro.brasaro.fragment.main.home.free;

import android.util.Log;

import com.google.gson.Gson;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FreePresenter extends BasePresenterImpl<FreeContract.View>
        implements FreeContract.Presenter {
    /**
     * Null until first() runs.
     */
    private FreeInterface freeInterface;
    /**
     * The one in-flight request, kept so that the next call or detachView can cancel it.
     */
    private Subscription getNetDataSubscription;

    @Override
    public void first() {
        freeInterface = RetrofitManager.getInstace().create(FreeInterface.class);
    }

    @Override
    public void getNetData(int currentPage, String sellType) {
        //开启进度条
        mView.showProgressDialog();
        // Each call cancels the previous request before storing its own subscription, so only the
        // latest request can deliver data.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        getNetDataSubscription = observe(freeInterface.getNetData(String.valueOf(currentPage),sellType))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        //退出进度条
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets no data: it is told of the failure, then the
                        // dialog and refresh state are closed.
                        mView.onError();
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: "+"免费课程联网失败"+e.getMessage() );
                    }

                    @Override
                    public void onNext(Object o) {
                        //退出进度条
                        mView.exitProgressDialog();
                        // The response arrives as a plain Object, so Gson writes it back to JSON
                        // text for the view to parse.
                        String un = new Gson().toJson(o);
                        mView.getNetData(un);
                    }
                });
    }

    /**取消订阅信息*/
    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    /**获取免费课程当前页信息，第一个参数为当前页码
     * 第二个参数是当前的类型(课程、直播、套餐)， 参数分别为COURSE、LIVE、PACKAGE 请知晓*/
    private  interface FreeInterface {
        /**
         * Page numbers travel as strings, so page 2 is sent as currentPage=2 in the query along
         * with sellType.
         */
        @POST("/webapp/front/freeCourse")
        Observable<Object> getNetData(@Query("currentPage") String currentPage, @Query("sellType")String sellType);
    }
}

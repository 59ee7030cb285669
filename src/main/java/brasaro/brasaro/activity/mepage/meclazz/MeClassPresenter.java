/*
 * Loads class-list pages and submits certificate applications through a Retrofit service that
 * returns RxJava Observables, then reports the results to the view. first() must run before either
 * request, or meClassInterface is still null. Each request shows the progress dialog and closes it
 * in onCompleted or onError, and each sends the user id, token and token time from Constants. The
 * latest subscription of each kind is kept so detachView can cancel it.
 */
package brasaro.brasaro.activity.mepage.meclazz;

import android.util.Log;

import java.io.IOException;

import brasaro.brasaro.clazz.entity.MeClassEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeClassPresenter extends BasePresenterImpl<MeClassContract.View> implements MeClassContract.Presenter {
    private MeClassInterface meClassInterface;
    /**
     * Each new load replaces this reference, so detachView can cancel only the most recent one.
     */
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionCertificateApply;

    @Override
    public void first() {
        meClassInterface = RetrofitManager.getInstace().create(MeClassInterface.class);
    }

    /**
     * 获取我的班级列表数据
     */
    @Override
    public void getNetData(int currentPage, int pageSize) {
        Log.e("TAG", "getNetData:    http://192.168.1.254:88/webapp/myClass?userId=" + Constants.ID
                + "&currentPage=" + currentPage + "&pageSize=" + pageSize);
        mView.showProgressDialog();
        subscriptionGetNetData = observe(meClassInterface.getNetData(Constants.ID, currentPage, pageSize, Constants.getToken(), Constants.getTime())).
                subscribe(new Observer<MeClassEntity>() {
                    @Override
                    public void onCompleted() {
                        // Rx calls only one of onCompleted and onError, so either path closes the
                        // dialog and ends the gesture exactly once.
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error showData is not called, so the list keeps whatever rows it had,
                        // which is none right after a refresh.
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                        Log.e("TAG", "onError: 获取我的班级数据");
                    }

                    @Override
                    public void onNext(MeClassEntity meClassEntity) {
                        // The whole entity is passed on, and the view checks its success flag
                        // itself.
                        mView.showData(meClassEntity);
                    }
                });



    }

    /**
     * 申请证书
     */
    @Override
    public void certificateApply(int id, final int position) {
        mView.showProgressDialog();
        subscriptionCertificateApply = observe(meClassInterface.certificateApply(Constants.ID, id,
                Constants.getToken(), Constants.getTime())).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 申请证书");
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The raw body is decoded with the platform default charset and handed to the
                    // view, which parses the JSON.
                    String result = new String(responseBody.bytes());
                    mView.certificateApplyResult(result, position);
                } catch (IOException e) {
                    // If reading fails only the stack trace is printed, and onCompleted still
                    // closes the dialog.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null checks cover requests that were never started.
        if (subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionCertificateApply != null && !subscriptionCertificateApply.isUnsubscribed()) {
            subscriptionCertificateApply.unsubscribe();
        }
    }

    private interface MeClassInterface {
        @GET("/webapp/myClass")
        Observable<MeClassEntity> getNetData(@Query("userId") int userId, @Query("currentPage") int currentPage,
                                             @Query("pageSize") int pageSize, @Query("token") String token,
                                             @Query("tokenTime") String tokenTime);

        /**
         * The response is left as a raw body because certificateApplyResult parses the success and
         * message fields itself.
         */
        @GET("/webapp/certificateApply")
        Observable<ResponseBody> certificateApply(@Query("userId") int userId, @Query("classId") int classId,
                                                  @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}

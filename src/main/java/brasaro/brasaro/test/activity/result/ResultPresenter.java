/*
 * Loads a test report over Retrofit and RxJava for the result screen. frist builds the service,
 * and getNetData sends the record id with the user id, token and token time. Successful replies go
 * to the view's showData, while refusals and errors close the dialog. The latest subscription is
 * kept so that a new request or detachView can cancel it.
 */
package brasaro.brasaro.test.activity.result;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ResultPresenter extends BasePresenterImpl<ResultContract.View> implements ResultContract.Presenter {
    private ResultInterface resultInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void frist() {
        // Must run before getNetData, which otherwise calls through a null resultInterface.
        resultInterface = RetrofitManager.getInstace().create(ResultInterface.class);
    }

    @Override
    public void getNetData(String testId) {
        // Kept so detachView can cancel it. Each polling call cancels and replaces the previous one.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        // The testId argument is sent as the paperRecordId query parameter.
        getNetDataSubscription = observe(resultInterface.getNetData(testId, Constants.ID, Constants.getToken(), Constants.getTime())).subscribe(new Observer<AnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog, and no further poll is scheduled, so polling
                // stops.
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(AnswerEntity answerEntity) {
                // A refused report closes the dialog and shows the server's message.
                if (answerEntity.isSuccess()){
                    mView.showData(answerEntity);
                } else {
                    mView.exitProgressDialog();
                    Utils.setToast(answerEntity.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels a request still in flight so that no reply reaches a view that has been
        // detached.
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit turns this into the GET request, and each annotated argument becomes a query
     * parameter of the same name.
     */
    private interface ResultInterface {
        @GET("/webapp/exam/paperReport")
        Observable<AnswerEntity> getNetData(@Query("paperRecordId") String paperRecordId, @Query("userId") int id, @Query("token") String token, @Query("tokenTime") String time);
    }
}

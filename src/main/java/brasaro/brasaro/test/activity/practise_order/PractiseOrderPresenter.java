/*
 * Presenter for order practice that drives three GET calls on one Retrofit interface: loading a
 * page of a paper's questions, recording a question and resetting the paper. frist must run before
 * any request, since it creates the interface all three use. Every call sends the user id from
 * Constants, and the page load and reset also send the token and its time. Replies reach the view
 * through mView callbacks. Only the page-load subscription is kept and cancelled in detachView.
 * fromCard is only stored here: the view sets it and reads it back later.
 */
package brasaro.brasaro.test.activity.practise_order;

import android.util.Log;

import java.io.IOException;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Order practice: the paper's questions come in pages of ten; page 1 builds the screen and later
 * pages fill its empty slots. Replies go to the view as raw JSON.
 */
public class PractiseOrderPresenter extends BasePresenterImpl<PractiseOrderContract.View> implements PractiseOrderContract.Presenter {
    /**
     * Null until frist runs, so a request made before frist throws a NullPointerException.
     */
    private PractiseOrderInterface practiseOrderInterface;
    /**
     * Kept only so detachView can cancel a page load in flight; each new load overwrites it, so
     * only the latest one can be cancelled.
     */
    private Subscription getPractiseDataSubscription;
    /**
     * Set while an answer-card jump waits for the page holding its question.
     */
    private boolean fromCard;

    /**
     * Each call returns the raw body, which the callers read as a string. The leading slash makes
     * each path resolve from the host root of the base URL that RetrofitManager was built with.
     */
    private interface PractiseOrderInterface {
        @GET("/webapp/exam/practiceQuestion")
        Observable<ResponseBody> getPractiseData(@Query("id") String paperId, @Query("userId") int userId,
                                                 @Query("questionsNum") int questionsNum,
                                                 @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                 @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Unlike the other two calls, this one sends no token or token time.
         */
        @GET("/webapp/orderProblom/submitRecord")
        Observable<ResponseBody> submitRecord(@Query("userId") int userId, @Query("questionId") int questionId,
                                              @Query("paperId") int paperId);

        @GET("/webapp/resetQuestion")
        Observable<ResponseBody> refreshPractise(@Query("paperId") int paperId, @Query("userId") int userId,
                                                 @Query("token") String token, @Query("tokenTime") String tokenTime);
    }

    @Override
    public void frist() {
        practiseOrderInterface = RetrofitManager.getInstace().create(PractiseOrderInterface.class);
    }

    @Override
    public void getPractiseData(String paperId, final int page) {
        mView.showProgressDialog();
        // questionsNum is always sent as 0 and pageSize as 10; the caller's page goes out as
        // currentPage.
        getPractiseDataSubscription = observe(practiseOrderInterface.getPractiseData(paperId, Constants.ID, 0, page, 10,
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed here and in onError, not in onNext, so it stays up
                        // until the stream ends either way.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "顺序做题联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can be called once. A read failure
                            // only prints the stack trace, and the view gets nothing.
                            String json = responseBody.string();
                            // Only page 1 goes to parsePractiseData; any other number, including
                            // 0, is treated as a follow-up page.
                            if (page == 1) {
                                mView.parsePractiseData(json);
                            } else {
                                mView.addQuestionBean(json);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void submitRecord(int epId, int qId) {
        // The interface takes the user id, then the question, then the paper, so qId and epId swap
        // places relative to this method's parameters.
        observe(practiseOrderInterface.submitRecord(Constants.ID, qId, epId))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "顺序做题记录失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Only logs; the reply body is never read.
                        Log.i("TAG", "顺序做题记录：questionId=" + qId);
                    }
                });
    }

    @Override
    public void refreshPractise(int epId) {
        // Not cancelled on detach: the screen finishes right after asking, and the reset must
        // still reach the server.
        observe(practiseOrderInterface.refreshPractise(epId, Constants.ID,
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "重新做题联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // This reply can arrive after detachView, because the call is not
                            // cancelled there, so the view is checked before use.
                            if (mView != null) {
                                mView.refreshPractise(responseBody.string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean isFromCard() {
        return fromCard;
    }

    @Override
    public void setFromCard(boolean b) {
        fromCard = b;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only the page-load subscription is cancelled; record and reset calls run to their end.
        if (getPractiseDataSubscription != null && !getPractiseDataSubscription.isUnsubscribed()) {
            getPractiseDataSubscription.unsubscribe();
        }
    }
}

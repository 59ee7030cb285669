/*
 * Runs the network requests behind the pass-through screen and pushes the results into the view.
 * first() builds the Retrofit service and must run before any other request method, because each
 * of them dereferences the service that only first() assigns. Each request is wrapped by the
 * inherited observe and subscribed with an Observer whose callbacks call back into mView, and its
 * Subscription is kept in a field. The favourite and unfavourite requests cancel their own
 * previous call before starting, and detachView cancels any of the four that is still running.
 */
package brasaro.brasaro.test.activity.passthrough;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.PassThroughEntity;
import brasaro.brasaro.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PassThroughPresenter extends BasePresenterImpl<PassThroughContract.View>
        implements PassThroughContract.Presenter {
    private PassThroughInterface passThroughInterface;
    private Subscription getNetDataSubscription;
    private Subscription submitExamSubscription;
    private Subscription sendCollentionSubscription;
    private Subscription sendNoCollectionSubscription;

    /**
     * Retrofit service: all four endpoints use POST, but only the paper submission sends a form
     * body, and the others put their parameters in the query string.
     */
    private interface PassThroughInterface {
        @POST("/webapp/exam/passThrough")
        Observable<PassThroughEntity> getNetData(@Query("id") String ptNum, @Query("userId") String userId,
                                                 @Query("token") String token, @Query("tokenTime") String tokenTime);

        @POST("/webapp/exam/toFavorite")
        Observable<Object> sendCollention(@QueryMap HashMap<String, String> paramMap);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> sendNoCollection(@QueryMap HashMap<String, String> paramMap);

        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<Object> submitExamPaper(@FieldMap Map<String, String> map);
    }

    @Override
    public void first() {
        passThroughInterface = RetrofitManager.getInstace().create(PassThroughInterface.class);
    }

    @Override
    public void getNetData(int ptNumber) {
        mView.showProgressDialog();
        // Ids are sent as strings; the progress dialog opened above is closed in onCompleted or
        // onError, so a failed load only logs and the view never receives parseData.
        getNetDataSubscription = observe(passThroughInterface.getNetData(String.valueOf(ptNumber),
                String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<PassThroughEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ======" + e.getMessage());
                    }

                    @Override
                    public void onNext(PassThroughEntity data) {
                        mView.parseData(data);
                    }
                });
    }

    @Override
    public void submitExam(Map<String, String> map, int currentPos, final String subContent) {
        // mapSub is called before the request so the view can act on currentPos first; map is
        // passed through unchanged as the form fields.
        mView.mapSub(currentPos);
        mView.showProgressDialog();
        submitExamSubscription  = observe(passThroughInterface.submitExamPaper(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: =========" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped response is serialised back to JSON text and handed to the
                        // view together with subContent, which the anonymous observer can capture
                        // because the parameter is final.
                        String s = new Gson().toJson(o);
                        mView.submitExitPager(s, subContent);
                    }
                });
    }

    @Override
    public void sendCollention(int qstId) {
        // The four parameters are the session token, its time, the question id and the user id;
        // sendNoCollection builds the same map.
        HashMap<String,String> map = new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("qstId",String.valueOf(qstId));
        map.put("userId",String.valueOf(Constants.ID));
        // Cancelling a request that is still running means only the latest favourite call can
        // reach the view, so after two quick taps only the second request stays subscribed.
        if (sendCollentionSubscription!=null && !sendCollentionSubscription.isUnsubscribed()) {
            sendCollentionSubscription.unsubscribe();
        }
        sendCollentionSubscription  = observe(passThroughInterface.sendCollention(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view's collection text stays as it was.
                        Log.e("TAG", "onError: =======试题收藏联网失败");
                    }

                    @Override
                    public void onNext(Object response) {
                        // Re-serialising the response lets org.json read the success flag without
                        // a typed entity.
                        String s = new Gson().toJson(response);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws JSONException when message is absent, so such a
                            // response goes to the catch block and never updates the view, even if
                            // success is true.
                            jsonObject.getString("message");
                            // Only a true success flag changes the view; a false flag is logged
                            // along with the whole response.
                            if (jsonObject.getBoolean("success")){
                                mView.showCollectionText(true);
                            } else {
                                Log.e("TAG", "onNext: ============" +jsonObject );
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void sendNoCollection(int qstId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("qstId",String.valueOf(qstId));
        map.put("userId",String.valueOf(Constants.ID));
        if (sendNoCollectionSubscription!=null && !sendNoCollectionSubscription.isUnsubscribed()) {
            sendNoCollectionSubscription.unsubscribe();
        }
        sendNoCollectionSubscription  = observe(passThroughInterface.sendNoCollection(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: =======试题取消收藏联网失败");
                    }

                    @Override
                    public void onNext(Object response) {
                        String s = new Gson().toJson(response);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            jsonObject.getString("message");
                            // Unlike sendCollention, a false success flag here is neither shown
                            // nor logged.
                            if (jsonObject.getBoolean("success")){
                                mView.showCollectionText(false);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // The parent detach runs first; the checks below skip subscriptions that were never
        // started (null) or have already ended.
        super.detachView();
        if (getNetDataSubscription!=null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }

        if (submitExamSubscription!=null && !submitExamSubscription.isUnsubscribed()) {
            submitExamSubscription.unsubscribe();
        }
        if (sendCollentionSubscription!=null && !sendCollentionSubscription.isUnsubscribed()) {
            sendCollentionSubscription.unsubscribe();
        }
        if (sendNoCollectionSubscription!=null && !sendNoCollectionSubscription.isUnsubscribed()) {
            sendNoCollectionSubscription.unsubscribe();
        }
    }
}

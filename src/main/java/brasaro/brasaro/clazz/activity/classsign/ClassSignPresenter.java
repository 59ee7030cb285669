/*
 * Sends the class sign-in requests and passes their results to the view. fist() must run first,
 * since it creates the Retrofit service that all three request methods use. Each request starts
 * from the shared parameters in params, adds its own, and subscribes through observe from the base
 * class. Results go to a view callback, and errors are only logged. The three subscriptions are
 * kept in fields so that detachView can cancel any that are still running.
 */
package brasaro.brasaro.clazz.activity.classsign;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import brasaro.brasaro.clazz.entity.ClassMySignlIstEntity;
import brasaro.brasaro.clazz.entity.ClassSignListEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Loads the class's sign-in ranking and the user's sign-ins of a month, and signs the user in.
 */
public class ClassSignPresenter extends BasePresenterImpl<ClassSignContract.View> implements ClassSignContract.Presenter {
    /**
     * Null until fist() runs.
     */
    private ClassSignInterface classSignInterface;
    /**
     * Each of these three fields holds the latest subscription of its kind. A new call replaces
     * the field, so detachView cancels only the most recent one of each.
     */
    private Subscription rankSubscription;
    private Subscription myClockSubscription;
    private Subscription signSubscription;

    @Override
    public void fist() {
        classSignInterface = RetrofitManager.getInstace().create(ClassSignInterface.class);
    }

    /**
     * token, tokenTime, userId and classId go with every request.
     */
    private HashMap<String, String> params(String classId) {
        // A new map for each call, so the keys one request adds do not carry into another.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("classId", classId);
        return map;
    }

    @Override
    public void classClockRank(String classId, String queryTime) {
        HashMap<String, String> map = params(classId);
        // queryTime is added only for the ranking and for the user's own sign-ins; signing in
        // sends just the shared four.
        map.put("queryTime", queryTime);
        rankSubscription = observe(classSignInterface.classClockRank(map)).subscribe(new Observer<ClassSignListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the view gets no callback, so whatever it shows for the ranking stays
                // as it was.
                Log.e("TAG", "onError: 班级签到排名 " + e.toString());
            }

            @Override
            public void onNext(ClassSignListEntity entity) {
                mView.signResponse(entity);
            }
        });
    }

    @Override
    public void buttonSign(String classId) {
        // Signing in reads the raw body instead of a bean, because the view needs only the success
        // flag and the message.
        signSubscription = observe(classSignInterface.classClock(params(classId))).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 班级签到 " + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The view takes the reply's success flag as the text "true" or "false".
                    JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                    mView.tost(String.valueOf(jsonObject.getBoolean("success")), jsonObject.getString("message"));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void myClassClock(String classId, String queryTime) {
        HashMap<String, String> map = params(classId);
        map.put("queryTime", queryTime);
        myClockSubscription = observe(classSignInterface.myClassClock(map)).subscribe(new Observer<ClassMySignlIstEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 我的签到 " + e.toString());
            }

            @Override
            public void onNext(ClassMySignlIstEntity entity) {
                mView.mySignResponse(entity);
            }
        });
    }

    @Override
    public void detachView() {
        // The null checks cover request kinds that were never started, and the isUnsubscribed
        // checks skip ones already finished or cancelled.
        super.detachView();
        if (rankSubscription != null && !rankSubscription.isUnsubscribed()) {
            rankSubscription.unsubscribe();
        }
        if (myClockSubscription != null && !myClockSubscription.isUnsubscribed()) {
            myClockSubscription.unsubscribe();
        }
        if (signSubscription != null && !signSubscription.isUnsubscribed()) {
            signSubscription.unsubscribe();
        }
    }

    /**
     * The parameters go in the URL query even though these are POSTs.
     */
    private interface ClassSignInterface {
        /**
         * The paths begin with a slash, so Retrofit resolves them from the host root of
         * RetrofitManager's base URL.
         */
        @POST("/webapp/classClockRank")
        Observable<ClassSignListEntity> classClockRank(@QueryMap HashMap<String, String> map);

        @POST("/webapp/classClock")
        Observable<ResponseBody> classClock(@QueryMap HashMap<String, String> map);

        @POST("/webapp/myClassClock")
        Observable<ClassMySignlIstEntity> myClassClock(@QueryMap HashMap<String, String> map);
    }
}

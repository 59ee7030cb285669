/*
 * Sends two POST requests for a single-choice question, one saving a user's note and one fetching
 * the answer analysis, and hands the results to the attached view. frist must run first, because
 * it creates the Retrofit service both requests use. Each request builds a query map of token,
 * token time and user id plus its own fields, wraps the call with the inherited observe and keeps
 * the Subscription. detachView unsubscribes any request still running so no callback reaches a
 * detached view. Responses arrive as plain Object and are turned back into JSON text with Gson
 * before use.
 */
package brasaro.brasaro.test.fragment.paper.singlechoose;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SingleChoosePresenter extends BasePresenterImpl<SingleChooseContract.View> implements SingleChooseContract.Presenter {

    /**
     * Null until frist runs; addNote and getAnalysis dereference it, so calling either before
     * frist throws NullPointerException.
     */
    SingleChooseInterface singleChooseInterface;
    /**
     * Each field holds only the latest request of its kind; a new call overwrites it, so
     * detachView cancels that latest one.
     */
    private Subscription addNoteSubscription;
    private Subscription getAnalysisSubscription;

    @Override
    public void frist() {
        // Retrofit builds an implementation of the interface from its @POST and @QueryMap
        // annotations.
        singleChooseInterface = RetrofitManager.getInstace().create(SingleChooseInterface.class);
    }

    @Override
    public void addNote(String noteContent, String qstId) {
        // Because of @QueryMap, these entries are sent as URL query parameters, not as a request
        // body.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("noteContent", noteContent);
        map.put("qstId", qstId);

        // observe is inherited from BasePresenterImpl; the resulting Subscription is stored so
        // detachView can cancel it.
        addNoteSubscription = observe(singleChooseInterface.addNote(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view is not told, so it shows nothing on a network
                // error.
                LogUtil.e("onError");

            }

            @Override
            public void onNext(Object result) {
                // Gson writes the generically deserialized response back to JSON so org.json can
                // read typed fields. For example {"success":true,"message":"ok"} leads to
                // mView.addNote("ok").
                String json = new Gson().toJson(result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                    // A missing or mistyped key throws JSONException, caught below, so the view is
                    // not called. With success false, nothing reaches the view either.
                    boolean success = obj.getBoolean("success");
                    String message = obj.getString("message");
                    if (success) {
                        mView.addNote(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getAnalysis(String qstId, String qstUserAnswer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("qstUserAnswer", qstUserAnswer);
        map.put("qstId", qstId);

        getAnalysisSubscription = observe(singleChooseInterface.getAnalysis(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError");

            }

            @Override
            public void onNext(Object result) {
                String json = new Gson().toJson(result);
                // The whole response is handed over as unparsed JSON text; the view decides how to
                // read it.
                mView.getAnalysisData(json);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach that happens before any note was ever sent.
        if (addNoteSubscription != null && !addNoteSubscription.isUnsubscribed())
            addNoteSubscription.unsubscribe();

        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed())
            getAnalysisSubscription.unsubscribe();
    }

    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL,
     * dropping any path in that base URL.
     */
    public interface SingleChooseInterface {

        @POST("/webapp/exam/addOrUpdNote")
        Observable<Object> addNote(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/queryQuestionAnalysis")
        Observable<Object> getAnalysis(@QueryMap HashMap<String, String> map);
    }
}

/*
 * Activates a course card by posting its code and password together with the user's token, then
 * reacts to the server's answer. Frist creates the Retrofit service and must run before
 * courseCard. On success the card screen is replaced by MainActivity; on failure the server
 * message is toasted and the screen stays open. detachView unsubscribes a request that is still in
 * flight.
 */
package brasaro.brasaro.activity.mepage.mycoursecard;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyCourseCardPresenter extends BasePresenterImpl<MyCourseCardContract.View> implements MyCourseCardContract.Presenter {
    MyCourseCardInterface myCourseCardInterface;
    private Subscription courseCardSubscription;

    @Override
    public void Frist() {
        myCourseCardInterface = RetrofitManager.getInstace().create(MyCourseCardInterface.class);
    }

    @Override
    public void courseCard(MyCourseCardActivity courseCardActivity, String courseCard, String cardPassword) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("cardCode", courseCard);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("cardCodePassword", cardPassword);
        // type is always sent as 1 by this screen.
        map.put("type", String.valueOf(1));
        courseCardSubscription = observe(myCourseCardInterface.courseCard(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "我的课程卡联网失败=" + e);
            }

            @Override
            public void onNext(Object object) {
                // The untyped result is re-serialized with Gson so org.json can read it; message
                // is read before success, so a missing message aborts even a successful answer.
                String json = new Gson().toJson(object);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    // Both branches toast the same message. Only success starts MainActivity with
                    // a courseCard extra and finishes this activity, so pressing back does not
                    // return to the card form.
                    if (success) {
                        Utils.setToast(message);
                        Intent intent = new Intent(courseCardActivity, MainActivity.class);
                        intent.putExtra("courseCard", "courseCard");
                        courseCardActivity.startActivity(intent);
                        courseCardActivity.finish();
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    // A malformed answer is only logged, so the user gets no toast.
                    Log.e("TAG", "课程卡激活失败onResponse: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Skips the unsubscribe when no request was made or when it has already ended.
        if (courseCardSubscription != null && !courseCardSubscription.isUnsubscribed()) {
            courseCardSubscription.unsubscribe();
        }
    }

    private interface MyCourseCardInterface {
        //课程卡
        @POST("/webapp/course/activationcard")
        Observable<Object> courseCard(@QueryMap HashMap<String, String> map);
    }

}

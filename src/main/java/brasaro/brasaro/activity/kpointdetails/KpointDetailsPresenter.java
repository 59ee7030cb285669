/*
 * Sends the course details screen's network requests and routes their results back to the view or
 * to toasts. The First method creates the Retrofit service that every request method uses, so it
 * has to be called before them. Each request builds a query map with the token, token time and
 * user id plus its own fields, and keeps its subscription in a field for that request kind.
 * detachView cancels whichever of those four subscriptions are still active.
 */
package brasaro.brasaro.activity.kpointdetails;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.entity.LikeEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class KpointDetailsPresenter extends BasePresenterImpl<KpointDetailsContract.View> implements KpointDetailsContract.Presenter {

    /**
     * Null until First is called; every request method dereferences it.
     */
    KpointDetailsInterface kpointDetailsInterface;
    /**
     * Each field holds only the latest subscription of its kind; starting the same request again
     * replaces the reference.
     */
    private Subscription getNetInitDataSubscription;
    private Subscription getCommentsSubscription;
    private Subscription sendNoCollectionSubscription;
    private Subscription sendCollentionSubscription;


    @Override
    public void First() {
        kpointDetailsInterface = RetrofitManager.getInstace().create(KpointDetailsInterface.class);
    }

    /**
     * Loads the course's details. A successful response goes to parseData, an unsuccessful flag
     * shows the server's message, and a network error goes to getNetError plus a toast.
     */
    @Override
    public void getNetInitData(Context mContext, String courseId) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("courseId", courseId);
        hashMap.put("userId", String.valueOf(Constants.ID));
        getNetInitDataSubscription = observe(kpointDetailsInterface.getNetInitData(hashMap)).subscribe(new Subscriber<CoursePlayEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "介绍直播联网失败==" + e);
                mView.getNetError(e.getLocalizedMessage());
                Utils.setToast("网络连接不给力，请退出重新进入");
            }

            @Override
            public void onNext(CoursePlayEntity entity) {
                if (entity.isSuccess()) {
                    mView.parseData(entity);
                } else {
                    Utils.setToast(entity.getMessage());
                }
            }
        });
    }

    /**
     * Posts a comment: courseId is sent as otherId, data as content and comment as type. The reply
     * is read loosely rather than as a typed entity.
     */
    @Override
    public void getComments(Context mContext, String courseId, String data, String comment) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("otherId", courseId);
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("content", data);
        hashMap.put("type", String.valueOf(comment));

        getCommentsSubscription = observe(kpointDetailsInterface.getComments(hashMap)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view gets no callback.
                Log.e("TAG", "评论发布联网错误==" + e);
            }

            @Override
            public void onNext(Object response) {
                // The response arrives as a generic object, so Gson serializes it back to JSON and
                // it is reparsed to read success and message.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean and getString throw JSONException when a key is missing or has
                    // the wrong type, which lands in the catch below without notifying the view.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    Log.e("TAG", "message==" + "评论" + "==" + message);
                    // The server's message is shown either way; only success also tells the view
                    // to refresh through parseDataComments.
                    if (success) {
                        mView.parseDataComments();
                        Utils.setToast(message);
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "KpointDetailsPresenter" + "聊天数据解析失败:" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the course from favourites and, on success, switches the given image view to the
     * collect drawable. Errors are only logged.
     */
    @Override
    public void sendNoCollection(Context mContext, int courseId, ImageView ivCollection) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("courseId", String.valueOf(courseId));
        hashMap.put("userId", String.valueOf(Constants.ID));

        sendNoCollectionSubscription = observe(kpointDetailsInterface.sendNoCollection(hashMap)).subscribe(new Subscriber<LikeEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "收藏联网失败==" + e);

            }

            @Override
            public void onNext(LikeEntity entity) {
                // The toast shows the server message in both branches; only success changes the
                // icon.
                if (entity.isSuccess()) {
                    ivCollection.setImageResource(R.drawable.collect);
                    Utils.setToast(mContext, entity.getMessage());
                } else {
                    Utils.setToast(mContext, entity.getMessage());
                }
            }
        });

    }

    /**
     * Mirror of sendNoCollection that adds the favourite and switches the icon to collect_click on
     * success.
     */
    @Override
    public void sendCollention(Context mContext, int courseId, ImageView ivCollection) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("courseId", String.valueOf(courseId));
        hashMap.put("userId", String.valueOf(Constants.ID));
        sendCollentionSubscription = observe(kpointDetailsInterface.sendCollection(hashMap)).subscribe(new Subscriber<LikeEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onNext(LikeEntity entity) {
                if (entity.isSuccess()) {
                    ivCollection.setImageResource(R.drawable.collect_click);
                    Utils.setToast(mContext, entity.getMessage());
                } else {
                    Utils.setToast(mContext, entity.getMessage());
                }
            }
        });
    }

    /**
     * Unsubscribing keeps a pending result from reaching mView or the image views after the screen
     * is gone; the null checks cover requests that were never started.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed()) {
            getNetInitDataSubscription.unsubscribe();
        }
        if (getCommentsSubscription != null && !getCommentsSubscription.isUnsubscribed()) {
            getCommentsSubscription.unsubscribe();
        }
        if (sendNoCollectionSubscription != null && !sendNoCollectionSubscription.isUnsubscribed()) {
            sendNoCollectionSubscription.unsubscribe();
        }
        if (sendCollentionSubscription != null && !sendCollentionSubscription.isUnsubscribed()) {
            sendCollentionSubscription.unsubscribe();
        }
    }

    public interface KpointDetailsInterface {
        @POST("/webapp/front/couinfo")
        Observable<CoursePlayEntity> getNetInitData(@QueryMap HashMap<String, String> hashMap);

        @POST("/webapp/app/addcomment")
        Observable<Object> getComments(@QueryMap HashMap<String, String> hashMap);

        /**
         * Unlike the other paths this one has no leading slash, so Retrofit resolves it against
         * the base URL's path rather than from the host root.
         */
        @POST("webapp/user/deleteFaveorite")
        Observable<LikeEntity> sendNoCollection(@QueryMap HashMap<String, String> hashMap);

        @POST("/webapp/user/createfavorites")
        Observable<LikeEntity> sendCollection(@QueryMap HashMap<String, String> hashMap);

    }
}

/*
 * Fetches a user's collected items page by page and removes single collected questions or courses,
 * reporting the results to the bound view. Frist must run first, because it creates the Retrofit
 * service that the other calls use; calling them earlier throws NullPointerException. Each request
 * map carries the token, the token time and the Constants.ID user id. List results go to
 * mView.onResponse or mView.onError. Both removal calls share cancel, which toasts the server
 * message and posts a refresh_collection event on success. detachView ends any requests still held
 * in the two subscription fields.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.entity.MeCollectionEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyCollectionPresenter extends BasePresenterImpl<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    /**
     * Hold the latest list request and the latest removal request so detachView can unsubscribe
     * them; each new call replaces the stored reference.
     */
    private Subscription getNetDataSubscription, cancelCollectionSubscription;
    MyCollectionInterface myCollectionInterface;

    @Override
    public void Frist() {
        myCollectionInterface = RetrofitManager.getInstace().create(MyCollectionInterface.class);
    }

    @Override
    public void getNetData(MyCollectionActivity myCollectionActivity, String testPaper,String pageIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("type", testPaper);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", pageIndex);
        // Page size is fixed at 10, so getNetData(activity, "1", "3") sends type=1, currentPage=3
        // and pageSize=10.
        map.put("pageSize", String.valueOf(10));
        getNetDataSubscription = observe(myCollectionInterface.getNetData(map))
                .subscribe(new Observer<MeCollectionEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the localized message reaches the view, and it is null when the
                        // Throwable carries no message.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MeCollectionEntity entity) {
                        mView.onResponse(entity);
                    }
                });
    }

    @Override
    public void cancelCollection(MyCollectionActivity myCollectionActivity, String qstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", qstId);
        map.put("userId", String.valueOf(Constants.ID));
        cancel(myCollectionInterface.cancelCollection(map));
    }

    @Override
    public void cancelCourseCollection(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));
        // Question and course removals differ only in the id key and the endpoint, and cancel
        // handles the result of both.
        cancel(myCollectionInterface.cancelCourseCollection(map));
    }

    /**
     * Subscribes to a removal request whose result is untyped; a failed call is only logged, so
     * the user sees no toast.
     */
    private void cancel(Observable<Object> request) {
        cancelCollectionSubscription = observe(request)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  取消收藏失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped result is turned back into JSON text with Gson so that
                        // org.json can read its success and message fields.
                        String person = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(person);
                            // getBoolean and getString throw JSONException when a field is missing
                            // or has the wrong type, and the catch then skips both the event and
                            // the toast.
                            Boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                // Posted only on success so that listeners reload the list; the
                                // toast after it is shown in both cases.
                                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));//通知收藏列表刷新
                            }
                            Utils.setToast(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a presenter that is detached before any request was made.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
    }

    /**
     * 我的收藏接口
     */
    private interface MyCollectionInterface {
        @POST("/webapp/user/myFavorites")
        Observable<MeCollectionEntity> getNetData(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);

        @POST("/webapp/user/deleteFaveorite")
        Observable<Object> cancelCourseCollection(@QueryMap HashMap<String, String> map);
    }

}

/*
 * Fetches one article and sends like requests through Retrofit with RxJava, passing the results to
 * the view. First() builds the InfoDetailInterface from RetrofitManager and must run before either
 * request, since both use that field. Each request sends token, tokenTime, the target id and
 * Constants.ID as parameters and keeps its Subscription. detachView unsubscribes whichever one is
 * still active, so its callbacks stop.
 */
package brasaro.brasaro.activity.infodetail;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.entity.InfoDetailEntity;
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

public class InfoDetailPresenter extends BasePresenterImpl<InfoDetailContract.View> implements InfoDetailContract.Presenter {
    /**
     * Kept only so detachView can cancel a request that is still pending.
     */
    private Subscription getDetailDataSubscription;
    private Subscription addLikeSubscription;
    InfoDetailInterface infoDetailInterface;

    @Override
    public void First() {
        infoDetailInterface = RetrofitManager.getInstace().create(InfoDetailInterface.class);

    }

    @Override
    public void getDetailData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("id", id);
        map.put("userId",String.valueOf(Constants.ID));//用户登录id
        getDetailDataSubscription = observe(infoDetailInterface.getDetailData(map))
                .subscribe(new Observer<InfoDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "资讯详情失败onError: " + e.toString());
                        // Network and parsing failures reach the view as requestError with the
                        // localized message.
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(InfoDetailEntity entity) {
                        // A response whose isSuccess is false reaches no view method.
                        if (entity.isSuccess()) {
                            mView.parseData(entity);

                        }

                    }
                });

    }

    @Override
    public void addLike(String articleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("articleId", String.valueOf(articleId));//文章id
        map.put("userId",String.valueOf(Constants.ID));//用户登录id
        addLikeSubscription = observe(infoDetailInterface.addLike(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed like request is only logged, so the view's icon and count stay
                        // as they were.
                        Log.e("TAG", "点赞失败onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Object data) {
                        // The response is typed as Object, so it is turned back into JSON with
                        // Gson and read with org.json to get success and message; a missing key
                        // throws JSONException, which is caught below and logged.
                        String o = new Gson().toJson(data);
                        try {
                            JSONObject object = new JSONObject(o);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            if (success) {
                                mView.parseLike(message);
                            } else {
                                // On a refused like the server message is shown, and the view's
                                // like state is left unchanged.
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "InfoDetailPresenter类addLike方法解析数据失败："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }
                });

    }


    public interface InfoDetailInterface {

        //资讯详情
        @POST("/webapp/articleinfo")
        Observable<InfoDetailEntity> getDetailData(@QueryMap HashMap<String, String> map);

        //添加点赞
        @POST("/webapp/article/addPraiseCount")
        Observable<Object> addLike(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked for null because a request may never have been started.
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
        if (addLikeSubscription != null && !addLikeSubscription.isUnsubscribed()) {
            addLikeSubscription.unsubscribe();
        }
    }
}

/*
 * Sends the course detail screen's four network requests: load the course, add a favorite, remove
 * a favorite and post a comment. Each goes through a Retrofit service built from the nested
 * interface as an RxJava stream that runs on the IO scheduler and reports back on the main thread.
 * Every request carries the token, token time and user id from Constants plus its own parameters.
 * Course details go to the attached view, favorite results swap the given ImageView's drawable,
 * and a posted comment clears its EditText and posts an EventBus event. Each subscription is kept
 * in a field so detachView can cancel it.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc   : 课程详情界面请求在线数据的Presenter
 */
public class CourseDetailsPresenter extends BasePresenterImpl<CourseDetailsContract.View> implements CourseDetailsContract.Presenter {

    /**
     * Each field holds only the most recent subscription of its request; calling the same method
     * again overwrites it, so detachView cancels only the newest one.
     */
    private Subscription getNetInitDataSubscription;
    private Subscription sendCollentionSubscription;
    private Subscription sendNoCollectionSubscription;
    private Subscription commentsPresenterSubscription;

    /**
     * 拉取服务器数据接口
     */
    public interface CourseDetailsInterface {

        //请求课程详情数据
        @POST("/webapp/front/couinfo")
        Observable<CoursePlayEntity> getNetInitData(@QueryMap HashMap<String, String> map);

        //添加课程收藏
        @POST("/webapp/user/createfavorites")
        Observable<Object> sendCollention(@QueryMap HashMap<String, String> map);
        //取消课程收藏
        @POST("/webapp/user/deleteFaveorite")
        Observable<Object> sendNoCollection(@QueryMap HashMap<String, String> map);

        //发布评论
        @POST("/webapp/app/addcomment")
        Observable<Object> commentsPresenter(@QueryMap HashMap<String, String> map);


    }

    /**
     * Loads one course by id; on a successful response the entity goes to mView.getNetInitData,
     * otherwise the server message is toasted.
     */
    @Override
    public void getNetInitData(Activity activity, String courseId) {

        String url = Constants.DETAILS + "&tokenTime=" + Constants.getTime() + "&courseId=" + courseId    + "&userId=" + Constants.ID;
        Log.i("TAG", url);

        // Retrofit's @QueryMap sends these entries as query parameters of the POST, so the request
        // is built from this map; the url string above is only written to the log.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
         map.put("userId", String.valueOf(Constants.ID));

        //发起请求
        getNetInitDataSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).getNetInitData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoursePlayEntity>() {

                    @Override
                    public void onCompleted() {
                    }

                    // A network failure is logged and a toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程详情联网失败==" + e);
                        Utils.setToast("课程详情联网失败");
                    }

                    @Override
                    public void onNext(CoursePlayEntity courseDetailsEntity) {
                        // A reply that arrives but reports failure is not an Rx error, so it is
                        // handled here by toasting the server message instead of in onError.
                        if (courseDetailsEntity.isSuccess()) {

                            mView.getNetInitData(courseDetailsEntity.getEntity());
                        } else {
                            Utils.setToast(courseDetailsEntity.getMessage());
                        }

                    }

                });
    }

    /**
     *  添加课程收藏
     * @param activity
     * @param courseId
     */
    @Override
    public void sendCollention(Activity activity,int courseId,ImageView ivCollection) {

        // The map is rebuilt on each call, so token and token time are read fresh every time a
        // favorite is added.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));

        // Because results are observed on the main thread, onNext can change ivCollection
        // directly.
        sendCollentionSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).sendCollention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged here: no toast is shown and the icon
                        // keeps its current drawable.
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object s) {
                        String message;
                        // The reply is typed as Object, so Gson writes it back to JSON text, and
                        // org.json then reads it by key.
                        String jsonData = new Gson().toJson(s);//将Object转换成json字符串
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);//创建jsonObjec对象
                            // If either message or success is absent, getString or getBoolean
                            // throws JSONException, which is caught below, so the icon stays
                            // unchanged and no toast appears.
                            message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success){
                                // Only a success switches the icon to the collect_click drawable;
                                // on failure just the server message is shown.
                                ivCollection.setImageResource(R.drawable.collect_click);
                                Utils.setToast(message);
                            }else{
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter==sendCollention==解析数据失败："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 取消课程收藏
     * @param activity
     * @param courseId
     */
    @Override
    public void sendNoCollection(Activity activity,int courseId,ImageView ivCollection) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));

        // Same steps as sendCollention, but sent to the delete endpoint.
        sendNoCollectionSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).sendNoCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object s) {
                        String message;
                        String jsonData = new Gson().toJson(s);//将Object转换成json字符串
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);//创建jsonObjec对象
                            message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success){
                                // A success restores the collect drawable, the counterpart of
                                // collect_click set in sendCollention.
                                ivCollection.setImageResource(R.drawable.collect);
                                Utils.setToast(message);
                            }else{
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter解析数据失败："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 评论发布后返回数据
     * @param otherId
     * @param content
     * @param type
     * @param etComments
     */
    @Override
    public void CommentsPresenter(String otherId,String content,String type,final EditText etComments) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId", otherId);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("content", content);
        // type is already a String, so String.valueOf keeps its value, except that null becomes
        // the text "null".
        map.put("type", String.valueOf(type));

        commentsPresenterSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).commentsPresenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "评论发布联网错误==" + e);
                    }
                    @Override
                    public void onNext(Object s) {
                        String message;
                        String jsonData = new Gson().toJson(s);//将Object转换成json字符串
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);//创建jsonObjec对象
                            // A reply missing either success or message throws JSONException, so
                            // the field is not cleared and no event is posted.
                            boolean success = jsonObject.getBoolean("success");
                            message = jsonObject.getString("message");
                            Log.e("TAG", "message==评论=="+message);
                            if (success){
                                // The field is cleared only on success, so after a failure the
                                // typed text stays in the EditText.
                                etComments.setText("");//清空评论框
                                InputMethodManager imm = (InputMethodManager) etComments.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Uses the EditText's own window token, so the keyboard for that
                                // window is hidden; flag 0 adds no extra hide conditions.
                                imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);//评论发布后关闭输入法
                                // Posted on the default EventBus with the strings shuaxin and
                                // comments, and only after a successful post; subscribers to
                                // MessageEvent receive it.
                                EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
                                Utils.setToast(message);
                            }else{
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter类CommentsPresenter方法：解析数据错误"+e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }

                });
    }

    @Override
    public void detachView() {
        // super.detachView runs first, then each stored subscription that is still active is
        // unsubscribed, so its callbacks no longer reach the view, the ImageView or the EditText
        // they captured.
        super.detachView();
        // A null field means that request was never sent; the isUnsubscribed check skips streams
        // that already finished or were cancelled.
        if(sendCollentionSubscription!=null){
            if(!sendCollentionSubscription.isUnsubscribed()){
                sendCollentionSubscription.unsubscribe();
            }
        }
        if(sendNoCollectionSubscription!=null){
            if(!sendNoCollectionSubscription.isUnsubscribed()){
                sendNoCollectionSubscription.unsubscribe();
            }
        }
        if(commentsPresenterSubscription!=null){
            if(!commentsPresenterSubscription.isUnsubscribed()){
                commentsPresenterSubscription.unsubscribe();
            }
        }

        if(getNetInitDataSubscription!=null){
            if(!getNetInitDataSubscription.isUnsubscribed()){
                getNetInitDataSubscription.unsubscribe();
            }
        }
    }
}

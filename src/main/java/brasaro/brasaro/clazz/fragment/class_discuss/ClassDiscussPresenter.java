/*
 * Talks to the server for the class discussion screen through Retrofit and RxJava and reports
 * results to the view. fist creates the ClassDiscussInterface service that fistData and addComment
 * both use, so it has to be called first. getMemfix fetches a prefix and passes it to
 * getSocketAddress, whose address and that same prefix reach the view through connectSocket.
 * History and comment requests carry the token and token time from Constants.
 */
package brasaro.brasaro.clazz.fragment.class_discuss;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import brasaro.brasaro.api.ConfigurationApi;
import brasaro.brasaro.clazz.entity.ClassDiscussListEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDiscussPresenter extends BasePresenterImpl<ClassDiscussContract.View> implements ClassDiscussContract.Presenter {
    /**
     * Null until fist runs; fistData and addComment dereference it directly.
     */
    ClassDiscussInterface classDiscussInterface;


    @Override
    public void fist() {
        classDiscussInterface = RetrofitManager.getInstace().create(ClassDiscussInterface.class);
    }

    @Override
    public void fistData(String userID, String classId, String type, String pageSize, String currentPage) {
        // Every value goes into a query map, so with @QueryMap these POSTs carry their parameters
        // in the URL rather than in a body.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", userID);
        params.put("otherId", classId);
        params.put("type", type);
        params.put("pageSize",pageSize);
        params.put("currentPage",currentPage);
        observe(classDiscussInterface.classChatList(params))
                .subscribe(new Subscriber<ClassDiscussListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // History failures reach the view with the throwable's localized message,
                        // which can be null.
                        mView.errorFistData(e.getLocalizedMessage());
                        Log.e("TAG", "ClassDiscussPresenter类联网fistData错误:" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ClassDiscussListEntity respone) {
                        // The chat list size is logged only when the entity and list are present,
                        // so every response reaches the view's success path.
                        Log.i("TAG", respone.isSuccess()+"++++++++++++++"+(respone.getEntity() == null || respone.getEntity().getChatList() == null ? "null" : String.valueOf(respone.getEntity().getChatList().size())));
                        mView.fistDataRespsone(respone);
                    }
                });



    }

    @Override
    public void addComment(String etSendMsgSt, String classId, Context context) {
        // The cached user name and icon are sent as showName and picImg, the same keys the socket
        // pushes carry.
        final String user_name = SPCacheUtils.getString(context, "user_name");
        final String user_icon = SPCacheUtils.getString(context, "user_icon");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("otherId",classId);
        // Uses the same type string, 13, that the fragment passes to fistData when reading the
        // history.
        params.put("type", "13");
        params.put("content", etSendMsgSt);
        params.put("picImg", user_icon);
        params.put("showName", user_name);
        observe(classDiscussInterface.addComment(params))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Send failures reuse the view's errorFistData callback.
                        mView.errorFistData(e.getLocalizedMessage());
                        Log.e("TAG", "ClassDiscussPresenter类联网addComment提交聊天错误:" + e.getLocalizedMessage());

                    }

                    @Override
                    public void onNext(Object o) {
                        // 将响应做成一个json字符 传给 View层去做解析
                        Gson gson = new Gson();
                        // The response is typed Object, so Gson has already parsed the body into
                        // maps and lists; toJson turns it back into a string whose message and
                        // success keys sendMsgSuccess reads.
                        String json = gson.toJson(o);
                        mView.sendMsgSuccess(json,user_name,user_icon);
                    }
                });
    }

    @Override
    public void getMemfix() {
        // Creates a ConfigurationApi service on each call instead of using classDiscussInterface,
        // so it does not depend on fist; the work runs on an io thread and the results arrive on
        // the main thread.
        Observable<ResponseBody> memfix = RetrofitManager.getInstace().create(ConfigurationApi.class).getMemfix();
        memfix.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   Log.e("TAG", "onError:getMemfix "+e.toString());
                               }

                               @Override
                               public void onNext(ResponseBody body) {
                                   String respone = null;
                                   try {
                                       // The body is read whole with the platform default charset,
                                       // and its entity field is taken as the prefix.
                                       respone = new String(body.bytes());
                                       JSONObject jsonObject = new JSONObject(respone);
                                       String entity = jsonObject.getString("entity");
                                       // Only a successful parse chains to getSocketAddress; IO or
                                       // JSON errors are printed and end the chain, so no socket
                                       // is opened.
                                       getSocketAddress(entity);
                                   } catch (IOException e) {
                                       e.printStackTrace();
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );


    }

    /**
     * Asks the server for the socket address that matches the prefix, again on an io thread with
     * the result delivered on the main thread.
     */
    private void getSocketAddress(final String preFix) {
        Observable<ResponseBody> socketAddrs = RetrofitManager.getInstace().create(ConfigurationApi.class).getSocketAddrs(preFix);
        socketAddrs.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The view is not told about this failure, so no socket
                                   // connection is made.
                                   Log.e("TAG", "onError:getSocketAddress "+e.toString());

                               }

                               @Override
                               public void onNext(ResponseBody body) {
                                   String respone = null;
                                   try {
                                       // 联网成功就会创建socket连接
                                       respone = new String(body.bytes());
                                       JSONObject jsonObject = new JSONObject(respone);
                                       String entity = jsonObject.getString("entity");
                                       // Thanks to observeOn, connectSocket runs on the main
                                       // thread; the prefix passes through unchanged for building
                                       // the event name.
                                       mView.connectSocket(entity,preFix);

                                   } catch (IOException e) {
                                       e.printStackTrace();
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );



    }


    /**
     * classChatList is mapped straight to ClassDiscussListEntity, while addComment yields a plain
     * Object that the presenter serializes back to JSON.
     */
    public interface ClassDiscussInterface {
        @POST("/webapp/classChatList?")
        Observable<ClassDiscussListEntity> classChatList(
                @QueryMap HashMap<String, String> map);

        @POST("/webapp/addComment?")
        Observable<Object> addComment(
                @QueryMap HashMap<String, String> map);

    }
}

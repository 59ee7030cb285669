/*
 * Makes the registration screen's three POST requests through a Retrofit interface and reports the
 * results to the view. Frist builds that interface from RetrofitManager and must run before any
 * other call. Each request sends token and tokenTime from Constants plus its own fields, and keeps
 * its Subscription so detachView can cancel any that are still running. Code-sending and
 * registration responses arrive as untyped objects, are turned back into JSON with Gson and read
 * with org.json; the switch lookup is parsed straight into RegisterEntity.
 */
package brasaro.brasaro.activity.mepage.registered;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.entity.LoginEntity;
import brasaro.brasaro.entity.RegisterEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * 功能描述 注册
 */

public class RegisteredPresenter extends BasePresenterImpl<RegisteredContract.View> implements RegisteredContract.Presenter {
    /**
     * Null until Frist runs; every request method dereferences it.
     */
    RegisteredInterface registeredInterface;


    @Override
    public void Frist() {
        registeredInterface = RetrofitManager.getInstace().create(RegisteredInterface.class);

    }


    @Override
    public void getPermission() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("type",  "registerController");

        getPermissionSubscription = observe(registeredInterface.getPermission(params)).subscribe(new Observer<RegisterEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure is only logged, so the screen keeps its layout's field
                // visibility and the required-field checks stay off.
                Log.e("TAG", "onError:联网获取注册开关联网失败=" + e.toString());
            }

            @Override
            public void onNext(RegisterEntity registerEntity) {
                // Only a successful response reaches the view; otherwise the server's message is
                // shown as a toast.
                if (registerEntity.isSuccess()) {
                    mView.returnPermisson(registerEntity);
                } else {
                    Toast.makeText(mView.getContext(), registerEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    
    private Subscription getPermissionSubscription;

    @Override
    public void sendValidation(String phone) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("mobile", phone);

        sendValidationSubscription = observe(registeredInterface.sendValidation(params)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "发送验证码失败==" + e);

            }

            @Override
            public void onNext(Object s) {
                // The body arrives as a generic Object, so it is serialised back to a JSON string
                // to read success and message by name.
                Gson gson = new Gson();
                String json = gson.toJson(s);
                Log.e("TAG", "onResponse: " + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean and getString throw JSONException when the key is missing or of
                    // the wrong type; the catch below only prints it, so the user sees nothing.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        mView.countDown(message);
                    } else {
                        Utils.setToast(message);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private Subscription sendValidationSubscription;

    @Override
    public void Registered(String name, String account, String email, String pwd, String pwd_again, String validation) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userName", name);
        params.put("email", email);
        params.put("password", pwd);
        // The second argument, named account here, is the phone number from RegisteredActivity and
        // is sent as mobile.
        params.put("mobile", account);
        params.put("mobileCode", validation);

        registeredSubscription = observe(registeredInterface.Registered(params)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "发送注册失败==" + e);
                // Transport errors show a fixed failure toast, while server rejections in onNext
                // show the server's own message.
                Utils.setToast("注册失败");
            }

            @Override
            public void onNext(Object s) {

                Gson gson = new Gson();
                String json = gson.toJson(s);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        // The same JSON is parsed again as LoginEntity and its entity.user is
                        // passed to the view, so a successful response must carry that structure.
                        LoginEntity.EntityBean.UserBean Entity = gson.fromJson(json, LoginEntity.class).getEntity().getUser();
                        mView.registeredOnNext(Entity);

                    } else {
                        Utils.setToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private Subscription registeredSubscription;


    @Override
    public void detachView() {
        super.detachView();
        // Each request is cancelled only if it was started and is still subscribed, so detaching
        // before any request or after all have finished does nothing more.
        if (getPermissionSubscription != null && !getPermissionSubscription.isUnsubscribed()) {
            getPermissionSubscription.unsubscribe();
        }

        if (sendValidationSubscription != null && !sendValidationSubscription.isUnsubscribed()) {
            sendValidationSubscription.unsubscribe();
        }

        if (registeredSubscription != null && !registeredSubscription.isUnsubscribed()) {
            registeredSubscription.unsubscribe();
        }

    }


    /**
     * 连接服务器
     */
    private interface RegisteredInterface {

        /**
         * FormUrlEncoded with FieldMap puts the registration fields in the request body as a form,
         * while the other two calls send their map as URL query parameters on a POST.
         */
        @FormUrlEncoded
        @POST("/webapp/createuser")
        Observable<Object> Registered(@FieldMap HashMap<String, String> map);


        @POST("/webapp/sendPhoneRegister")
        Observable<Object> sendValidation(@QueryMap HashMap<String, String> map);

        //获取注册页权限开关
        @POST("/webapp/websiteProfile/info")
        Observable<RegisterEntity> getPermission(@QueryMap HashMap<String, String> map);

    }


}

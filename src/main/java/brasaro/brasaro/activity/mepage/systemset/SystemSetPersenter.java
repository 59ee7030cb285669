/*
 * Runs the settings screen's version check. First builds a Retrofit service, and checkVersion
 * posts the request and reads entity.android_version and entity.android_downUrl from the reply. It
 * then compares that version with the installed one and passes the result and the full download
 * address to the view. detachView cancels a request still pending.
 */
package brasaro.brasaro.activity.mepage.systemset;

import android.app.Activity;

import com.google.gson.Gson;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SystemSetPersenter extends BasePresenterImpl<SystemSetContract.View> implements SystemSetContract.Persenter {

    private Subscription checkVersionSubscription;
    private SystemSetInterface systemSetInterface;
    @Override
    public void First() {
        // Must run before checkVersion, which otherwise calls a null service.
        systemSetInterface = RetrofitManager.getInstace().create(SystemSetInterface.class);
    }

    @Override
    public void checkVersion(final Activity activity, String type) {
        // Completion and errors are ignored, so a failed request leaves the view without any
        // callback.
        checkVersionSubscription = observe(systemSetInterface.checkVersion(type)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The untyped response is turned back into JSON text so JSONObject can read it; a
                // missing field throws JSONException, which is only printed.
                String jsonstr = new Gson().toJson(o);
                try {
                    JSONObject object = new JSONObject(jsonstr);
                    JSONObject entity = object.getJSONObject("entity");
                    String android_version = entity.getString("android_version");
                    String android_downUrl = entity.getString("android_downUrl");
                    int i = Utils.compareVersion(Utils.getVersionName(activity), android_version);
                    // The download path from the reply is appended to Constants.MAIN_URL as it
                    // stands when the reply arrives.
                    mView.updataVersion(i, Constants.MAIN_URL + android_downUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing keeps onNext from reaching mView once the view has been detached.
        if (checkVersionSubscription != null && !checkVersionSubscription.isUnsubscribed()) {
            checkVersionSubscription.unsubscribe();
        }
    }

    private interface SystemSetInterface {
        @POST("/webapp/websiteProfile/info")
        Observable<Object> checkVersion(@Query("type") String type);
    }

}

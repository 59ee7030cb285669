/*
 * Shows the installed version name at once. It then fetches the about text from the current server
 * on an IO thread and sets it on the main thread.
 */
package brasaro.brasaro.activity.mepage.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于我们: the app's version and the school's about text (websiteProfile type appAboutUs).
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + Utils.getVersionName(this));
        final TextView tvAbout = (TextView) findViewById(R.id.tv_about);
        // Sends the shared token and tokenTime with type appAboutUs, which selects the profile
        // entry to fetch.
        RetrofitManager.getInstace().create(AboutInterface.class)
                .getAbout(Constants.getToken(), Constants.getTime(), "appAboutUs")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the about text keeps the layout's default content.
                        Log.e("TAG", "关于我们联网失败=" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response comes in as an untyped Object of Gson maps and lists.
                            // It is turned back into JSON so org.json can reach entity.aboutUs. A
                            // missing aboutUs shows "", while a missing entity throws and is only
                            // logged.
                            tvAbout.setText(new JSONObject(new Gson().toJson(o)).getJSONObject("entity").optString("aboutUs"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of whichever base URL
     * RetrofitManager holds.
     */
    private interface AboutInterface {
        @POST("/webapp/websiteProfile/info")
        Observable<Object> getAbout(@Query("token") String token, @Query("tokenTime") String tokenTime,
                                    @Query("type") String type);
    }
}

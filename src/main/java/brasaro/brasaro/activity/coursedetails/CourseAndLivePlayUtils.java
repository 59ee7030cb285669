/*
 * Turns a course point ID into playback: it checks network conditions, asks the server for a play
 * descriptor, and acts on the descriptor's type and videotype. Video and audio results are posted
 * as PalyEvent on the default EventBus. Live results enter a room through LiveSDKWithUI. Replay,
 * PDF and text results start an activity from the calling Activity. One shared instance holds the
 * Retrofit service and the current activity. setUrlPlay sets that activity before playBoolean and
 * parseDataListener read it.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.activity.LoadPDFActivity;
import brasaro.brasaro.course96k.Live96k.LiveOther96kActivity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.PalyEvent;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * android-包含了直播课和其他
 */

public class CourseAndLivePlayUtils {

    /**
     * Returns the single instance. The nested holder class is initialized by the JVM on first
     * access, so the instance and its Retrofit service are created lazily and only once.
     */
    public static CourseAndLivePlayUtils getNewCourseAndLivePlayUtils() {
        return getNewCourseAndLivePlayUtils.coursePlayUtils;
    }

    public static class getNewCourseAndLivePlayUtils {
        public static final CourseAndLivePlayUtils coursePlayUtils = new CourseAndLivePlayUtils();
    }

    /**
     * This is shared state on the singleton. Each setUrlPlay call overwrites it, response parsing
     * uses the activity of its own call, and it is cleared when that request ends.
     */
    private Activity activity;
    private CourseAndLiveInterface courseAndLiveInterface;

    {
        // Runs once, when the single instance is constructed, so RetrofitManager must be usable
        // before the first getNewCourseAndLivePlayUtils call.
        courseAndLiveInterface = RetrofitManager.getInstace().create(CourseAndLiveInterface.class);
    }

    /**
     * Must be called on the main thread, because playBoolean may show a toast. When the network
     * check fails, no request is sent and the shared activity is cleared at once.
     */
    public void setUrlPlay(final Activity context, String kPointId) {
        activity = context;
        boolean ret = playBoolean();
        if (!ret) {
            activity = null;
            return;
        }
        Log.e("TAG", "播放url获取：" + Constants.ON_DEMAND + "&kpointId=" + kPointId + "&userId=" + Constants.ID);
        // The token, its time and the user ID are read from Constants when the request is built.
        // They are sent with kpointId as query parameters of the POST.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("kpointId", kPointId);
        map.put("userId", String.valueOf(Constants.ID));
        // The request runs on the io scheduler and results arrive on the main thread, because
        // parsing shows toasts and starts activities. Errors are logged and shown as a toast.
        courseAndLiveInterface.getUrlPlay(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // The field is cleared only if no later setUrlPlay has replaced it, so a finishing
                // older request does not wipe the activity a newer one is using.
                if (activity == context) {
                    activity = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                Utils.setToast(context, "获取播放地址失败，请稍后重试");
                if (activity == context) {
                    activity = null;
                }
            }

            @Override
            public void onNext(Object entity) {
                Gson gson = new Gson();
                // The service returns an untyped object, so it is serialized back to JSON text for
                // org.json to parse.
                String response = gson.toJson(entity);
                // Restored to this call's activity because a later setUrlPlay may have overwritten
                // the shared field before this response arrived.
                activity = context;
                parseDataListener(response);
            }
        });

    }

    //解析数据
    private void parseDataListener(String message) {
        // Expects an object with a boolean success and a string message, and on success an entity
        // whose type picks the branch. Any missing key throws JSONException, which is only logged,
        // so the remaining steps, including any activity start, are skipped with no toast.
        Log.e("TAG", "response111111111111111111111111111111111===" + message);
        Intent intent = new Intent();
        try {
            JSONObject jObj = new JSONObject(message);
            final boolean success = jObj.getBoolean("success");
            String code = jObj.getString("message");

            // When success is false, the server's message text is shown as a toast.
            if (success) {
                JSONObject entity = jObj.getJSONObject("entity");
                String typeJz = entity.getString("type");
                Log.e("TAG", typeJz);
                // For VIDEO, only the LOCALVIDEO, baijiayun and 96koo videotypes post an event,
                // and any other videotype does nothing. The event carries a label, the videotype,
                // and a URL or vid. For baijiayun it also carries a token and PartnerId.
                if (TextUtils.equals(typeJz, "VIDEO")) {
                    String videotype = entity.getString("videotype");
                    if (videotype.equals("LOCALVIDEO")) {
                        String url = entity.getString("url");
                        EventBus.getDefault().post(new PalyEvent("本地上传播放", "LOCALVIDEO", url, "", ""));
                    } else if (videotype.equals("baijiayun")) {
                        String token = entity.getString("token");
                        String vid = entity.getString("vid");//vid
                        String partnerId = entity.getString("PartnerId");

                        EventBus.getDefault().post(new PalyEvent("百家云", "baijiayun", vid, token, partnerId));

                    } else if (videotype.equals("96koo")) {
                        String vid = entity.getString("vid");//vid
                        EventBus.getDefault().post(new PalyEvent("96k播放", "96koo", vid, "", ""));

                    }
                } else if (TextUtils.equals(typeJz, "LIVE")) {
                    String videotype = entity.getString("videotype");
                    String url = entity.getString("url");
                    Intent intent1;
                    if (videotype.equals("baijiayun")) {
                        String name = entity.getString("userName");
                        String student_code = entity.getString("student_code");
                        String user_icon = SPCacheUtils.getString(activity, "user_icon");
                        //直播
                        LiveSDKWithUI.enterRoom(activity, student_code, name, Constants.MAIN_URL + user_icon, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                            @Override
                            public void onError(String message) {
                                Log.e("TAG", "直播错误回调==" + message);
                            }
                        });

                    } else if (videotype.equals("96koo")) {
                        String name = entity.getString("userName");
                        String student_code = entity.getString("student_code");
                        String user_icon = SPCacheUtils.getString(activity, "user_icon");
                        //直播
                        LiveSDKWithUI.enterRoom(activity, student_code, name, Constants.MAIN_URL + user_icon, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                            @Override
                            public void onError(String message) {
                                Log.e("TAG", "直播错误回调==" + message);
                            }
                        });


                    } else if (videotype.equals("other")) {
                        Log.i("TAG", "我是回放记录。。。。。=");
                        String url96 = entity.getString("url");
                        intent1 = new Intent();
                        intent1.setClass(activity, LiveOther96kActivity.class);
                        intent1.putExtra("otherUrl96k", url96);
                        activity.startActivity(intent1);
                    }

                } else if (TextUtils.equals(typeJz, "PDF")) {
                    String url = entity.getString("url");
                    intent.setClass(activity, LoadPDFActivity.class);
                    intent.putExtra("PDFURL", url);
                    intent.putExtra("type", "PDF");
                    activity.startActivity(intent);
                } else if (TextUtils.equals(typeJz, "TXT")) {
                    String txt = entity.getString("text");
                    intent.setClass(activity, LoadPDFActivity.class);
                    intent.putExtra("PDFURL", txt);
                    intent.putExtra("type", "TXT");
                    activity.startActivity(intent);
                } else if (TextUtils.equals(typeJz, "AUDIO")) {
                    String url = entity.getString("url");
                    // Audio reuses the 96koo videotype in the event, and its url is made absolute
                    // by prefixing MAIN_URL.
                    EventBus.getDefault().post(new PalyEvent("96k音频播放", "96koo", Constants.MAIN_URL + url, "", ""));
                } else {
                    // Any other type shows a toast sending the user to the PC client.
                    Utils.setToast(activity, "请前往pc端使用");
                }
            } else {
                Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.i("TAG", "CourseAndLivePlayUtils类parseDataListener方法解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the network state and the stored wifi preference for the current activity. With the
     * preference on, states -1 and 0 are both refused. With it off, only -1 is refused. Each
     * refusal shows a toast and returns false.
     */
    private boolean playBoolean() {
        int netState = NetUtil.getNetWorkState(activity);
        boolean flag = SPCacheUtils.getBoolean(activity, "wifi");
        if (flag) {
            if (netState == -1 || netState == 0) {
                Utils.setToast(activity, "请在wifi下观看");
                return false;
            }
        } else {
            if (netState == -1) {
                Utils.setToast(activity, "请您连接网络");
                return false;
            }
        }
        return true;
    }


    /**
     * The map entries become query parameters of a POST to /webapp/video/url. The body is left as
     * a plain Object, which Gson builds as generic maps and lists.
     */
    public interface CourseAndLiveInterface {
        @POST("/webapp/video/url")
        Observable<Object> getUrlPlay(@QueryMap HashMap<String, String> map);
    }
}

/*
 * Turns a server-supplied stream key, or the name of a downloaded file, into a play URL through
 * the MediaServer_ SDK and hands it back through one of four listener interfaces. Callers take the
 * shared instance and call a set...Listener method. That method stores the listener in a field and
 * starts the asynchronous preparation at once, and the SDK callback later reads that field. Each
 * kind keeps one listener, so a second request of the same kind made before the first returns
 * sends both results to the newer listener. The network kinds read a key from the JSON the SDK
 * returns, and the local kind uses the string it returns.
 */
package brasaro.brasaro.utils;

import android.os.Environment;
import android.util.Log;

import com.koo96.sdk.MediaServer_;

import org.json.JSONObject;

public class NSKUtils {

    //标清
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    //高清
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    //音频
    public static String AUDIO_URL = "96k_audio_url";
    //MP3播放链接
    public String MP3_AUDIO_URL = "mp3_audio_url";
    //视频切片链接
    public String VIDEO_HIGH_URL = "video_high_url";
    //视频切片链接
    public String VIDEO_LOW_URL = "video_low_url";
    //下载文件路径
    public String DOWNLOAD_FILE_NAME = "/DownJiuliuk/";
    /**
     * One listener per request kind, read when the SDK callback arrives; each set...Listener call
     * overwrites the previous one.
     */
    protected NskStandardResultUrlListener nskStandardResultUrlListener;
    protected NskHDResultUrlListener nskHDResultUrlListener;
    protected NskAudioResultUrlListener nskAudioResultUrlListener;
    protected NskLocalResultUrlListener nskLocalResultUrlListener;
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static NSKUtils instance;


    public static NSKUtils getInstance() {
        // The class lock makes concurrent first calls end up with the same object.
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }
        return instance;
    }

    /**
     * 标清服务器返回的回调方法对象
     *
     * @param resultUrlListener 返回的回调方法对象
     * @param resultUrl         服务器返回的支持96K的url 或者 标清获取的地址
     */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener resultUrlListener,
                                                String resultUrl) {
        // The listener is stored before the request starts because the callback reads this field.
        this.nskStandardResultUrlListener = resultUrlListener;
        getStandardNetUrl(resultUrl);
    }

    /**
     * 高清返回接口
     *
     * @param resultUrlListener 返回的回调方法对象
     * @param resultUrl         服务器返回的支持96K的url 或者 高清获取的地址
     */
    public void setNskHDResultUrlListener(NskHDResultUrlListener resultUrlListener, String resultUrl) {
        this.nskHDResultUrlListener = resultUrlListener;
        getHDNetUrl(resultUrl);
    }

    /**
     * 音频返回接口
     *
     * @param resultUrlListener 返回的回调方法对象
     * @param resultUrl         服务器返回的支持96K的url 或者 音频获取的地址
     */
    public void setNskAudioResultUrlListener(NskAudioResultUrlListener resultUrlListener, String resultUrl) {
        this.nskAudioResultUrlListener = resultUrlListener;
        getAudioNetUrl(resultUrl);
    }

    /**
     * 标清本地播放回调方法对象
     */
    public void setNskLocalResultUrlListener(NskLocalResultUrlListener resultUrlListener, String resultUrl) {
        this.nskLocalResultUrlListener = resultUrlListener;
        getLocalUrl(resultUrl);
    }

    /**
     * 获取标清服务器返回的地址
     */
    private void getStandardNetUrl(String preparNetUrl) {
        // Only the JSON form of onPrepared does work; onError is empty, so on error the caller's
        // listener is not called.
        MediaServer_.prepareNetworkStreamAsync(preparNetUrl, true, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject jsonObject) {
                String playUrl = "";
                try {
                    // The JSON must hold the video_low_url key; its value passes through
                    // preparePlay before reaching the listener, and a missing key throws and lands
                    // in the catch.
                    playUrl = MediaServer_.preparePlay(jsonObject.getString(VIDEO_LOW_URL));
                    nskStandardResultUrlListener.nskStandardResultUrl(playUrl);
                } catch (Exception e) {
                    // Any failure here, including a missing key or a null listener, is logged and
                    // shown as a toast instead of reaching the listener.
                    Log.e("ceshi", e.getMessage() + "--------------catch");
                    Utils.setToast("对不起，当前视频为非法视频或不存在，请联系管理员.");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPrepared(String s) {
            }

        });
    }

    /**
     * 获取高清服务器返回的地址
     */
    private void getHDNetUrl(String preparNetUrl) {
        // Same flow as the standard request, with false as the second argument and the
        // video_high_url key; failures are only printed, with no toast.
        MediaServer_.prepareNetworkStreamAsync(preparNetUrl, false, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject jsonObject) {
                String playUrl = "";

                try {
                    playUrl = MediaServer_.preparePlay(jsonObject.getString(VIDEO_HIGH_URL));
                    nskHDResultUrlListener.nskHDResultUrl(playUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPrepared(String s) {
            }

        });
    }

    /**
     * 获取音频服务器返回的地址
     */
    private void getAudioNetUrl(String preparNetUrl) {
        // Audio reads the mp3_audio_url key; failures are logged and printed, with no toast.
        MediaServer_.prepareNetworkStreamAsync(preparNetUrl, false, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject jsonObject) {
                String playUrl = "";
                try {
                    playUrl = MediaServer_.preparePlay(jsonObject.getString(MP3_AUDIO_URL));
                    nskAudioResultUrlListener.nskAudioResultUrl(playUrl);
                } catch (Exception e) {
                    Log.e("后台返回的96K播放码", e.getMessage() + "--------------catch");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPrepared(String s) {
            }

        });
    }


    /**
     * 获取标清本地返回的播放地址
     */
    private void getLocalUrl(String preparNetUrl) {
        // The path is the external storage root + /DownJiuliuk/ + the given name, so a.mp4 becomes
        // <root>/DownJiuliuk/a.mp4. Here the string form of onPrepared carries the play URL and
        // the JSON form does nothing.
        MediaServer_.prepareLocalFileAsync(Environment.getExternalStorageDirectory().getPath() +
                        DOWNLOAD_FILE_NAME + preparNetUrl, 1, 10,
                new MediaServer_.OnPreparedListener() {
                    @Override
                    public void onPrepared(String playUrl) {
                        try {
                            nskLocalResultUrlListener.nskLocalResultUrl(playUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onPrepared(JSONObject jsonObject) {
                    }
                });
    }




    /**
     * 标清回调接口
     */
    public interface NskStandardResultUrlListener {
        /**
         * Receives the URL prepared from the video_low_url entry.
         */
        void nskStandardResultUrl(String standardResultUrl);
    }

    /**
     * 高清回调接口
     */
    public interface NskHDResultUrlListener {
        void nskHDResultUrl(String hdResultUrl);
    }

    /**
     * 音频回调接口
     */
    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String audioResultUrl);
    }

    /**
     * 标清-本地回调接口
     */
    public interface NskLocalResultUrlListener {
        void nskLocalResultUrl(String localResultUrl);
    }

    /**
     * These three helpers return null for any key.
     */
    private static String getStandardDownloadUrl(String downKey) {
        return null;
    }

    private static String getHDDownloadUrl(String downKey) {
        return null;
    }

    private static String getAudioDownloadUrl(String downKey) {
        return null;
    }

}

// Plain stand-in for the koo96 video cloud SDK's MediaServer_ (stream keys to playable URLs). No cloud is behind
// it: a stream key gets stream locators derived from it.
package com.koo96.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MediaServer_ {

    public interface OnPreparedListener {
        /** A network stream: its locators under video_low_url, video_high_url and mp3_audio_url. */
        void onPrepared(JSONObject json);

        void onError();

        /** A local file: the URL to play it from. */
        void onPrepared(String url);
    }

    /** Where preparePlay points players; no server answers there. */
    private static final String PLAY_BASE = "http://play.koo96.example/";

    private MediaServer_() {
    }

    /** Answers on the main thread; an empty key gets no locators, as an unknown video would. */
    public static void prepareNetworkStreamAsync(final String key, boolean standard, final OnPreparedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                if (key != null && !key.isEmpty()) {
                    try {
                        json.put("video_low_url", key + "/low");
                        json.put("video_high_url", key + "/high");
                        json.put("mp3_audio_url", key + "/audio");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                listener.onPrepared(json);
            }
        });
    }

    /** The URL a player opens for a stream locator. */
    public static String preparePlay(String locator) {
        return PLAY_BASE + locator;
    }

    /** Answers on the main thread with the file's URL, or onError if the file is not there. */
    public static void prepareLocalFileAsync(final String path, int type, int rate, final OnPreparedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.isFile()) {
                    listener.onPrepared(Uri.fromFile(file).toString());
                } else {
                    listener.onError();
                }
            }
        });
    }
}

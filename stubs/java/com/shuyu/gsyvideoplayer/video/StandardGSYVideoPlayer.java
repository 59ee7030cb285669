// Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a video renderer, not rebuilt). It has a start, a back
// and a full-screen button, keeps the URL and title it is set up with for anyone to read, and reports being prepared
// as soon as playback starts; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;

public class StandardGSYVideoPlayer extends FrameLayout {

    /** The player now in full screen, if any. */
    private static WeakReference<StandardGSYVideoPlayer> fullScreenPlayer = new WeakReference<>(null);

    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private VideoAllCallBack callBack;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private boolean started;
    private boolean playing;
    private boolean fullScreen;
    /** Time played before the last start or resume, and when that was (ms). */
    private long playedMs;
    private long resumedAt;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!started) {
                    startPlayLogic();
                } else if (playing) {
                    onVideoPause();
                } else {
                    onVideoResume();
                }
            }
        });
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Caching is accepted and not done. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        started = false;
        playing = false;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Accepted; the stand-in has no full-screen lock. */
    public void setLockClickListener(LockClickListener lockClickListener) {
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        showFullscreenIcon();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
        showFullscreenIcon();
    }

    private void showFullscreenIcon() {
        int res = fullScreen ? shrinkImageRes : enlargeImageRes;
        if (res != 0) {
            fullscreenButton.setImageResource(res);
        }
    }

    /** Starts playing the URL set up; the callback hears onPrepared right after, on the main thread. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        started = true;
        playing = true;
        playedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
        GSYVideoManager.setCurrentPlayer(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && callBack != null) {
                    callBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
                }
            }
        });
    }

    /** This player: it goes to full screen in place. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (playing) {
            playedMs += SystemClock.elapsedRealtime() - resumedAt;
        }
        playing = false;
    }

    public void onVideoResume() {
        if (started && !playing) {
            playing = true;
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Milliseconds played so far (the stand-in plays in real time). */
    public int getCurrentPositionWhenPlaying() {
        return (int) (playing ? playedMs + SystemClock.elapsedRealtime() - resumedAt : playedMs);
    }

    public void release() {
        started = false;
        playing = false;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullScreen = true;
        fullScreenPlayer = new WeakReference<>(this);
        showFullscreenIcon();
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    private void quitFullscreen() {
        fullScreen = false;
        fullScreenPlayer = new WeakReference<>(null);
        showFullscreenIcon();
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape goes to full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !fullScreen) {
            startWindowFullscreen(activity, true, true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullScreen) {
            quitFullscreen();
        }
    }

    /** Leaves full screen if a player is there, and says whether it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullScreenPlayer.get();
        if (player == null) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }
}

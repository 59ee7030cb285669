// Plain stand-in for the BaiJiaYun player view (a renderer and cloud-video client, not rebuilt). It holds a top bar,
// a bottom bar and a centre layer for the app's presenters, keeps what it is told to play (video id, token, path)
// for anyone to read, and reports play and pause to its listener; it decodes nothing.
package com.baijiahulian.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiahulian.player.bean.SectionItem;

import java.util.List;

public class BJPlayerView extends FrameLayout {

    private final View topView;
    private final View bottomView;
    private final View centerView;
    private OnPlayerViewListener listener;
    private long videoId;
    private String videoToken;
    private String videoPath;
    private int position;
    private boolean playing;
    private boolean fullScreen;

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int bar = (int) (40 * getResources().getDisplayMetrics().density);
        centerView = new View(context);
        addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topView = new FrameLayout(context);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));
        bottomView = new FrameLayout(context);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));
    }

    public View getTopView() {
        return topView;
    }

    public View getBottomView() {
        return bottomView;
    }

    public View getCenterView() {
        return centerView;
    }

    public void setTopPresenter(Object presenter) {
    }

    public void setBottomPresenter(Object presenter) {
    }

    public void setCenterPresenter(Object presenter) {
    }

    public void initPartner(long partnerId, int deployType) {
    }

    public void setHeadTailPlayMethod(int method) {
    }

    public void setVideoEdgePaddingColor(int color) {
        setBackgroundColor(color);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoId(long classId, long videoId, String token) {
        this.videoId = videoId;
        videoToken = token;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public void setCustomSectionList(List<SectionItem> sections) {
    }

    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void setMemoryPlayEnable(boolean enable) {
    }

    public void playVideo() {
        playVideo(position);
    }

    public void playVideo(int position) {
        this.position = position;
        playing = true;
        if (listener != null) {
            listener.onPlay(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onPause(this);
            }
        }
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
    }

    public void onDestroy() {
        playing = false;
    }

    /** Toggles full screen. */
    public void switchOrientation() {
        fullScreen = !fullScreen;
    }

    public void enableBrightnessGesture(boolean enable) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** In full screen, back leaves full screen and is used up (true); otherwise it is left to the caller. */
    public boolean onBackPressed() {
        if (fullScreen) {
            fullScreen = false;
            return true;
        }
        return false;
    }
}

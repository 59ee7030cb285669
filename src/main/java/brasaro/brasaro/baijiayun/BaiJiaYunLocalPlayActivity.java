/*
 * Plays the video at the path passed as "baijiayun_url" in a BJPlayerView titled with
 * "baijiayun_title". onCreate binds the views, reads the extras and configures the player's
 * presenters and listener. If external storage is mounted, a delayed handler message then sets the
 * path, starts playback from currentPosition and hides the top progress bar. Lifecycle,
 * configuration and back events are forwarded to the player, and the listener only records the
 * playback position.
 */
package brasaro.brasaro.baijiayun;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import brasaro.brasaro.R;
import brasaro.brasaro.baijiayun.BJYView.BJTopViewPresenter_ZDY;
import brasaro.brasaro.utils.Utils;

public class BaiJiaYunLocalPlayActivity extends AppCompatActivity {

    @BindView(R.id.local_bj_video)
    BJPlayerView localBjVideo;
    private String baijiayun_url, title;
    /**
     * Starts at 0, is updated by onUpdatePosition, and is the start position handed to playVideo.
     */
    private int currentPosition = 0;
    @BindView(R.id.playAllLayout)
    RelativeLayout playAllLayout;
    @BindView(R.id.top_progressbar)
    ProgressBar topProgressbar;
    private String Taskkey;

    /**
     * Handles only what == 0. The path it uses has already been read from the Intent, because
     * onCreate reads the extras before BJYPlay posts this message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    localBjVideo.setVideoPath(baijiayun_url);
                    localBjVideo.playVideo(currentPosition);
                    topProgressbar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_jia_yun_local_play);

        // Binding has to come before any use of the annotated fields, including the progress bar
        // shown on the next line.
        ButterKnife.bind(this);
        topProgressbar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        baijiayun_url = intent.getStringExtra("baijiayun_url");
        title = intent.getStringExtra("baijiayun_title");
        Taskkey = intent.getStringExtra("Taskkey");

        BJYPlay();

    }

    private void BJYPlay() {

        localBjVideo.setBottomPresenter(new BJBottomViewPresenter(localBjVideo.getBottomView())); //添加底部操作栏快捷功能
        localBjVideo.setTopPresenter(new BJTopViewPresenter_ZDY(localBjVideo.getTopView(), title)); //添加顶部操作栏快捷功能
        localBjVideo.setCenterPresenter(new BJCenterViewPresenter(localBjVideo.getCenterView())); //添加中心涂层，主要是手势功能提示
        localBjVideo.setHeadTailPlayMethod(0); //片头片尾取config配置
        localBjVideo.setCustomSectionList(null); //添加片头片尾
        localBjVideo.setOnPlayerViewListener(new MyOnPlayerViewListener());
        localBjVideo.switchOrientation();
        localBjVideo.enableBrightnessGesture(true);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {        //判断sdcard是否可用
            handler.sendEmptyMessageDelayed(0, 1000);  //延时一秒后播放
        } else {
            // With no mounted storage no play message is sent, so the progress bar stays visible
            // and nothing plays.
            Utils.setToast(BaiJiaYunLocalPlayActivity.this, "找不到SD卡");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (localBjVideo != null) {
            localBjVideo.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player
        // returns false.
        if (!localBjVideo.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (localBjVideo != null) {
            localBjVideo.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBjVideo != null) {
            localBjVideo.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending play messages are removed first, so the delayed playback cannot start on a
        // destroyed player.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (localBjVideo != null) {
            localBjVideo.onDestroy();
        }
    }

    /**
     * Every callback is empty except onUpdatePosition, and getVideoTokenWhenInvalid returns null,
     * so no replacement token is ever supplied.
     */
    private class MyOnPlayerViewListener implements OnPlayerViewListener {

        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException exception) {

        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {

        }

        @Override
        public void onPlay(BJPlayerView playerView) {

        }

        @Override
        public void onPause(BJPlayerView playerView) {

        }

        @Override
        public void onError(BJPlayerView playerView, int status) {

        }

        @Override
        public void onCaton(BJPlayerView playerView) {

        }

        @Override
        public String getVideoTokenWhenInvalid() {
            return null;
        }

        @Override
        public void onVideoDefinition(BJPlayerView playerView, int currentDefinition) {

        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float speed) {

        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem) {

        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int position) {
            currentPosition = position;
        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int hasSeek) {

        }

    }
}

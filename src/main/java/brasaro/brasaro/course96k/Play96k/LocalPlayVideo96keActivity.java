/*
 * Plays one video in a SampleControlVideo and ties the player to this activity's lifecycle.
 * onCreate sets up back, full-screen rotation and the shared OrientationUtils, hides the speed and
 * audio buttons, and then calls playVideo. Subclasses override playVideo; LiveOther96kActivity
 * plays a network address that way. The base version asks NSKUtils for an address and receives it
 * through nskLocalResultUrl. Pause, resume, rotation, back and destroy are passed on to the player
 * and to OrientationUtils.
 */
package brasaro.brasaro.course96k.Play96k;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import brasaro.brasaro.R;
import brasaro.brasaro.course96k.SampleControlVideo;
import brasaro.brasaro.utils.NSKUtils;

/**
 * 本地播放96k视频: plays a downloaded 96k video. Extras: "url", the video's id (its file name in
 * the 96k download folder), and "name", its title.
 */
public class LocalPlayVideo96keActivity extends AppCompatActivity implements NSKUtils.NskLocalResultUrlListener {

    protected SampleControlVideo videoPlayer;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_96ke);
        videoPlayer = (SampleControlVideo) findViewById(R.id.video_96ke);
        // Created before any listener that uses it: the full-screen click, onConfigurationChanged,
        // onBackPressed and onDestroy all call it.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setEnlargeImageRes(R.drawable.iv_media_quanping);
        videoPlayer.setShrinkImageRes(R.drawable.iv_media_esc);
        videoPlayer.getSpeenBtn().setVisibility(View.GONE);
        videoPlayer.getChangeAudioBtn().setVisibility(View.GONE);
        // Called last, so an override finds the player, its icons and its hidden buttons already
        // set up.
        playVideo();
    }

    /** Asks the 96k SDK for the downloaded file's play address; nskLocalResultUrl then plays it. */
    protected void playVideo() {
        // Only registers this activity as the listener; nothing plays until nskLocalResultUrl is
        // called with the address.
        NSKUtils.getInstance().setNskLocalResultUrlListener(this, getIntent().getStringExtra("url"));
    }

    @Override
    public void nskLocalResultUrl(String localResultUrl) {
        // The title shown is the "name" extra; mode "local" makes gotoPlay empty the definition
        // list, so no definition switch appears.
        videoPlayer.setUp(localResultUrl, false, getIntent().getStringExtra("name"));
        videoPlayer.gotoPlay("local");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
    }

    @Override
    public void onBackPressed() {
        // Rotation goes back to portrait first; if the player was in full-screen, leaving it uses
        // up the press and the activity stays open.
        orientationUtils.backToProtVideo();
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and removes the orientation listener so that neither outlives the
        // activity.
        videoPlayer.release();
        orientationUtils.releaseListener();
    }
}

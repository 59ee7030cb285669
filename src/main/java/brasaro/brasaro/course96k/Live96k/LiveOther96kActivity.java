package brasaro.brasaro.course96k.Live96k;

import brasaro.brasaro.course96k.Play96k.LocalPlayVideo96keActivity;

/**
 * 直播回放: plays a live lesson's recording from its address, the extra "otherUrl96k", with the
 * player screen of the downloaded 96k videos.
 */
public class LiveOther96kActivity extends LocalPlayVideo96keActivity {

    @Override
    protected void playVideo() {
        videoPlayer.setUp(getIntent().getStringExtra("otherUrl96k"), false, "回放记录");
        videoPlayer.gotoPlay("onLine");
    }
}

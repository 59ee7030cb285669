/*
 * Builds the player's bottom bar in code, with a play/pause icon at the start of the given
 * container and a full-screen icon at its end. Both click paths reach the player by casting the
 * container's parent to BJPlayerView, so the bar must sit directly inside the player view. The
 * play icon is redrawn from the player's reported state, not from the action taken.
 */
package brasaro.brasaro.baijiayun.BJYView;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiahulian.player.BJPlayerView;

import brasaro.brasaro.R;

/**
 * 百家云播放器底部栏: play/pause and full screen. Full screen turns the screen to landscape and
 * back; the screen then hands the new configuration to the player.
 */
public class BJBottomViewPresenterCopy {

    private final ViewGroup bottomView;
    /**
     * Kept as a field so that showPlayState can redraw it both from the posted task and after each
     * tap.
     */
    private final ImageView ivPlay;

    public BJBottomViewPresenterCopy(View bottomView) {
        this.bottomView = (ViewGroup) bottomView;
        ivPlay = new ImageView(bottomView.getContext());
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BJPlayerView playerView = getPlayerView();
                if (playerView.isPlaying()) {
                    playerView.pause();
                } else {
                    playerView.playVideo();
                }
                // The icon is read from isPlaying after the call, so it shows what the player
                // reports rather than the intended state.
                showPlayState();
            }
        });
        this.bottomView.addView(ivPlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        ImageView ivFull = new ImageView(bottomView.getContext());
        ivFull.setImageResource(R.drawable.iv_media_quanping);
        ivFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's context must be an Activity, both for this cast and for the
                // orientation change.
                Activity activity = (Activity) v.getContext();
                // The icon shows the next action: going back to portrait restores the full-screen
                // icon, and going to landscape shows the exit icon.
                boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                ((ImageView) v).setImageResource(landscape ? R.drawable.iv_media_quanping : R.drawable.iv_media_esc);
                // Example: only a requested landscape counts as full screen, so from portrait or
                // from the default unspecified orientation the first tap asks for landscape and
                // the next asks for portrait.
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        this.bottomView.addView(ivFull, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // The screen starts the video right after setting the presenters.
        ivPlay.post(new Runnable() {
            @Override
            public void run() {
                showPlayState();
            }
        });
    }

    private BJPlayerView getPlayerView() {
        return (BJPlayerView) bottomView.getParent();
    }

    private void showPlayState() {
        ivPlay.setImageResource(getPlayerView().isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }
}

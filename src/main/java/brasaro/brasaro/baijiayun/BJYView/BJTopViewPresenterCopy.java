/*
 * Adds a back icon at the start of the given top bar, and on a tap asks the enclosing player to
 * handle back first. The bar must sit directly inside a BJPlayerView, because its parent is cast
 * to one, and the tapped view's context must be an Activity.
 */
package brasaro.brasaro.baijiayun.BJYView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiahulian.player.BJPlayerView;

import brasaro.brasaro.R;

/**
 * 百家云播放器顶部栏: a back button. Back first lets the player leave full screen; when the
 * player does not use it, the screen goes back.
 */
public class BJTopViewPresenterCopy {

    /**
     * Protected so that a subclass can add more views to the same bar once this constructor has
     * run.
     */
    protected final ViewGroup topView;

    public BJTopViewPresenterCopy(View topView) {
        this.topView = (ViewGroup) topView;
        ImageView ivBack = new ImageView(topView.getContext());
        ivBack.setImageResource(R.drawable.video_back);
        ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BJPlayerView playerView = (BJPlayerView) BJTopViewPresenterCopy.this.topView.getParent();
                if (!playerView.onBackPressed()) {
                    ((Activity) v.getContext()).onBackPressed();
                }
            }
        });
        this.topView.addView(ivBack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}

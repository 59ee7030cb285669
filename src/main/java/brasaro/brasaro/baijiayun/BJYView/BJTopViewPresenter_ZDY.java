/*
 * Extends the base top bar by adding a white title centred in the bar. It is added after the back
 * button, which the superclass constructor has already placed at the start.
 */
package brasaro.brasaro.baijiayun.BJYView;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 自定义顶部栏: the back button of BJTopViewPresenterCopy and the video's title.
 */
public class BJTopViewPresenter_ZDY extends BJTopViewPresenterCopy {

    public BJTopViewPresenter_ZDY(View topView, String title) {
        super(topView);
        TextView tvTitle = new TextView(topView.getContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        // Single line keeps a long title on one row instead of wrapping and growing the bar.
        tvTitle.setSingleLine(true);
        this.topView.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}

// Stand-in for SectorMenuButton (com.rance.library): a round main button in the top end corner; tapping it fans the
// other buttons out in a quarter circle, and tapping one of those closes the fan and reports its index.
package com.rance.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SectorMenuButton extends FrameLayout {

    private static final int BUTTON_DP = 48;
    private static final int RADIUS_DP = 140;

    private List<ButtonData> buttonDatas = new ArrayList<>();
    private final List<ImageView> buttons = new ArrayList<>();
    private ButtonEventListener listener;
    private boolean expanded;

    /**
     * The attributes go to FrameLayout only; button size, radius and fan direction are fixed here,
     * whereas the library reads them from its own XML attributes.
     */
    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Item 0 is the main button; the others open from it. */
    public void setButtonDatas(List<ButtonData> buttonDatas) {
        this.buttonDatas = buttonDatas;
        removeAllViews();
        buttons.clear();
        expanded = false;
        for (int i = 0; i < buttonDatas.size(); i++) {
            final int index = i;
            ButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(data.getIconResId());
            int pad = dp(Math.max(0f, data.getIconPaddingDp()));
            button.setPadding(pad, pad, pad, pad);
            button.setVisibility(i == 0 ? VISIBLE : GONE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonTapped(index);
                }
            });
            buttons.add(button);
        }
        // The main button is added last so that it is drawn above the others.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            addView(buttons.get(i), new LayoutParams(dp(BUTTON_DP), dp(BUTTON_DP), Gravity.TOP | Gravity.END));
        }
    }

    public List<ButtonData> getButtonDatas() {
        return buttonDatas;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    private void onButtonTapped(int index) {
        if (index == 0) {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
            return;
        }
        collapse();
        if (listener != null) {
            listener.onButtonClicked(index);
        }
    }

    private void expand() {
        expanded = true;
        int items = buttons.size() - 1;
        for (int i = 1; i < buttons.size(); i++) {
            double angle = items == 1 ? Math.PI / 4 : Math.PI / 2 * (i - 1) / (items - 1);
            ImageView button = buttons.get(i);
            button.setVisibility(VISIBLE);
            button.animate().translationX((float) (-dp(RADIUS_DP) * Math.cos(angle)))
                    .translationY((float) (dp(RADIUS_DP) * Math.sin(angle)));
        }
        if (listener != null) {
            listener.onExpand();
        }
    }

    private void collapse() {
        expanded = false;
        for (int i = 1; i < buttons.size(); i++) {
            final ImageView button = buttons.get(i);
            button.animate().translationX(0).translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!expanded) {
                        button.setVisibility(GONE);
                    }
                }
            });
        }
        if (listener != null) {
            listener.onCollapse();
        }
    }

    /** Unless the layout sets a size, the view is as large as the open fan. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int extent = dp(RADIUS_DP + BUTTON_DP);
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(extent, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(extent, heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}

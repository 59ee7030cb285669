/*
 * Turns scrolling into change events plus one stop event. Each scroll change goes to the listener
 * and moves a single delayed Runnable 100 ms ahead, so the stop event fires once, 100 ms after the
 * last change. With no listener set, nothing is forwarded or posted. Detaching from the window
 * drops a pending stop.
 */
package brasaro.brasaro.test.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports each scroll change to its {@link ScrollViewListener}, and
 * onScrollStop(true) once the position has not changed for 100 ms.
 */
public class ScrollChangedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);

        /**
         * This view only ever passes true.
         */
        void onScrollStop(boolean isStop);
    }

    private static final long STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    /**
     * A single instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable scrollStop = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
            // The earlier post is dropped first. For example, changes at 0, 40 and 70 ms give one
            // stop at 170 ms.
            removeCallbacks(scrollStop);
            postDelayed(scrollStop, STOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a stop posted just before detaching would still reach the listener.
        removeCallbacks(scrollStop);
        super.onDetachedFromWindow();
    }
}

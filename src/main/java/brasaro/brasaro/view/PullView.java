/*
 * Takes over a vertical drag from its children once the drag passes the touch slop, moves itself
 * by half the finger's travel and animates back to rest on release or cancel. downY is set on the
 * down event in either handler and is the reference for both the slop test and the pull distance.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import brasaro.brasaro.utils.Utils;

/**
 * The "pull for the analysis" handle of a question page. It follows a vertical drag (damped) and
 * springs back on release; a drag of at least 48dp is a finished pull and calls
 * {@link OnPullListener#pullEnd()}.
 */
public class PullView extends LinearLayout {

    public interface OnPullListener {
        void pullEnd();
    }

    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    private OnPullListener onPullListener;

    public PullView(Context context) {
        this(context, null);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = Utils.dp2px(48);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - downY) > touchSlop) {
            // Stops parents such as a scroll view or pager from taking the gesture back mid-pull.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the raw screen position, which the view's own translation does not shift.
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by half the finger's travel: a 100px drag moves the view 50px.
                setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                animate().translationY(0).start();
                // The threshold applies to the finger's travel in either direction, not to the
                // damped translation, so a 48dp drag moves the view 24dp and still counts.
                if (Math.abs(dy) >= pullDistance && onPullListener != null) {
                    onPullListener.pullEnd();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs back but never counts as a pull.
                animate().translationY(0).start();
                return true;
            default:
                return true;
        }
    }
}

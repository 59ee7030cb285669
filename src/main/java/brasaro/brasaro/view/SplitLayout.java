/*
 * Lays out up to two children stacked vertically with a fixed-height bar between them, split by
 * the fraction ratio of the height left after padding and the bar. onMeasure gives the first child
 * round(available*ratio) and the second the rest, both at full inner width and exact height.
 * onLayout puts the second child just under the bar, and dispatchDraw paints the bar over the
 * children. A down on the bar is intercepted, then each move recomputes ratio from the finger and
 * requests a new layout; children after the second are neither measured nor laid out.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import brasaro.brasaro.utils.Utils;

/**
 * Splits a composite question into its material (first child, above) and its sub-questions
 * (second child, below; each child scrolls by itself) with a bar between them that the user drags
 * to move the split. The split starts in the middle and keeps each part at least a tenth.
 */
public class SplitLayout extends ViewGroup {

    private final int barHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of available() given to the first child; drags keep it between 0.1 and 0.9.
     */
    private float ratio = 0.5f;
    private boolean dragging;

    public SplitLayout(Context context) {
        this(context, null);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = Utils.dp2px(16);
        setWillNotDraw(false);
    }

    private int available() {
        // Height shared by the two children; it can be zero or negative in a view too small for
        // padding and bar, which the move handler checks before dividing.
        return getHeight() - getPaddingTop() - getPaddingBottom() - barHeight;
    }

    private int barTop() {
        return getPaddingTop() + Math.round(available() * ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit, such as inside a scroll view, the screen height is used so the
        // split still has a size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().heightPixels : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int available = Math.max(0, height - getPaddingTop() - getPaddingBottom() - barHeight);
        // Example: 1000 px tall, no padding, 48 px bar gives 952 available, so the first child
        // gets 476 px and the second 476 px.
        int top = Math.round(available * ratio);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(i == 0 ? top : available - top, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // The second child starts right below the bar, at barTop() + barHeight.
            int top = i == 0 ? getPaddingTop() : barTop() + barHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = barTop();
        paint.setColor(0xFFF4F5F9);
        canvas.drawRect(0, top, getWidth(), top + barHeight, paint);
        paint.setColor(0xFFC6C6C6);
        float centerX = getWidth() / 2f, centerY = top + barHeight / 2f, half = barHeight * 1.5f;
        // The grip is a line three bar-heights wide and a quarter bar-height thick, centred on the
        // bar.
        canvas.drawRect(centerX - half, centerY - barHeight / 8f, centerX + half, centerY + barHeight / 8f, paint);
    }

    private boolean onBar(MotionEvent ev) {
        int top = barTop();
        return ev.getY() >= top && ev.getY() <= top + barHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down that lands on the bar is taken from the children; other touches reach them,
        // so each part still scrolls.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = onBar(event);
                // Stops parent scroll views from taking the drag.
                if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging && available() > 0) {
                    // The finger is treated as the bar's centre: with 952 available and 48 px bar,
                    // a finger at y 524 gives (524-24)/952 ≈ 0.525.
                    float split = (event.getY() - getPaddingTop() - barHeight / 2f) / available();
                    ratio = Math.max(0.1f, Math.min(0.9f, split));
                    requestLayout();
                    invalidate();
                }
                return dragging;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                return false;
        }
    }
}

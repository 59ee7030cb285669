/*
 * setProgress clamps the percentage and redraws. onMeasure takes the full offered width and
 * defaults the height to 8dp. onDraw paints a rounded light-grey track over the padded area, then
 * a green bar of the same height from its left edge.
 */
package brasaro.brasaro.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar showing the share (0..100) of users who chose an option: a grey track filled from the left
 * to the given percentage.
 */
public class OptionsProPortionProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always within 0..100 once set. It starts at 0, which draws only the track.
     */
    private int progress;

    public OptionsProPortionProgressView(Context context) {
        super(context);
    }

    public OptionsProPortionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 8dp unless the parent fixes or caps it; at density 2 that is 16 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(Math.round(8 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        // A radius of half the height gives both bars fully round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At 0 only the track is drawn.
        if (progress > 0) {
            // For example, a 200 px track at 35 ends the fill at left + 70.
            rect.right = left + (right - left) * progress / 100;
            paint.setColor(0xFF70C605);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}

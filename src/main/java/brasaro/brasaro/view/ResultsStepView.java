/*
 * Draws a grey full ring, then a coloured arc for the share, then the share as text in the centre.
 * The setters store stepMax and currentStep and redraw. onDraw first turns them into one whole
 * percentage, so the arc and the label always agree.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import brasaro.brasaro.utils.Utils;

/**
 * Ring showing a result's share, e.g. the accuracy on the exam result page: the arc covers
 * currentStep/stepMax of the circle from the top, clockwise, and the percentage is written in the
 * middle.
 */
public class ResultsStepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final float ringWidth;
    private int stepMax = 100;
    private int currentStep;

    public ResultsStepView(Context context) {
        this(context, null);
    }

    public ResultsStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the stroke width; the radius is reduced by half of it so the stroke stays inside
        // the view.
        ringWidth = Utils.dp2px(8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
    }

    public void setStepMax(int stepMax) {
        this.stepMax = stepMax;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 110dp square unless the parent's spec requires another size.
        int size = Utils.dp2px(110);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // currentStep is clamped to 0..stepMax and integer division rounds down, so 7 of 9 gives
        // 77%. A stepMax of 0 or less gives 0%.
        int share = stepMax > 0 ? Math.max(0, Math.min(stepMax, currentStep)) * 100 / stepMax : 0;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - ringWidth / 2;
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(arc, 0, 360, false, paint);
        paint.setColor(0xFF70C605);
        // Canvas measures angles from three o'clock, so -90 starts the arc at the top; 77% sweeps
        // 277.2 degrees.
        canvas.drawArc(arc, -90, 360f * share / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        // Horizontal centring comes from the CENTER text alignment; shifting the baseline by half
        // of descent plus ascent centres the text vertically.
        canvas.drawText(share + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

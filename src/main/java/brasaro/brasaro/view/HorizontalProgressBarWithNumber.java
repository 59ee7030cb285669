/*
 * Replaces ProgressBar's drawing with a filled bar, a text label and a grey remaining track on one
 * vertically centred line. onMeasure makes the height fit the taller of the bar and the label.
 * onDraw splits the width among the filled part, the label at its end and the rest. Progress and
 * max come from ProgressBar; SetSumMoney stores the amount for the label and redraws.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import brasaro.brasaro.utils.Utils;

/**
 * Bargaining progress: a horizontal bar filled to the progress (0..max) with the amount bargained
 * so far ("已砍15.0元") written at the end of the filled part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int COLOR_REACHED = 0xFFFF7200;
    private static final int COLOR_UNREACHED = 0xFFEEEEEE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int textOffset;
    private double sumMoney;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = Utils.dp2px(4);
        textOffset = Utils.dp2px(6);
        // 12sp, so the label scales with the user's font size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setIndeterminate(false);
    }

    public void SetSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full text height from ascent to descent, rounded up.
        int textHeight = (int) Math.ceil(paint.descent() - paint.ascent());
        int height = Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        // The width is taken as the parent gives it; only the height is resolved against its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Java's double-to-string is used, so 15 is shown as 15.0.
        String text = "已砍" + sumMoney + "元";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        // The bar's travel is the width minus the label and one gap on each side, so at full
        // progress the label ends at the right edge. E.g. width 300, label 60 and offset 6 give a
        // travel of 228, and progress 50 of 100 ends the fill at left plus 114.
        float barSpace = Math.max(0, right - left - textWidth - 2 * textOffset);
        // max is raised to at least 1, so a max of zero cannot divide by zero.
        float reachedEnd = left + barSpace * getProgress() / Math.max(1, getMax());
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(barHeight);
        paint.setColor(COLOR_REACHED);
        // At zero progress no line is drawn, only the label at the start.
        if (reachedEnd > left) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        }
        float textStart = reachedEnd + textOffset;
        // Shifting the baseline by half of descent plus ascent centres the text vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress unreachedStart equals right, so the grey track is skipped.
        if (unreachedStart < right) {
            paint.setColor(COLOR_UNREACHED);
            canvas.drawLine(unreachedStart, centerY, right, centerY, paint);
        }
    }
}

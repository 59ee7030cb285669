/*
 * Draws a rounded track with a round knob and turns touches into an on/off state. onTouchEvent
 * tells a tap from a slide: a move past the system touch slop starts a drag that keeps the finger
 * x in dragX. While dragX is set, onDraw follows it, and lifting the finger picks the side by the
 * view's midpoint; a tap with no drag goes through performClick. Both user paths end in setOpen,
 * which alone notifies the listener and only when the state really changes, while changeOpenState
 * just redraws.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import brasaro.brasaro.utils.Utils;

/**
 * On/off switch. A tap toggles it; the knob can also be slid and lands on the side where it is
 * let go. Each change made by the user is reported to the {@link SlideListener};
 * {@link #changeOpenState(boolean)} sets the state silently, e.g. from a saved setting.
 */
public class SlideSwitchButton extends View {

    public interface SlideListener {
        void openState(boolean isOn, View view);
    }

    private static final int COLOR_ON = 0xFF70C605;
    private static final int COLOR_OFF = 0xFFC6C6C6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Distance in pixels the finger must travel before a move counts as a slide rather than part
     * of a tap.
     */
    private final int touchSlop;
    private boolean isOpen;
    private SlideListener slideListener;
    private float downX;
    /** Knob centre while the finger slides it, -1 otherwise. */
    private float dragX = -1;

    public SlideSwitchButton(Context context) {
        this(context, null);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void changeOpenState(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    private void setOpen(boolean open) {
        // Returning early on an unchanged state means a slide released on the side the switch
        // already had reports nothing to the listener.
        if (open == isOpen) return;
        isOpen = open;
        invalidate();
        if (slideListener != null) {
            slideListener.openState(open, this);
        }
    }

    @Override
    public boolean performClick() {
        setOpen(!isOpen);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50×28 dp, but resolveSize lets an exact or smaller size from the parent win.
        setMeasuredDimension(resolveSize(Utils.dp2px(50), widthMeasureSpec),
                resolveSize(Utils.dp2px(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight(), radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        float minX = radius, maxX = getWidth() - radius;
        // While dragging, the knob centre is clamped to radius..width-radius so the circle never
        // leaves the track; e.g. 100 px wide and 56 px high gives 28..72, and a finger at 90 draws
        // the knob at 72.
        float knobX = dragX >= 0 ? Math.max(minX, Math.min(maxX, dragX)) : isOpen ? maxX : minX;
        // During a drag the colour previews the state a release would choose, using the same
        // midpoint test as ACTION_UP.
        boolean on = dragX >= 0 ? knobX > getWidth() / 2f : isOpen;
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is inset by height/14, at least 2 px, leaving a coloured rim; a 56 px track
        // gives radius 28 and knob radius 24.
        canvas.drawCircle(knobX, radius, radius - Math.max(2, height / 14f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Keeps a scrolling parent from taking the gesture once it starts here, so a
                // horizontal slide is not stolen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragX is set, every later move updates it, even back inside the slop.
                if (dragX >= 0 || Math.abs(event.getX() - downX) > touchSlop) {
                    dragX = Math.max(0, event.getX());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragX >= 0) {
                    boolean open = dragX > getWidth() / 2f;
                    // dragX is cleared before setOpen so the redraw shows the resting knob, not
                    // the finger position.
                    dragX = -1;
                    setOpen(open);
                    invalidate();
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag without changing the state or calling the
                // listener.
                dragX = -1;
                invalidate();
                break;
        }
        return true;
    }
}

package brasaro.brasaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import brasaro.brasaro.utils.EventBus.MessageEvent;

/**
 * Time left of a bargaining activity as "hh:mm:ss", each part formatted by the
 * {@link OnTimeChangeListener}. After {@link #start()} it counts down once a second; at zero it
 * posts MessageEvent type "BargainCountDown", on which the course screens show the activity as
 * ended.
 */
public class BargainingCountDownView extends TextView {

    public interface OnTimeChangeListener {
        String onSecChange(long second);

        String onMinChange(long minute);

        String onHourChange(long hour);
    }

    /** Seconds left. */
    private long remaining;
    private OnTimeChangeListener onTimeChangeListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            showTime();
            if (remaining > 0) {
                postDelayed(this, 1000);
            } else {
                EventBus.getDefault().post(new MessageEvent("BargainCountDown", "BargainCountDown"));
            }
        }
    };

    public BargainingCountDownView(Context context) {
        super(context);
    }

    public BargainingCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDown(int hour, int minute, int second) {
        remaining = hour * 3600L + minute * 60L + second;
        showTime();
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
        showTime();
    }

    public void start() {
        removeCallbacks(tick);
        if (remaining > 0) {
            postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        long hour = remaining / 3600, minute = remaining % 3600 / 60, second = remaining % 60;
        OnTimeChangeListener l = onTimeChangeListener;
        setText(l == null ? hour + ":" + minute + ":" + second
                : l.onHourChange(hour) + ":" + l.onMinChange(minute) + ":" + l.onSecChange(second));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

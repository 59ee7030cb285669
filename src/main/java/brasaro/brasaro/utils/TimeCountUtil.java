/*
 * A single shared instance holds the current timer, the button it drives and that button's
 * original text. Starting a countdown on any button therefore first stops the previous one and
 * gives that button back its saved text and enabled state.
 */
package brasaro.brasaro.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * After a verification code is sent, the send button stays disabled for 60 seconds and shows
 * the seconds left, then gets its text back.
 */
public class TimeCountUtil {
    private static final TimeCountUtil instance = new TimeCountUtil();
    private CountDownTimer timer;
    private Button lastButton;
    private CharSequence lastText;

    public static TimeCountUtil getTimeCountUtil() {
        return instance;
    }

    public void observerTime(final Activity activity, final Button button) {
        if (timer != null) {
            timer.cancel();
            lastButton.setText(lastText);
            lastButton.setEnabled(true);
        }
        final CharSequence text = button.getText();
        lastButton = button;
        lastText = text;
        button.setEnabled(false);
        // 60000 ms in total, in 1000 ms steps; integer division turns a millisUntilFinished of
        // 59870 into 59 on the label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops the countdown once the screen is closing, so no further text is set on its
                // button.
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                button.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}

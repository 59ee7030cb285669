package brasaro.brasaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round (spinning) progress shown in the live classroom while it loads.
 */
public class RoundProgress extends ProgressBar {

    public RoundProgress(Context context) {
        super(context);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package brasaro.brasaro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit,
 * e.g. the search page's recommended keywords. Children's margins are kept. The flow library's
 * FlowLayout does the work.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

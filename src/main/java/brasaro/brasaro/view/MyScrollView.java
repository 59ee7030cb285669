/*
 * A ScrollView subclass whose two constructors pass straight to ScrollView and which overrides
 * nothing.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The member page's vertical scroll container.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package brasaro.brasaro.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayoutUtil {

    /**
     * Narrows each tab, and so its indicator, by leftDp and rightDp margins; the tabs share the
     * width equally. The tab strip is the TabLayout's only child.
     */
    public static void setIndicator(TabLayout tabs, int leftDp, int rightDp) {
        int left = Utils.dp2px(leftDp);
        int right = Utils.dp2px(rightDp);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}

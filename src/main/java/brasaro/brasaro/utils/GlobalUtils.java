/*
 * App-wide shortcuts for screens: tab indicator sizing passes straight to TabLayoutUtil with
 * separate left and right margins in dp, and the consultation page opens in whatever app handles
 * web links.
 */
package brasaro.brasaro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;

public class GlobalUtils {

    public static void setIndicator(TabLayout tabs, int leftDp, int rightDp) {
        TabLayoutUtil.setIndicator(tabs, leftDp, rightDp);
    }

    /**
     * Opens the online consultation page, the one KpointDetailsActivity's consult button opens.
     */
    public static void startAdvisory(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&cp=%20&cr=&cw=")));
    }
}

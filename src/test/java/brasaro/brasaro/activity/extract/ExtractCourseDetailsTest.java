/*
 * Drives a course bargain from start to finish against the stub backend. User 3 publishes a
 * bargain on course 102 from its details screen, and friends' visits to the shared link cut the
 * price. The cut price then carries through the progress dialog, the confirm dialog and the buy
 * screen into the order and the user's balance. The user is picked through the global Constants.ID
 * before any screen opens. The server handle is kept so the last order can be read back after
 * paying.
 */
package brasaro.brasaro.activity.extract;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.ShareUtil;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractCourseDetailsTest {
    private Server server;

    @Before
    public void setUp() {
        // The returned server is kept so lastOrder can read what the buy screen sent.
        server = Backend.start();
        // wangfang, whose class doesn't hold course 102 and whose balance pays for it
        Constants.ID = 3;
    }

    /** The link that the share panel on screen hands on. */
    private static String sharedLink() throws Exception {
        // Reaches the link through the WeChat button of the latest dialog: its click listener is
        // an inner class whose this$0 field holds the enclosing ShareUtil, and that object's url
        // field is the link.
        Object listener = shadowOf((View) ShadowDialog.getLatestDialog().findViewById(R.id.core_share_wechat)).getOnClickListener();
        Field share = listener.getClass().getDeclaredField("this$0");
        Field url = ShareUtil.class.getDeclaredField("url");
        // Neither field is readable from this package until setAccessible opens it.
        share.setAccessible(true);
        url.setAccessible(true);
        return (String) url.get(share.get(listener));
    }

    @Test
    public void bargainsForACourseAndBuysItAtTheCutPrice() throws Exception {
        CourseDetailsActivity details = open(CourseDetailsActivity.class, new Intent().putExtra("key_free", "102"));
        assertEquals("我要砍价", text(details, R.id.bt_course_buy));
        tap(details.findViewById(R.id.bt_course_buy));
        assertEquals("查看我的砍价", text(details, R.id.bt_course_buy));
        // The published bargain is stored under activity 1 with the current user, 3, as its owner.
        assertEquals(3, row("bargainPublishes", "activityId", 1).get("userId").getAsInt());
        // two friends open the link that the share panel hands on: each cuts half of what is left above 49
        for (int friend = 0; friend < 2; friend++) {
            // A plain GET on the link counts as a friend's visit, and closing the stream frees the
            // connection. There are 50 above the floor: the first cut takes 25 (99 to 74), the
            // second 12.5 (74 to 61.5).
            new URL(sharedLink()).openStream().close();
        }

        // With a bargain already published, the same button now opens the progress dialog rather
        // than publishing again.
        tap(details.findViewById(R.id.bt_course_buy));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("61.5", text(dialog, R.id.tv_price));
        assertEquals("49.0", text(dialog, R.id.tv_low_price));
        // The pattern accepts 23 or 24 in the hour field, so the seconds passed since publishing
        // cannot fail the check.
        assertTrue(text(dialog, R.id.count_down_bargaining).matches("(23|24):.*")); // about a day left
        dialog.findViewById(R.id.iv_buy).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("61.5", text(confirm, R.id.tv_price_continu));
        // The confirm dialog repeats the cut price before its own buy button moves on to the buy
        // screen.
        confirm.findViewById(R.id.iv_buy).performClick();

        CourseBuyActivity buy = next(details, CourseBuyActivity.class);
        // The buy screen shows the list price and the bargained price side by side.
        assertEquals("99.0", text(buy, R.id.playNum));
        assertEquals("61.5", text(buy, R.id.tv_actual));
        tap(buy.findViewById(R.id.bt_buy));
        // The payment popup is found through the application shadow, and its determine button
        // confirms the payment.
        shadowOf(buy.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        JsonObject order = lastOrder(server);
        assertEquals(102, order.get("otherId").getAsInt());
        // orderAmount keeps the list price while sumMoney holds the amount actually paid.
        assertEquals(99.0, order.get("orderAmount").getAsDouble(), 0);
        assertEquals(61.5, order.get("sumMoney").getAsDouble(), 0);
        // The tolerance absorbs floating-point error in the balance left after 61.5 is taken off.
        assertEquals(238.5, row("users", "userId", 3).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void showsHowFarTheBargainHasGot() {
        CourseDetailsActivity details = open(CourseDetailsActivity.class, new Intent().putExtra("key_free", "102"));
        // The first tap publishes the bargain, so its row exists to be edited.
        tap(details.findViewById(R.id.bt_course_buy));
        // 14.5 of the 50.0 between 99 and 49
        row("bargainPublishes", "activityId", 1).addProperty("bargainSumMoney", 14.5);
        // The progress dialog reads the edited sum from the server on this second tap.
        tap(details.findViewById(R.id.bt_course_buy));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 14.5 / 50.0 is 0.29, shown on the bar as 29.
        assertEquals(29, ((ProgressBar) dialog.findViewById(R.id.bargaining_progress_)).getProgress());
    }
}

/*
 * Covers picking a coupon for course 104's checkout. setUp opens the checkout as user 1, taps the
 * coupon row and keeps the intent it started. pickFirst builds the picker from that intent, clicks
 * the only coupon and feeds the result back to the checkout. One test follows a valid coupon into
 * the order's figures. The other marks the coupon used before picking and checks that both the
 * pick and the buy are refused.
 */
package brasaro.brasaro.activity.coursedetails;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseCouponActivityTest {
    private Server server;
    private CourseBuyActivity buy;
    private Intent picker;

    /** The checkout of course 104 (49.0), opened from its details, with the coupon list tapped. */
    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
        buy = checkout("104");
        tap(buy.findViewById(R.id.rl_favorable));
        // getNextStartedActivity removes the intent from the queue, so it is kept here to start
        // the picker and to match the result to this request.
        picker = shadowOf(buy).getNextStartedActivity();
    }

    /** Picks the first coupon listed and hands the answer back to the checkout. */
    private void pickFirst() {
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, picker).setup().get();
        ListView list = coupons.findViewById(R.id.lv_course_coupons);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(11, shadowOf(coupons).getResultCode());
        // The result code 11 that the picker set is passed on unchanged with its result intent, so
        // the checkout handles it as the answer to picker.
        shadowOf(buy).receiveResult(picker, 11, shadowOf(coupons).getResultIntent());
    }

    @Test
    public void aCouponLowersThePriceOfTheOrder() throws Exception {
        pickFirst();
        // 49.0 less the 10.0 coupon gives 39.0.
        assertEquals("39.0", text(buy, R.id.tv_actual));
        assertEquals("为您节省了10.0元", text(buy, R.id.tv_yw_coupon));

        tap(buy.findViewById(R.id.bt_buy));
        awaitToast("取消支付");
        JsonObject order = lastOrder(server);
        assertEquals(49.0, order.get("orderAmount").getAsDouble(), 0);
        assertEquals(10.0, order.get("couponAmount").getAsDouble(), 0);
        assertEquals(39.0, order.get("sumMoney").getAsDouble(), 0);
        // Placing the order gives the coupon status 2, the same status the other test uses for a
        // coupon that is already taken, even though the payment was cancelled.
        assertEquals(2, row("coupons", "id", 1).get("status").getAsInt());
    }

    @Test
    public void aCouponThatNoLongerAppliesIsRefused() {
        // used up on another device after the list was shown
        row("coupons", "id", 1).addProperty("status", 2);
        pickFirst();
        // The checkout refuses the coupon it was handed and keeps the full 49.0, because the
        // server has it as taken.
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("49.0", text(buy, R.id.tv_actual));

        // The count is taken just before the tap, so the assertion doesn't depend on how many
        // orders the server started with.
        int orders = server.data().getAsJsonArray("orders").size();
        tap(buy.findViewById(R.id.bt_buy));
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.data().getAsJsonArray("orders").size());
    }
}

/*
 * Follows course checkout from the details screen through payment, checking the screen's figures
 * and the orders, purchases and balances in the server's data. The payment result is steered by
 * the static PaidForTests switch. Left false, a tap on buy ends in the cancel toast with an INIT
 * order. Set true, together with the server notice sent by Checkout.alipayNotify, it settles the
 * order. Course 104 costs 49.0 and user 1 has no balance, while user 3 has 300.00, which takes the
 * balance path with its confirmation popup.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PaidForTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseBuyActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    @After
    public void tearDown() {
        // The switch is static, so it is reset here; otherwise a test that set it true would leave
        // later tests paying successfully.
        PaidForTests.set(false);
    }

    @Test
    public void buyingACourseLeavesAnUnpaidOrder() throws Exception {
        CourseBuyActivity buy = checkout("104");
        assertEquals("英语四级词汇", text(buy, R.id.courseName));
        assertEquals("49.0", text(buy, R.id.tv_actual));
        // User 1's balance is zero, so the buy tap below goes to Alipay rather than to the balance
        // popup.
        assertEquals("￥ 0.00", text(buy, R.id.tv_account));
        assertEquals("您有1优惠券可用", text(buy, R.id.tv_yw_coupon));

        tap(buy.findViewById(R.id.bt_buy));
        awaitToast("取消支付");
        JsonObject order = lastOrder(server);
        assertEquals(104, order.get("otherId").getAsInt());
        assertEquals("INIT", order.get("states").getAsString());
        assertEquals(49.0, order.get("sumMoney").getAsDouble(), 0);
        assertFalse(buy.isFinishing());
        // An unpaid order grants nothing: no purchase row links user 1 to course 104.
        assertFalse(holds("purchases", 1, "course", 104));
    }

    @Test
    public void aPaidOrderMakesTheCourseTheUsers() throws Exception {
        CourseBuyActivity buy = checkout("104");
        PaidForTests.set(true);
        buy.findViewById(R.id.bt_buy).performClick();
        // the pay thread's answer waits in the main looper while Alipay tells the server
        alipayNotify(lastOrder(server));
        // Finishing is the sign that the settled payment was handled, and started then checks that
        // the order list is the screen it launched.
        await(buy::isFinishing);
        started(buy, MyOrderActivity.class);
        // A fresh details screen reads the purchase back from the server, so its button now offers
        // to watch instead of to buy.
        CourseDetailsActivity details = open(CourseDetailsActivity.class, new Intent().putExtra("key_free", "104"));
        assertEquals("立即观看", text(details, R.id.bt_course_buy));
    }

    @Test
    public void repaysAnOpenOrderFromTheOrderList() throws Exception {
        // the open order was placed with coupon CPN10
        JsonObject open = row("orders", "orderId", 2);
        // Turns order 2 into what a coupon order looks like: 49.0 less a 10.0 coupon gives 39.0,
        // and coupon 1 gets status 2, taken by that order.
        open.addProperty("couponCodeId", 1);
        open.addProperty("couponAmount", 10.0);
        open.addProperty("sumMoney", 39.0);
        row("coupons", "id", 1).addProperty("status", 2);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        RecyclerView unpaid = orderTab(orders, "INIT").findViewById(R.id.rv_content);
        // Position 0 of the unpaid tab is the row whose pay button reopens checkout for the edited
        // order.
        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_order_pay).performClick();
        CourseBuyActivity buy = next(orders, CourseBuyActivity.class);
        assertEquals("英语四级词汇", text(buy, R.id.courseName));
        assertEquals("39.0", text(buy, R.id.tv_actual));
        assertEquals("为您节省10.0元", text(buy, R.id.tv_yw_coupon));

        tap(buy.findViewById(R.id.bt_buy));
        awaitToast("取消支付");
        // The order info sent to Alipay carries 39.00, the reduced price written with two
        // decimals, not the 49.0 list price.
        assertTrue(com.alipay.sdk.app.PayTask.getLastOrderInfo().contains("39.00"));
        // There are still two orders: repaying reuses order 2 instead of creating another, and it
        // stays INIT after the cancel.
        assertEquals(2, server.data().getAsJsonArray("orders").size());
        assertEquals("INIT", lastOrder(server).get("states").getAsString());
    }

    @Test
    public void aBalanceThatCoversThePriceIsSpentOnlyAfterConfirming() {
        // wangfang's seed balance
        Constants.ID = 3;
        // User 3 has 300.00, more than the 49.0 price, so buy opens a confirmation popup instead
        // of going to Alipay.
        CourseBuyActivity buy = checkout("104");
        assertEquals("￥ 300.00", text(buy, R.id.tv_account));
        tap(buy.findViewById(R.id.bt_buy));
        PopupWindow confirm = shadowOf(buy.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        // Showing the popup creates no order, so the count is still the starting 2.
        assertEquals(2, server.data().getAsJsonArray("orders").size());

        confirm.getContentView().findViewById(R.id.bt_login_determine).performClick();
        assertEquals("SUCCESS", lastOrder(server).get("states").getAsString());
        // 300.00 less 49.0 leaves 251.0, and the delta allows for floating-point rounding.
        assertEquals(251.0, row("users", "userId", 3).get("balance").getAsDouble(), 0.001);
        assertTrue(holds("purchases", 3, "course", 104));
        assertTrue(buy.isFinishing());
    }
}

/*
 * Tests the order lists of MyOrderActivity, with one tab per state found through
 * Checkout.orderTab; the tab for the empty state counts the orders of every state. setUp starts
 * the stub backend, sets user ID 1 and opens the screen. Tests that add orders to the server data
 * must therefore open the screen again to see them. The tests cover counts per state, cancelling,
 * a payment event posted on EventBus refreshing the tabs, paging that survives failed requests,
 * and which payment screen a repay opens.
 */
package brasaro.brasaro.fragment.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.AccountRechargeActivity;
import brasaro.brasaro.activity.buynowtwo.MemberBuyActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.orderTab;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private Server server;
    private MyOrderActivity orders;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
        orders = open(MyOrderActivity.class, new Intent());
    }

    /**
     * Counts the adapter's items rather than laid-out views, so rows below the screen count too.
     */
    private int rows(String state) {
        return ((RecyclerView) orderTab(orders, state).findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    @Test
    public void listsOrdersByStateAndCancelsAnOpenOne() {
        // The sample data has one open order, id 2, and one paid; the empty state counts both.
        assertEquals(2, rows(""));
        assertEquals(1, rows("INIT"));
        assertEquals(1, rows("SUCCESS"));
        assertEquals(0, rows("CANCEL"));
        assertEquals(View.VISIBLE, orderTab(orders, "CANCEL").findViewById(R.id.iv_no_order).getVisibility());

        RecyclerView unpaid = orderTab(orders, "INIT").findViewById(R.id.rv_content);
        // Cancelling the open order shows a toast, empties INIT and turns the backend row for
        // order 2 to CANCEL.
        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_order_cancel).performClick();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("INIT"));
        assertEquals("CANCEL", row("orders", "orderId", 2).get("states").getAsString());
    }

    @Test
    public void aPaymentElsewhereRefreshesTheLists() {
        // The backend marks order 2 paid, and the posted event with REQUESTDATA and payzf makes
        // the lists reload, which moves it to SUCCESS.
        row("orders", "orderId", 2).addProperty("states", "SUCCESS");
        EventBus.getDefault().post(new MessageEvent(Constants.REQUESTDATA, "payzf"));
        assertEquals(0, rows("INIT"));
        assertEquals(2, rows("SUCCESS"));
    }

    @Test
    public void aFailedRequestLosesNoPage() {
        JsonArray all = server.data().getAsJsonArray("orders");
        // 22 more open orders make 23 in INIT, loaded in pages of 10, 10 and 3.
        for (int i = 0; i < 22; i++) {
            all.add(order(10 + i, "MEMBER", "member", 1, 30.0));
        }
        orders = open(MyOrderActivity.class, new Intent());
        View unpaid = orderTab(orders, "INIT");
        // the backend fails (answers 500) while the next page loads; loading more again brings it
        server.data().addProperty("orders", "down");
        pull(layout(unpaid).findViewById(R.id.easylayout), -800);
        server.data().add("orders", all);
        // The failed load kept the first page of 10, so the next pull asks for the second page
        // again.
        assertEquals(10, rows("INIT"));
        pull(layout(unpaid).findViewById(R.id.easylayout), -800);
        assertEquals(20, rows("INIT"));
        // a failed cancel leaves the paging alone: the next pull brings the third page, not the second again
        server.data().addProperty("orders", "down");
        ((RecyclerView) unpaid.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.bt_order_cancel).performClick();
        server.data().add("orders", all);
        pull(layout(unpaid).findViewById(R.id.easylayout), -800);
        // After the failed cancel, the pull brings the last 3 for 23 in all.
        assertEquals(23, rows("INIT"));
    }

    @Test
    public void repayingOpensTheScreenOfTheOrdersKind() {
        // Row 0 of the unpaid list is the account order and row 1 the member order, as the clicks
        // below expect.
        server.data().getAsJsonArray("orders").add(order(3, "MEMBER", "member", 1, 30.0));
        server.data().getAsJsonArray("orders").add(order(4, "ACCOUNT", "account", 0, 50.0));
        orders = open(MyOrderActivity.class, new Intent());
        RecyclerView unpaid = orderTab(orders, "INIT").findViewById(R.id.rv_content);

        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_order_pay).performClick();
        AccountRechargeActivity recharge = next(orders, AccountRechargeActivity.class);
        // The recharge screen is filled with the order's amount, 50.0.
        assertEquals("50.0", text(recharge, R.id.et_account_pay));
        unpaid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_order_pay).performClick();
        MemberBuyActivity member = next(orders, MemberBuyActivity.class);
        // The member screen shows the order's plan, here 1个月VIP.
        assertEquals("1个月VIP", text(member, R.id.tv_vip_time));
    }

    /**
     * Builds an open order of user 1 with sumMoney and orderAmount both set to price and no
     * coupon.
     */
    private static JsonObject order(int id, String type, String kind, int otherId, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderNo", "BR" + id);
        o.addProperty("userId", 1);
        o.addProperty("orderType", type);
        o.addProperty("kind", kind);
        o.addProperty("otherId", otherId);
        o.addProperty("sumMoney", price);
        o.addProperty("orderAmount", price);
        o.addProperty("couponCodeId", 0);
        o.addProperty("states", "INIT");
        o.addProperty("createTime", "2024-03-01 10:00:00");
        return o;
    }
}

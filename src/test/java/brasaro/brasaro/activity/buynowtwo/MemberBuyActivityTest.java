/*
 * Buys the first membership offered on the membership page as user 1 and checks the checkout's
 * labels and its 30.0 price. After the payment is cancelled, it checks the unpaid MEMBER order and
 * that the memberships table count is unchanged.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.associator.AssociatorActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberBuyActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void buyingAMembershipLeavesAnUnpaidOrder() throws Exception {
        AssociatorActivity page = open(AssociatorActivity.class, new Intent());
        ListView notOpened = page.findViewById(R.id.lv_no_asociator);
        // The first row's view is built through the adapter, and clicking its open button starts
        // the checkout for that offer.
        notOpened.getAdapter().getView(0, null, notOpened).findViewById(R.id.tv_associator_open).performClick();
        MemberBuyActivity buy = next(page, MemberBuyActivity.class);
        assertEquals("1个月VIP", text(buy, R.id.tv_vip_time));
        assertEquals("￥30.0", text(buy, R.id.tv_monewy_vip));
        assertEquals("30.0", text(buy, R.id.tv_actual));

        tap(buy.findViewById(R.id.bt_buy));
        awaitToast("取消支付");
        JsonObject order = lastOrder(server);
        assertEquals("MEMBER", order.get("orderType").getAsString());
        // otherId 1 is the offer that was chosen, the first row of the list.
        assertEquals(1, order.get("otherId").getAsInt());
        assertEquals(30.0, order.get("sumMoney").getAsDouble(), 0);
        assertEquals("INIT", order.get("states").getAsString());
        // One membership row is expected after the cancel, because an unpaid order must not grant
        // a membership.
        assertEquals(1, server.data().getAsJsonArray("memberships").size());
    }
}

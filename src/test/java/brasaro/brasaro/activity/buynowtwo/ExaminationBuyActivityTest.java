/*
 * Checks that buying exam paper 507 from its details screen, as user 1 with the payment cancelled,
 * first shows 29.0 with one coupon available. It then checks that this leaves an unpaid paper
 * order for 507 at that price and that the checkout stays open.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ExaminationBuyActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void buyingAPaperLeavesAnUnpaidOrder() throws Exception {
        // The paper details screen takes its id as an int extra, whereas the course screens take a
        // string.
        TestDetailsActivity details = open(TestDetailsActivity.class, new Intent().putExtra("memberPaperId", 507));
        tap(details.findViewById(R.id.bt_test_buy));
        ExaminationBuyActivity buy = next(details, ExaminationBuyActivity.class);
        assertEquals("29.0", text(buy, R.id.tv_actual));
        assertEquals("您有1优惠券可用", text(buy, R.id.tv_yw_coupon));

        tap(buy.findViewById(R.id.bt_buy));
        awaitToast("取消支付");
        JsonObject order = lastOrder(server);
        // Paper orders are told apart by a kind field, while the top-up and membership tests check
        // orderType instead.
        assertEquals("paper", order.get("kind").getAsString());
        assertEquals(507, order.get("otherId").getAsInt());
        assertEquals(29.0, order.get("sumMoney").getAsDouble(), 0);
        assertEquals("INIT", order.get("states").getAsString());
        assertFalse(buy.isFinishing());
    }
}

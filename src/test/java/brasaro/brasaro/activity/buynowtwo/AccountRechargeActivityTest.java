/*
 * Drives the account top-up screen against the test server and checks what the server's data holds
 * afterwards. setUp starts the backend, logs in user 1 through Constants.ID and opens the screen,
 * and enter types an amount and taps buy. One test follows a valid amount to an order left unpaid.
 * The other checks the refusals for empty, too small and zero amounts.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.activity.buynowtwo.Checkout.*;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountRechargeActivityTest {
    private Server server;
    private AccountRechargeActivity recharge;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
        recharge = open(AccountRechargeActivity.class, new Intent());
    }

    private void enter(String amount) {
        ((EditText) recharge.findViewById(R.id.et_account_pay)).setText(amount);
        tap(recharge.findViewById(R.id.bt_buy));
    }

    @Test
    public void aTopUpLeavesAnUnpaidOrder() throws Exception {
        enter("50");
        assertEquals("50", text(recharge, R.id.tv_actual));
        // The order is read only after this wait, so the assertions below see the server's state
        // once the pay flow has ended.
        awaitToast("取消支付");
        JsonObject order = lastOrder(server);
        assertEquals("ACCOUNT", order.get("orderType").getAsString());
        assertEquals(50.0, order.get("sumMoney").getAsDouble(), 0);
        assertEquals("INIT", order.get("states").getAsString());
        // User 1's balance stays at 0.0, because a top-up order that was never paid credits
        // nothing.
        assertEquals(0.0, row("users", "userId", 1).get("balance").getAsDouble(), 0);
    }

    @Test
    public void anEmptyOrTooSmallAmountIsRefused() {
        enter("");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        enter("3");
        assertEquals("充值最少金额在5元以上", ShadowToast.getTextOfLatestToast());
        // For 0 the check is on the field, which ends up cleared, rather than on a toast.
        enter("0");
        assertEquals("", text(recharge, R.id.et_account_pay));
        // Two is the number of orders the server holds before any test adds one, so none of the
        // three refused amounts created an order.
        assertEquals(2, server.data().getAsJsonArray("orders").size());
    }
}

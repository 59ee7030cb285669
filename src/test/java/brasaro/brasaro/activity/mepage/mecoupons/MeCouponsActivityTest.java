/*
 * Opens the coupons screen as user 1 and checks the per-state counts in its header. It also
 * checks, after each tab tap, the coupon codes listed by the tab's fragment. codes() finds the one
 * visible fragment among the support fragment manager's fragments and joins its tv_number texts
 * with single spaces.
 */
package brasaro.brasaro.activity.mepage.mecoupons;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeCouponsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    /** The coupon codes the visible tab lists. */
    private static String codes(MeCouponsActivity page) {
        // Tabs are fragments that stay attached, so only the visible one reflects the tab just
        // tapped.
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return String.join(" ", rows(f.getView().findViewById(R.id.rv_content), R.id.tv_number));
            }
        }
        // With no visible fragment the empty string makes the assertion fail with a readable
        // difference rather than a null error.
        return "";
    }

    @Test
    public void showsTheCouponsOfEachState() {
        MeCouponsActivity page = open(MeCouponsActivity.class, new Intent());
        assertEquals("2", text(page, R.id.can_use_two));
        assertEquals("1", text(page, R.id.record_two));
        assertEquals("1", text(page, R.id.overdue_two));
        // The default tab lists two codes in this order, matching its count of 2.
        assertEquals("CPN10 CPN5EXAM", codes(page));

        // Each tap swaps the visible fragment, so the next codes() call reads that tab's list.
        tap(page.findViewById(R.id.rl_coupons_record));
        assertEquals("CPN20USED", codes(page));
        tap(page.findViewById(R.id.rl_coupons_using));
        assertEquals("CPN8OLD", codes(page));
    }
}

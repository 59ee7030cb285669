package brasaro.brasaro.activity.mepage.mecoupons;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.activity.buynowtwo.Checkout.tap;
import static brasaro.brasaro.activity.buynowtwo.Checkout.text;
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
        StringBuilder codes = new StringBuilder();
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView().findViewById(R.id.rv_content);
            for (int i = 0; f.isVisible() && i < list.getChildCount(); i++) {
                codes.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText()).append(' ');
            }
        }
        return codes.toString().trim();
    }

    @Test
    public void showsTheCouponsOfEachState() {
        MeCouponsActivity page = Robolectric.buildActivity(MeCouponsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("2", text(page, R.id.can_use_two));
        assertEquals("1", text(page, R.id.record_two));
        assertEquals("1", text(page, R.id.overdue_two));
        assertEquals("CPN10 CPN5EXAM", codes(page));

        tap(page.findViewById(R.id.rl_coupons_record));
        assertEquals("CPN20USED", codes(page));
        tap(page.findViewById(R.id.rl_coupons_using));
        assertEquals("CPN8OLD", codes(page));
    }
}

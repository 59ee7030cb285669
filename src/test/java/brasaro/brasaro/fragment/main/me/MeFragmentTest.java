/*
 * Logs the student user in through the login screen, follows it to MainActivity and selects the me
 * tab. It then checks the name and balance shown, and that each of ten rows opens its own screen.
 * The rows and pages arrays are paired by index, so a new row needs its page at the same position.
 */
package brasaro.brasaro.fragment.main.me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.buynowtwo.AccountRechargeActivity;
import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.activity.mepage.associator.AssociatorActivity;
import brasaro.brasaro.activity.mepage.meclazz.MeClassActivity;
import brasaro.brasaro.activity.mepage.mecoupons.MeCouponsActivity;
import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;
import brasaro.brasaro.activity.mepage.mycollection.MyCollectionActivity;
import brasaro.brasaro.activity.mepage.mycoursecard.MyCourseCardActivity;
import brasaro.brasaro.activity.mepage.systemset.SystemSetActivity;
import brasaro.brasaro.support.Backend;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.login;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After logging in, the "me" tab shows the user and leads to each of the user's pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        // Following the activity that login started means the me tab is checked with a logged-in
        // user.
        main = next(login("student", "123456"), MainActivity.class);
        click(main.findViewById(R.id.rb_me));
    }

    @Test
    public void showsTheUserAndLeadsToEachPage() {
        assertEquals("小明", text(main, R.id.tv_me_name));
        // The balance is shown with two decimals after ￥.
        assertEquals("余额：￥0.00", text(main, R.id.tv_me_balance));
        int[] rows = {R.id.tv_me_member, R.id.tv_me_class, R.id.tv_me_coupons, R.id.tv_me_collection, R.id.tv_me_card,
                R.id.tv_me_order, R.id.tv_me_download, R.id.tv_me_message, R.id.tv_me_recharge, R.id.tv_me_set};
        Class<?>[] pages = {AssociatorActivity.class, MeClassActivity.class, MeCouponsActivity.class,
                MyCollectionActivity.class, MyCourseCardActivity.class, MyOrderActivity.class, DownloadActivity.class,
                MeMessageActivity.class, AccountRechargeActivity.class, SystemSetActivity.class};
        // Drops the activities queued during login and setup so none of them is taken for a row's
        // page.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            started(main, pages[i]);
        }
    }
}

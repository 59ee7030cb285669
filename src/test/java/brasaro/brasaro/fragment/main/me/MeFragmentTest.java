package brasaro.brasaro.fragment.main.me;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.buynowtwo.AccountRechargeActivity;
import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.activity.mepage.associator.AssociatorActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.activity.mepage.meclazz.MeClassActivity;
import brasaro.brasaro.activity.mepage.mecoupons.MeCouponsActivity;
import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;
import brasaro.brasaro.activity.mepage.mycollection.MyCollectionActivity;
import brasaro.brasaro.activity.mepage.mycoursecard.MyCourseCardActivity;
import brasaro.brasaro.activity.mepage.systemset.SystemSetActivity;
import brasaro.brasaro.support.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After logging in, the "me" tab shows the user and leads to each of the user's pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("student");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Intent home = shadowOf(login).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndLeadsToEachPage() {
        assertEquals("小明", text(R.id.tv_me_name));
        assertEquals("余额：￥0.00", text(R.id.tv_me_balance));
        int[] rows = {R.id.tv_me_member, R.id.tv_me_class, R.id.tv_me_coupons, R.id.tv_me_collection, R.id.tv_me_card,
                R.id.tv_me_order, R.id.tv_me_download, R.id.tv_me_message, R.id.tv_me_recharge, R.id.tv_me_set};
        Class<?>[] pages = {AssociatorActivity.class, MeClassActivity.class, MeCouponsActivity.class,
                MyCollectionActivity.class, MyCourseCardActivity.class, MyOrderActivity.class, DownloadActivity.class,
                MeMessageActivity.class, AccountRechargeActivity.class, SystemSetActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Opens the membership screen for signed-in user 1 and checks the opened and not-opened lists and
 * the record screen behind the right-hand title button. It also checks the purchase round trip:
 * opening a membership starts the buy screen for a result, and only an OK result makes the screen
 * fetch its lists again. The server handle is kept so a new membership can be written into its
 * data before the result comes back.
 */
package brasaro.brasaro.activity.mepage.associator;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.MemberBuyActivity;
import brasaro.brasaro.activity.mepage.record.RecordActivity;
import brasaro.brasaro.support.Backend;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The membership overview of the logged-in user, its opening records, and the reload after a purchase. */
@RunWith(RobolectricTestRunner.class)
public class AssociatorActivityTest {
    private Server server;
    private AssociatorActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        // Sign-in comes before the activity is built, so the screen loads this user's memberships.
        signIn(1, "小明");
        activity = Robolectric.buildActivity(AssociatorActivity.class).setup().get();
    }

    /**
     * Reads the adapter of a list on any activity, so the same helper serves the record screen.
     */
    private ListAdapter list(Activity a, int id) {
        return ((ListView) a.findViewById(id)).getAdapter();
    }

    @Test
    public void showsMembershipsAndOpeningRecords() {
        assertEquals("小明", text(activity, R.id.tv_name_associator));
        assertEquals("已开通：考试会员（2099-12-31 到期）", text(activity, R.id.tv_time_name));
        // The user starts with one opened membership and two that can still be opened.
        assertEquals(1, list(activity, R.id.lv_asociator).getCount());
        assertEquals(2, list(activity, R.id.lv_no_asociator).getCount());

        click(activity.findViewById(R.id.tv_right));
        RecordActivity record = next(activity, RecordActivity.class);
        assertEquals("开通记录", text(record, R.id.tv_title));
        // Record rows are maps keyed text1 and text2: the first holds name and price, the second
        // the period.
        Map<?, ?> row = (Map<?, ?>) list(record, R.id.lv_content).getItem(0);
        assertEquals("考试会员  ￥60.0", row.get("text1"));
        assertEquals("2024-01-01 00:00:00 至 2099-12-31 23:59:59", row.get("text2"));
    }

    @Test
    public void opensAMembershipAndReloadsOnReturn() {
        ListView notOpened = (ListView) activity.findViewById(R.id.lv_no_asociator);
        // The open button of the first not-opened row starts the purchase of membership 1 with
        // request code 273.
        notOpened.getAdapter().getView(0, null, notOpened).findViewById(R.id.tv_associator_open).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MemberBuyActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("1", buy.intent.getStringExtra("associaID"));
        assertEquals(273, buy.requestCode);

        // The new membership is written to the server before either result arrives, so any reload
        // would see it.
        server.data().getAsJsonArray("memberships").add(new JsonParser().parse("{\"id\": 2, \"userId\": 1, "
                + "\"memberTypeId\": 1, \"memberSaleId\": 1, \"price\": 30.0, \"beginTime\": \"2024-05-01 00:00:00\", "
                + "\"endTime\": \"2099-06-01 00:00:00\"}"));
        // A cancelled purchase leaves the lists as they were, showing that no reload ran.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, list(activity, R.id.lv_asociator).getCount());
        // An OK result reloads both lists from the server.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, null);
        assertEquals(3, list(activity, R.id.lv_asociator).getCount());
        assertEquals(0, list(activity, R.id.lv_no_asociator).getCount());
    }
}

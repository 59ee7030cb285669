/*
 * Exercises the joined-classes screen through Robolectric against a stub backend that is started
 * fresh before each test. The user is chosen by setting Constants.ID before the screen opens. The
 * row helpers find a list item by adapter position and then its apply label. Tests check the stub
 * server's certificateApplies data, the latest toast, and which activity each tap starts.
 */
package brasaro.brasaro.activity.mepage.meclazz;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.MyCredentialActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;

/** My classes: the classes the user joined, applying for a certificate, and the pages they lead to. */
@RunWith(RobolectricTestRunner.class)
public class MeClassActivityTest {
    /**
     * Kept so tests can read back what the stub server stored after a tap.
     */
    private Server server;
    private MeClassActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * Constants.ID is set before Screens.open so the screen loads that user's classes. User 1 has
     * classes and user 3 has none.
     */
    private void open(int userId) {
        Constants.ID = userId;
        activity = Screens.open(MeClassActivity.class, new Intent());
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so a position
        // past the laid-out rows fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView apply(int position) {
        return (TextView) row(position).findViewById(R.id.tv_apply);
    }

    @Test
    public void appliesForACertificate() {
        open(1);
        assertEquals("Java 就业班", ((TextView) row(0).findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("申请证书", apply(1).getText().toString());
        // Applying appends a second entry to certificateApplies. Index 1 is the new one, with
        // status wait and classId 403, and the row's label then switches to the pending text.
        click(apply(1));
        assertEquals("wait", server.data().getAsJsonArray("certificateApplies").get(1).getAsJsonObject().get("status").getAsString());
        assertEquals(403, server.data().getAsJsonArray("certificateApplies").get(1).getAsJsonObject().get("classId").getAsInt());
        assertEquals("审核中", apply(1).getText().toString());
        // A second tap on a pending application only shows a toast. The array size staying at 2
        // shows that no duplicate application is sent.
        apply(1).performClick();
        assertEquals("证书审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.data().getAsJsonArray("certificateApplies").size());
    }

    @Test
    public void leadsToTheClassAndTheCertificates() {
        open(1);
        // In row 0 the apply label does not apply. It opens MyCredentialActivity instead.
        apply(0).performClick();
        started(activity, MyCredentialActivity.class);
        row(0).performClick();
        // Tapping the whole row passes the class id as the int extra classId, which is 401 for row
        // 0.
        assertEquals(401, started(activity, ClassDetailActivity.class).getIntExtra("classId", 0));
        // The header link to existing certificates leads to the same screen as row 0's label.
        activity.findViewById(R.id.tv_exist_credential).performClick();
        started(activity, MyCredentialActivity.class);
    }

    @Test
    public void showsNothingForAUserWithoutClasses() {
        // User 3 has no joined classes, so the empty-state text is shown instead of a list.
        open(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nothing).getVisibility());
    }
}

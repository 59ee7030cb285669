/*
 * Builds the messages activity with Robolectric for a chosen user against a fresh stub backend. It
 * reads the ListView adapter's items as maps, with the body under text1 and the time under text2.
 * Afterwards it checks that the stub's stored messages no longer carry an unread flag once the
 * list has been shown.
 */
package brasaro.brasaro.activity.mepage.memessage;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages: the user's messages newest first, read once shown; none for a user without any. */
@RunWith(RobolectricTestRunner.class)
public class MeMessageActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private MeMessageActivity open(int userId) {
        Constants.ID = userId;
        // setup() runs the activity through create, start and resume, so the list has loaded
        // before the test reads it.
        return Robolectric.buildActivity(MeMessageActivity.class).setup().get();
    }

    @Test
    public void listsTheMessagesAndMarksThemRead() {
        ListAdapter list = ((ListView) open(1).findViewById(R.id.lv_content)).getAdapter();
        // User 1 has three messages. Item 0 is the newest and item 2 the oldest.
        assertEquals(3, list.getCount());
        assertEquals("您的证书申请已通过。", ((Map<?, ?>) list.getItem(0)).get("text1"));
        assertEquals("2024-03-05 10:00:00", ((Map<?, ?>) list.getItem(0)).get("text2"));
        assertEquals("Java 期中考试已开放。", ((Map<?, ?>) list.getItem(2)).get("text1"));
        // The check works on the serialized JSON, so it passes only when no message still holds
        // the exact text "read":false.
        assertTrue(!server.data().getAsJsonArray("messages").toString().contains("\"read\":false"));
    }

    @Test
    public void showsNothingForAUserWithoutMessages() {
        // User 2 has no messages, so the empty-state view is visible.
        assertEquals(View.VISIBLE, open(2).findViewById(R.id.tv_nothing).getVisibility());
    }
}

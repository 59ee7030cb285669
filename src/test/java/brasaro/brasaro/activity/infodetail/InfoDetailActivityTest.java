package brasaro.brasaro.activity.infodetail;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news article: read, liked and unliked (on the server and on screen), shared as allowed. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void likeChangesTheCountOnServerAndScreen() {
        Constants.ID = 1;
        InfoDetailActivity detail = open();
        assertEquals("如何高效背单词", text(detail, R.id.tv_info_title));
        assertEquals("511", text(detail, R.id.tv_info_audience));
        assertEquals("40", text(detail, R.id.tv_like_count));

        click(detail, R.id.iv_like);
        assertEquals("41", text(detail, R.id.tv_like_count));
        assertEquals(41, article().get("praiseCount").getAsInt());
        assertEquals("41", text(open(), R.id.tv_like_count));

        click(detail, R.id.iv_like);
        assertEquals("40", text(detail, R.id.tv_like_count));
        assertEquals(40, article().get("praiseCount").getAsInt());
    }

    @Test
    public void guestCannotLikeOrShareAndShareFollowsTheSwitch() {
        InfoDetailActivity detail = open();
        click(detail, R.id.iv_like);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("40", text(detail, R.id.tv_like_count));
        click(detail, R.id.iv_share);
        assertEquals(SearchSchoolInActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Constants.ID = 1;
        Constants.APP_SHARE_SWITCH = Constants.OFF;
        click(detail, R.id.iv_share);
        assertEquals("暂缓开通", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Constants.APP_SHARE_SWITCH = Constants.ON;
        click(detail, R.id.iv_share);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static InfoDetailActivity open() {
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static void click(InfoDetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private JsonObject article() {
        for (JsonElement a : server.data().getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("articleId").getAsInt() == 2) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no article 2");
    }

    private static String text(InfoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}

/*
 * Exercises the article screen for article 2 against the stub backend. A like and an unlike must
 * change the count both on screen and in the server's articles row, and a reopened screen must
 * show the server's figure. Login and sharing are read from the globals Constants.ID and
 * Constants.APP_SHARE_SWITCH, which each test sets itself before clicking. The guest case
 * therefore depends on ID being left unset.
 */
package brasaro.brasaro.activity.infodetail;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A news article: read, liked and unliked (on the server and on screen), shared as allowed. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    @Before
    public void setUp() {
        // No user is set here; tests that need a login set Constants.ID themselves.
        Backend.start();
    }

    @Test
    public void likeChangesTheCountOnServerAndScreen() {
        Constants.ID = 1;
        InfoDetailActivity detail = open();
        assertEquals("如何高效背单词", text(detail, R.id.tv_info_title));
        // 511 is the article's audience count and 40 its likes before any click.
        assertEquals("511", text(detail, R.id.tv_info_audience));
        assertEquals("40", text(detail, R.id.tv_like_count));

        click(detail.findViewById(R.id.iv_like));
        assertEquals("41", text(detail, R.id.tv_like_count));
        assertEquals(41, row("articles", "articleId", 2).get("praiseCount").getAsInt());
        // A fresh screen on the same article must show 41 too, so the count is read back from the
        // server, not kept by the first screen.
        assertEquals("41", text(open(), R.id.tv_like_count));

        // A second click on the same icon withdraws the like.
        click(detail.findViewById(R.id.iv_like));
        assertEquals("40", text(detail, R.id.tv_like_count));
        assertEquals(40, row("articles", "articleId", 2).get("praiseCount").getAsInt());
    }

    @Test
    public void guestCannotLikeOrShareAndShareFollowsTheSwitch() {
        InfoDetailActivity detail = open();
        click(detail.findViewById(R.id.iv_like));
        // A guest's like is refused with a log-in toast, and the count stays put.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("40", text(detail, R.id.tv_like_count));
        click(detail.findViewById(R.id.iv_share));
        // A guest's share goes to school choice instead of the share dialog.
        started(detail, SearchSchoolInActivity.class);

        Constants.ID = 1;
        Constants.APP_SHARE_SWITCH = Constants.OFF;
        // Once logged in, the share switch decides: OFF gives a toast and no dialog, ON shows the
        // dialog.
        click(detail.findViewById(R.id.iv_share));
        assertEquals("暂缓开通", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Constants.APP_SHARE_SWITCH = Constants.ON;
        click(detail.findViewById(R.id.iv_share));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anArticleThatFailedToLoadIsNotShared() {
        Constants.ID = 1;
        Constants.APP_SHARE_SWITCH = Constants.ON;
        // an article no longer on the server
        InfoDetailActivity detail = Screens.open(InfoDetailActivity.class, new Intent().putExtra("id", 99));
        click(detail.findViewById(R.id.iv_share));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the screen on article 2, the article the like tests check.
     */
    private static InfoDetailActivity open() {
        return Screens.open(InfoDetailActivity.class, new Intent().putExtra("id", 2));
    }
}

/*
 * Signs in user 1, opens MainActivity, switches to the me tab and taps its settings entry to reach
 * SystemSetActivity. confirm() taps a settings row and then the confirm button in the latest popup
 * window. Tests check the stored wifi flag, the removal of a cache file along with the size label,
 * the effects of logging out, and the About page.
 */
package brasaro.brasaro.activity.mepage.systemset;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.mepage.about.AboutActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, opened from the "me" tab of a logged-in user: the Wi-Fi switch, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {
    private MainActivity main;
    private SystemSetActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        signIn(1, "小明");
        // MainActivity is kept so the logout test can read its me tab afterwards.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_me));
        click(main.findViewById(R.id.tv_me_set));
        activity = next(main, SystemSetActivity.class);
    }

    /**
     * Both logout and cache clearing ask for confirmation in a PopupWindow, reached through the
     * application shadow.
     */
    private void confirm(int row) {
        click(activity.findViewById(row));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.bt_login_determine));
    }

    @Test
    public void logsOutAndTheAppForgetsTheUser() {
        assertEquals("退出登录", ((TextView) activity.findViewById(R.id.tv_exit_app)).getText().toString());
        confirm(R.id.rl_app_exit);
        assertEquals(0, Constants.ID);
        // The started screen carries FLAG_ACTIVITY_CLEAR_TASK, tested by masking the flag bits,
        // and settings finishes.
        assertTrue((started(activity, SearchSchoolInActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        // The me tab of the still-open MainActivity falls back to its login prompt.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_me_name)).getText().toString());
        ((MyAppliction) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(0, Constants.ID);
    }

    @Test
    public void switchesWifiClearsTheCacheAndOpensAbout() throws IOException {
        // Each tap flips the stored wifi boolean, from true to false across two taps.
        click(activity.findViewById(R.id.bt_wifi));
        assertTrue(SPCacheUtils.getBoolean(activity, "wifi"));
        click(activity.findViewById(R.id.bt_wifi));
        assertFalse(SPCacheUtils.getBoolean(activity, "wifi"));

        File cached = new File(activity.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 4096 zero bytes so the cache directory is not empty before clearing.
            out.write(new byte[4096]);
        }
        confirm(R.id.rl_remove);
        assertFalse(cached.exists());
        // After clearing, the size label reads 0.0M.
        assertEquals("0.0M", ((TextView) activity.findViewById(R.id.tv_digital)).getText().toString());

        click(activity.findViewById(R.id.rl_about));
        assertEquals("阳光示范学校在线学习平台", text(next(activity, AboutActivity.class), R.id.tv_about));
    }
}

/*
 * Runs the launcher against the stub backend. It copies the server's service switches into
 * Constants and compares the server's welcome setting with the one stored in SPCacheUtils, moving
 * on to the guide when they differ. When they match, it waits about three seconds, or less if the
 * jump button is pressed, then opens school choice or the home screen. Without a network it only
 * shows a toast. Time is driven by idling the main looper for set durations.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: switches and welcome config from the server, then guide, school choice or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Server server;
    /**
     * The application context is used for the stored settings and the connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void aChangedWelcomeSettingOpensTheGuide() {
        // Turning the server's live switch off shows through as Constants.CLASS_LIVE_SWITCH, while
        // the exam switch keeps the server's ON.
        server.data().getAsJsonObject("profile").getAsJsonObject("serviceSwitch").addProperty("live", "OFF");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), started().getComponent().getClassName());
        // The server's welcome setting is stored, so the next launch counts as unchanged.
        assertEquals("2", SPCacheUtils.getString(app, "showWelcome"));
        assertEquals(Constants.OFF, Constants.CLASS_LIVE_SWITCH);
        assertEquals(Constants.ON, Constants.EXAM_SWITCH);
    }

    @Test
    public void anUnchangedOneWaitsThenGoesToSchoolChoiceOrHome() {
        SPCacheUtils.putString(app, "showWelcome", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bt_jump).getVisibility());
        // 2900 ms falls short of the wait and starts nothing; a further 200 ms passes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SearchSchoolInActivity.class.getName(), started().getComponent().getClassName());

        // With a stored URL and a user ID, the jump goes home at once, and the stored URL becomes
        // Constants.MAIN_URL.
        SPCacheUtils.putString(app, "URL", "http://common.campus.example");
        Constants.ID = 1;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.bt_jump).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("http://common.campus.example", Constants.MAIN_URL);
        // The wait's time then passes without a second start, because the jump replaced the timed
        // move.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(started());
    }

    @Test
    public void withoutNetworkItStaysWithAToast() {
        // A null active network counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // Offline, the jump button stays invisible.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.bt_jump).getVisibility());
    }
}

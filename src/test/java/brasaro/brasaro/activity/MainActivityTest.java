/*
 * Tests MainActivity against the backend, using Screens helpers to open it, click views, choose
 * sector-menu entries and read which fragment is shown or which screen was started. Global
 * Constants fields, the user id and feature switches, are set before an activity is opened, and
 * the update check reads the version from the server's profile data. The single-login test
 * connects the app's socket.io client to the backend and then logs in over plain HTTP with another
 * device id. It polls for a started screen with short sleeps.
 */
package brasaro.brasaro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.clazz.activity.classlist.ClassListActivity;
import brasaro.brasaro.fragment.main.home.HomeNewFragment;
import brasaro.brasaro.fragment.main.infomation.InfomationFragment;
import brasaro.brasaro.fragment.main.me.MeFragment;
import brasaro.brasaro.fragment.main.test.TestFragment;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.menu;
import static brasaro.brasaro.support.Screens.names;
import static brasaro.brasaro.support.Screens.shown;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: tabs, sector menu, back keys, the update check and the single-login notice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void tabsShowTheirPagesAndMeNeedsALogin() {
        // This test has not set Constants.ID yet, and then the me tab starts the school search
        // instead of showing MeFragment.
        MainActivity a = open(new Intent());
        assertTrue(shown(a) instanceof HomeNewFragment);
        click(a.findViewById(R.id.rb_live));
        // The live and course tabs are told apart by the sellType argument of the fragment they
        // show.
        assertEquals("LIVE", shown(a).getArguments().getString("sellType"));
        click(a.findViewById(R.id.rb_course));
        assertEquals("COURSE", shown(a).getArguments().getString("sellType"));
        click(a.findViewById(R.id.rb_me));
        assertEquals(SearchSchoolInActivity.class.getName(), started().getComponent().getClassName());

        Constants.ID = 1;
        // The activity is opened again after the id is set, and the me tab then shows MeFragment.
        a = open(new Intent());
        click(a.findViewById(R.id.rb_me));
        assertTrue(shown(a) instanceof MeFragment);
    }

    @Test
    public void sectorMenuOffersWhatTheSwitchesAllow() {
        // With both switches off, the live tab is hidden and the sector menu has only four
        // entries, none for class.
        Constants.CLASS_GROUP_SWITCH = Constants.OFF;
        Constants.CLASS_LIVE_SWITCH = Constants.OFF;
        MainActivity a = open(new Intent());
        assertEquals(View.GONE, a.findViewById(R.id.rb_live).getVisibility());
        assertEquals("[main, info, packeg, exam]", names(a).toString());
        menu(a, "info");
        assertTrue(shown(a) instanceof InfomationFragment);
        menu(a, "packeg");
        assertEquals("PACKAGE", shown(a).getArguments().getString("sellType"));
        menu(a, "exam");
        assertTrue(shown(a) instanceof TestFragment);

        // Turning the group switch on adds a class entry, which starts ClassListActivity instead
        // of showing a fragment.
        Constants.CLASS_GROUP_SWITCH = Constants.ON;
        a = open(new Intent());
        menu(a, "class");
        assertEquals(ClassListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void backGoesHomeThenExitsOnASecondPressWithinTwoSeconds() {
        MainActivity a = open(new Intent());
        click(a.findViewById(R.id.rb_course));
        // The first back from another tab returns to home and checks its button rather than
        // leaving.
        back(a);
        assertTrue(shown(a) instanceof HomeNewFragment);
        assertEquals(R.id.rb_home, ((RadioGroup) a.findViewById(R.id.rg_bottom_tag)).getCheckedRadioButtonId());
        back(a);
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        // Idling 2.1 s lets the two-second window lapse, so the next press only counts as a first
        // press again and the one after it exits.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(a);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAnEqualOneDoesNothing() {
        // An equal version leaves the checker's last mission unchanged, so no update is set up.
        about().addProperty("android_version", "1.0");
        DownloadBuilder before = AllenVersionChecker.getInstance().getLastMission();
        open(new Intent());
        assertSame(before, AllenVersionChecker.getInstance().getLastMission());

        about().addProperty("android_version", "1.1.0");
        open(new Intent());
        DownloadBuilder mission = AllenVersionChecker.getInstance().getLastMission();
        assertNotSame(before, mission);
        // The download URL is built from MAIN_URL and the offered version.
        assertEquals(Constants.MAIN_URL + "/static/app/brasaro-1.1.0.apk", mission.getVersionBundle().getDownloadUrl());
        Dialog dialog = dialog(R.id.core_tv_message);
        assertEquals("检测到新版本是否更新？", ((TextView) dialog.findViewById(R.id.core_tv_message)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Tapping the commit button closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLoginOnAnotherDeviceBringsTheNoticeThatLeadsToLogin() throws Exception {
        Constants.ID = 1;
        MyAppliction.connectSocket(1);
        // socket is a private static field of MyAppliction; it is read by reflection to wait until
        // the client has connected.
        Field field = MyAppliction.class.getDeclaredField("socket");
        field.setAccessible(true);
        await(() -> ((Socket) field.get(null)).connected());
        // A login with this device's own serial must start nothing within 20 polls of 50 ms, about
        // one second.
        login(Build.SERIAL);
        assertNull(awaitStarted(20));
        login("another-device");
        // A login with another appUuid must start a screen within 100 polls, about five seconds,
        // and its intent carries isSidBack true.
        Intent notice = awaitStarted(100);
        assertTrue(notice.getBooleanExtra("isSidBack", false));
        MainActivity a = open(notice);
        Dialog dialog = dialog(R.id.tv_prompt);
        assertEquals("您的账号在另一台移动设备上登录，密码可能泄露建议修改!",
                ((TextView) dialog.findViewById(R.id.tv_prompt)).getText().toString());
        // Confirming the notice leads to the login page.
        dialog.findViewById(R.id.bt_socket_determine).performClick();
        started(a, LoginPageActivity.class);
    }

    private static Intent awaitStarted(int tries) throws InterruptedException {
        Intent intent = null;
        // Polls every 50 ms, at most tries times, stopping at the first started intent; null means
        // nothing started.
        for (int i = 0; i < tries && intent == null; i++) {
            Thread.sleep(50);
            intent = started();
        }
        return intent;
    }

    private static void login(String device) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.MAIN_URL
                + "/webapp/user/login?account=student&password=123456").openConnection();
        c.setRequestMethod("POST");
        // The appUuid header carries the device id for this login.
        c.setRequestProperty("appUuid", device);
        // Only the status code is checked; the body is not read.
        assertEquals(200, c.getResponseCode());
    }

    private com.google.gson.JsonObject about() {
        return server.data().getAsJsonObject("profile").getAsJsonObject("appAboutUs");
    }

    private static MainActivity open(Intent intent) {
        return Screens.open(MainActivity.class, intent);
    }

    /** The showing dialog that holds the view. */
    private static Dialog dialog(int viewId) {
        // Returns the first showing dialog that has the view, or null if none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void back(MainActivity a) {
        // Sends a full key press, down then up, then idles the looper so posted work and toasts
        // have run before the test checks.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }
}

/*
 * Walks a QQ sign-in from the login screen into the binding screen, binding it either to an
 * existing account by name and password or to a new account confirmed by an SMS code. A successful
 * bind must set Constants.ID, store the nickname, add the platform profile id to the user on the
 * server and finish both screens. The binding and QQ switches are global Constants set before the
 * login screen is built. The profile id handed over in the intent is kept to compare with the
 * server's users.
 */
package brasaro.brasaro.activity.mepage.bundinglogin;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static brasaro.brasaro.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A QQ sign-in from the login screen is bound to an old or a new account: the login screen hands
 * the platform's profile to the binding screen, which sends it to the server; a bind ends the login
 * screen too, on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BundingLoginActivityTest {
    private Server server;
    private LoginPageActivity login;
    private BundingLoginActivity activity;
    /**
     * The profile id the login screen passed to the binding screen, matched against the server's
     * users after a bind.
     */
    private String profile;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private void open() {
        // Both switches must be ON before the login screen is built, so the QQ button leads to
        // binding.
        Constants.THIRD_LOGIN_BINDING_SWITCH = Constants.ON;
        Constants.QQ_LOGIN_SWITCH = Constants.ON;
        login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        click(login.findViewById(R.id.bt_login_qq));
        activity = next(login, BundingLoginActivity.class);
        profile = activity.getIntent().getStringExtra("userProfileId");
    }

    /**
     * Users are read by position in the server's array: index 0 is the existing account, and index
     * 3 is the one a new bind adds.
     */
    private JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    @Test
    public void bindsToAnExistingAccount() {
        open();
        assertEquals("QQ登录", text(activity, R.id.tv_login_name));
        assertEquals("QQ用户", text(activity, R.id.tv_name_bunging));
        // Switching to the new tab and back checks that the old-account tab restores its own
        // layout.
        click(activity.findViewById(R.id.tv_new_account));
        click(activity.findViewById(R.id.tv_old_account));
        // The old-account tab hides the new account's name and mobile rows.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_account).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_mobile).getVisibility());
        type(activity, R.id.et_old_account, "student");
        type(activity, R.id.et_old_pwd, "123456");
        click(activity.findViewById(R.id.bt_bd_registered));
        assertEquals(1, Constants.ID);
        // The stored name is the QQ nickname, not the account's own name.
        assertEquals("QQ用户", SPCacheUtils.getString(activity, "user_name"));
        assertEquals(profile, user(0).getAsJsonArray("profiles").get(0).getAsString());
        assertTrue(activity.isFinishing());
        // The main screen is started from the login screen, which finishes as well.
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindsToANewAccount() {
        open();
        click(activity.findViewById(R.id.tv_new_account));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_mobile_email).getVisibility());
        type(activity, R.id.et_new_account, "qqfan");
        type(activity, R.id.et_new_mobile, "13712345678");
        click(activity.findViewById(R.id.bt_bunding));
        // Asking for a code disables the button once it has been sent.
        assertFalse(activity.findViewById(R.id.bt_bunding).isEnabled());
        // The code is read from the server's smsCodes under the mobile number it was sent to.
        type(activity, R.id.et_bunding, server.data().getAsJsonObject("smsCodes").get("13712345678").getAsString());
        // The new account's password goes in the same et_old_pwd field the old-account tab uses.
        type(activity, R.id.et_old_pwd, "secret1");
        click(activity.findViewById(R.id.bt_bd_registered));
        // The new user is the fourth in the server's list and gets ID 4.
        assertEquals(4, Constants.ID);
        assertEquals("qqfan", user(3).get("userName").getAsString());
        assertEquals(profile, user(3).getAsJsonArray("profiles").get(0).getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongPasswordAndSwitchesTabsBeforeTheSettingsArrive() {
        // Without the registerController settings, the tabs must still switch and the old-account
        // login must still get an answer.
        server.data().getAsJsonObject("profile").remove("registerController");
        open();
        click(activity.findViewById(R.id.tv_new_account));
        click(activity.findViewById(R.id.tv_old_account));
        type(activity, R.id.et_old_account, "student");
        type(activity, R.id.et_old_pwd, "000000");
        click(activity.findViewById(R.id.bt_bd_registered));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused bind leaves the user logged out and both screens open.
        assertEquals(0, Constants.ID);
        assertFalse(activity.isFinishing());
        assertFalse(login.isFinishing());
    }
}

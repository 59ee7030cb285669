/*
 * Logs in through the login screen against the stub backend. It checks that the user ID and name
 * are stored so that restarting the application restores the ID. It also checks that a wrong
 * password leaves ID 0 with an error toast.
 */
package brasaro.brasaro.activity.mepage.loginpage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import static brasaro.brasaro.support.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in with the known account keeps the user across a restart; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void logsInAndIsRememberedAfterRestart() {
        LoginPageActivity activity = login("student", "123456");
        assertEquals(1, Constants.ID);
        assertEquals("小明", SPCacheUtils.getString(activity, "user_name"));
        assertTrue(activity.isFinishing());
        // Clearing the ID and running the application's onCreate again restores it from what the
        // login stored.
        Constants.ID = 0;
        ((MyAppliction) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(1, Constants.ID);
    }

    @Test
    public void refusesWrongPassword() {
        LoginPageActivity activity = login("student", "654321");
        assertEquals(0, Constants.ID);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open.
        assertTrue(!activity.isFinishing());
    }
}

package brasaro.brasaro.test.activity.testdetails;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.CountdownActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The countdown to a timed exam names the candidate that the login keeps. */
@RunWith(RobolectricTestRunner.class)
public class CountdownUserTest {
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void theCountdownShowsTheLoggedInUser() {
        for (JsonElement paper : server.data().getAsJsonArray("papers")) {
            if (paper.getAsJsonObject().get("id").getAsInt() == 506) {
                paper.getAsJsonObject().addProperty("validityType", "byTime");
            }
        }
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("student");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestDetailsActivity.class).putExtra("memberPaperId", 506);
        TestDetailsActivity details = Robolectric.buildActivity(TestDetailsActivity.class, intent).setup().get();
        shadowOf(details).clearNextStartedActivities();
        for (int click = 0; click < 2; click++) { // enrol, then start
            details.findViewById(R.id.bt_test_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent countdown = shadowOf(details).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals("小明", countdown.getStringExtra("userName"));
        assertEquals("/images/user/1.png", countdown.getStringExtra("userImg"));
    }
}

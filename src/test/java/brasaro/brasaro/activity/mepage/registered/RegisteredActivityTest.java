/*
 * Reaches the registration screen by tapping the login page's register link, then fills its
 * fields. It asks the stub backend to send an SMS code and reads that code back from the server's
 * smsCodes map. A successful registration is checked four ways: in the server's users array, in
 * Constants.ID, in the cached user_id, and by MainActivity starting. One test fixes one field at a
 * time to pin the order in which the checks report.
 */
package brasaro.brasaro.activity.mepage.registered;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login page with the SMS code creates the user on the server and logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {
    private Server server;
    private RegisteredActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        // The login page is fully set up so its click starts RegisteredActivity, which next() then
        // builds from the started intent.
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        activity = next(login, RegisteredActivity.class);
    }

    private String register() {
        tap(activity.findViewById(R.id.tv_register));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sending stores the code in the stub under the mobile number and disables the send button.
     * The returned code is whatever the stub generated.
     */
    private String sendCode(String mobile) {
        type(activity, R.id.et_phone, mobile);
        tap(activity.findViewById(R.id.btn_send));
        return server.data().getAsJsonObject("smsCodes").get(mobile).getAsString();
    }

    @Test
    public void registersWithSmsCodeAndLogsIn() {
        type(activity, R.id.et_account, "newbie");
        String code = sendCode("13912345678");
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        type(activity, R.id.et_pwd_input, "secret1");
        type(activity, R.id.et_pwd_input_again, "secret1");
        type(activity, R.id.et_validation, code);
        tap(activity.findViewById(R.id.cb_check));
        register();

        // The stub starts with three users, as the failing test's final count shows, so the new
        // account sits at index 3.
        JsonObject user = server.data().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("newbie", user.get("userName").getAsString());
        assertEquals("13912345678", user.get("mobile").getAsString());
        // Logging in means the new user's id is both set in Constants.ID and persisted under
        // user_id.
        assertEquals(user.get("userId").getAsInt(), Constants.ID);
        assertEquals(Constants.ID, SPCacheUtils.getInt(activity, "user_id", 0));
        started(activity, MainActivity.class);
    }

    @Test
    public void aTickedAgreementStillCountsAfterTheScreenTurns() {
        // This screen is built directly, not through the login page, so that the controller can
        // recreate it.
        ActivityController<RegisteredActivity> screen = Robolectric.buildActivity(RegisteredActivity.class).setup();
        tap(screen.get().findViewById(R.id.cb_check));
        // recreate() mimics a configuration change. Registering without ticking again shows that
        // the agreement checkbox state is restored.
        activity = screen.recreate().get();
        type(activity, R.id.et_account, "newbie");
        String code = sendCode("13912345678");
        type(activity, R.id.et_pwd_input, "secret1");
        type(activity, R.id.et_pwd_input_again, "secret1");
        type(activity, R.id.et_validation, code);
        register();
        // Exactly one user is added to the three seeded ones.
        assertEquals(4, server.data().getAsJsonArray("users").size());
        started(activity, MainActivity.class);
    }

    @Test
    public void refusesMissingOrWrongFields() {
        // Each message appears only once the earlier fields are valid. The checks run in this
        // order: account, mobile, password, a length of at least 6 (so five characters fail),
        // matching confirmation, code present, agreement ticked, code correct, and account not
        // taken.
        assertEquals("请输入账号", register());
        type(activity, R.id.et_account, "newbie");
        assertEquals("请输入手机号", register());
        String code = sendCode("13912345678");
        assertEquals("请输入密码", register());
        type(activity, R.id.et_pwd_input, "12345");
        assertEquals("请输入不小于6位的密码", register());
        type(activity, R.id.et_pwd_input, "secret1");
        type(activity, R.id.et_pwd_input_again, "secret2");
        assertEquals("请确认密码", register());
        type(activity, R.id.et_pwd_input_again, "secret1");
        assertEquals("请输入验证码", register());
        // Picks a code sure to differ from the one sent, whatever the stub generated.
        type(activity, R.id.et_validation, code.equals("000000") ? "111111" : "000000");
        // The agreement is checked on the screen before the server compares the code.
        assertEquals("请勾选同意用户协议和隐私政策", register());
        tap(activity.findViewById(R.id.cb_check));
        assertEquals("验证码错误", register());
        type(activity, R.id.et_account, "student");
        type(activity, R.id.et_validation, code);
        // The account student already exists, so the server refuses it even with the correct code.
        assertEquals("该账号已注册", register());
        assertEquals(3, server.data().getAsJsonArray("users").size());
        // After all the failures no user is added and Constants.ID stays 0.
        assertEquals(0, Constants.ID);
    }

    @Test
    public void opensTheAgreementAndPrivacyPages() {
        // The privacy row opens PrivacyProtocolActivity with its own title.
        tap(activity.findViewById(R.id.cv_yinsi));
        PrivacyProtocolActivity page = next(activity, PrivacyProtocolActivity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());
        tap(activity.findViewById(R.id.cv_name));
        // The name row starts an activity with the string extra type set to person.
        assertEquals("person", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        page.findViewById(R.id.tv_back).performClick();
        // The page's back label finishes it.
        assertTrue(page.isFinishing());
    }
}

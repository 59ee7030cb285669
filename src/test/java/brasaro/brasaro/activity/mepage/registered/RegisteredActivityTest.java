package brasaro.brasaro.activity.mepage.registered;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import stubs.server.Server;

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
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(RegisteredActivity.class, intent).setup().get();
    }

    /** A tap as a user makes it: after the last one has been handled and a second has passed. */
    private void click(int id) {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String register() {
        click(R.id.tv_register);
        return ShadowToast.getTextOfLatestToast();
    }

    private String sendCode(String mobile) {
        type(R.id.et_phone, mobile);
        click(R.id.btn_send);
        return server.data().getAsJsonObject("smsCodes").get(mobile).getAsString();
    }

    @Test
    public void registersWithSmsCodeAndLogsIn() {
        type(R.id.et_account, "newbie");
        String code = sendCode("13912345678");
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        type(R.id.et_pwd_input, "secret1");
        type(R.id.et_pwd_input_again, "secret1");
        type(R.id.et_validation, code);
        click(R.id.cb_check);
        register();

        JsonObject user = server.data().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("newbie", user.get("userName").getAsString());
        assertEquals("13912345678", user.get("mobile").getAsString());
        assertEquals(user.get("userId").getAsInt(), Constants.ID);
        assertEquals(Constants.ID, SPCacheUtils.getInt(activity, "user_id", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesMissingOrWrongFields() {
        assertEquals("请输入账号", register());
        type(R.id.et_account, "newbie");
        assertEquals("请输入手机号", register());
        String code = sendCode("13912345678");
        assertEquals("请输入密码", register());
        type(R.id.et_pwd_input, "12345");
        assertEquals("请输入不小于6位的密码", register());
        type(R.id.et_pwd_input, "secret1");
        type(R.id.et_pwd_input_again, "secret2");
        assertEquals("请确认密码", register());
        type(R.id.et_pwd_input_again, "secret1");
        assertEquals("请输入验证码", register());
        type(R.id.et_validation, code.equals("000000") ? "111111" : "000000");
        assertEquals("请勾选同意用户协议和隐私政策", register());
        click(R.id.cb_check);
        assertEquals("验证码错误", register());
        type(R.id.et_account, "student");
        type(R.id.et_validation, code);
        assertEquals("该账号已注册", register());
        assertEquals(3, server.data().getAsJsonArray("users").size());
        assertEquals(0, Constants.ID);
    }

    @Test
    public void opensTheAgreementAndPrivacyPages() {
        click(R.id.cv_yinsi);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PrivacyProtocolActivity page = Robolectric.buildActivity(PrivacyProtocolActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());
        click(R.id.cv_name);
        assertEquals("person", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        page.findViewById(R.id.tv_back).performClick();
        assertTrue(page.isFinishing());
    }
}

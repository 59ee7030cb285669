package brasaro.brasaro.activity.mepage.bundinglogin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A third-party profile is bound to an old or a new account; the activity gets the extras a
 * platform's sign-in would hand over (the platforms' services are not part of the app).
 */
@RunWith(RobolectricTestRunner.class)
public class BundingLoginActivityTest {
    private Server server;
    private BundingLoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundingLoginActivity.class)
                .putExtra("userProfileId", "qq-42").putExtra("name", "QQ")
                .putExtra("userIcon", "/images/qq.png").putExtra("userName", "QQ用户");
        activity = Robolectric.buildActivity(BundingLoginActivity.class, intent).setup().get();
    }

    private JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    @Test
    public void bindsToAnExistingAccount() {
        open();
        assertEquals("QQ登录", ((TextView) activity.findViewById(R.id.tv_login_name)).getText().toString());
        type(activity, R.id.et_old_account, "student");
        type(activity, R.id.et_old_pwd, "123456");
        click(activity.findViewById(R.id.bt_bd_registered));
        assertEquals(1, Constants.ID);
        assertEquals("QQ用户", SPCacheUtils.getString(activity, "user_name"));
        assertEquals("qq-42", user(0).getAsJsonArray("profiles").get(0).getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindsToANewAccount() {
        open();
        click(activity.findViewById(R.id.tv_new_account));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_mobile_email).getVisibility());
        type(activity, R.id.et_new_account, "qqfan");
        type(activity, R.id.et_new_mobile, "13712345678");
        click(activity.findViewById(R.id.bt_bunding));
        assertFalse(activity.findViewById(R.id.bt_bunding).isEnabled());
        type(activity, R.id.et_bunding, server.data().getAsJsonObject("smsCodes").get("13712345678").getAsString());
        type(activity, R.id.et_old_pwd, "secret1");
        click(activity.findViewById(R.id.bt_bd_registered));
        assertEquals(4, Constants.ID);
        assertEquals("qqfan", user(3).get("userName").getAsString());
        assertEquals("qq-42", user(3).getAsJsonArray("profiles").get(0).getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongPasswordAndSwitchesTabsBeforeTheSettingsArrive() {
        server.data().getAsJsonObject("profile").remove("registerController");
        open();
        click(activity.findViewById(R.id.tv_new_account));
        click(activity.findViewById(R.id.tv_old_account));
        type(activity, R.id.et_old_account, "student");
        type(activity, R.id.et_old_pwd, "000000");
        click(activity.findViewById(R.id.bt_bd_registered));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Constants.ID);
        assertFalse(activity.isFinishing());
    }
}

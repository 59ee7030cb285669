package brasaro.brasaro.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.result.ResultActivity;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A timed paper: the countdown to its start, and its time limit while it is answered. */
@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    private JsonObject paper(int id) {
        for (int i = 0; ; i++) {
            JsonObject p = server.data().getAsJsonArray("papers").get(i).getAsJsonObject();
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
    }

    private void enrol(int paperId) {
        JsonObject enrol = new JsonObject();
        enrol.addProperty("userId", 1);
        enrol.addProperty("paperId", paperId);
        server.data().getAsJsonArray("enrolls").add(enrol);
    }

    private static String in(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + ms));
    }

    @Test
    public void countsDownToTheStartThenOpensThePaper() {
        paper(506).addProperty("startExamTime", in(60000));
        paper(506).addProperty("endExamTime", in(3600000));
        enrol(506);
        // the candidate is the user that the login screen left signed in
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("student");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestDetailsActivity.class).putExtra("memberPaperId", 506);
        TestDetailsActivity details = Robolectric.buildActivity(TestDetailsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        details.findViewById(R.id.bt_test_buy).performClick();
        Intent countdown = shadowOf(details).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals("小明", countdown.getStringExtra("userName"));
        assertEquals("/images/user/1.png", countdown.getStringExtra("userImg"));

        CountdownActivity activity = Robolectric.buildActivity(CountdownActivity.class, countdown).setup().get();
        assertEquals("Java 期末考试", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("考试地点：线上考场", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.countdown_time)).getText().toString().startsWith("00:00:"));
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.bt_login).isEnabled());
        activity.findViewById(R.id.bt_login).performClick();
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(506, answer.getIntExtra("paperId", 0));
        assertEquals("timed", answer.getStringExtra("type"));
    }

    @Test
    public void handsThePaperInWhenItsTimeIsUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("paperId", 506).putExtra("type", "timed");
        AnswerActivity early = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("考试尚未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(early.isFinishing());

        paper(505).addProperty("replyTime", 1);
        enrol(505);
        intent.putExtra("paperId", 505);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("00:01:00", ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(((TextView) activity.findViewById(R.id.tv_timing)).getText().toString().startsWith("00:00:3"));
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jiao_juan).performClick();

        JsonArray records = server.data().getAsJsonArray("records");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(505, record.get("paperId").getAsInt());
        assertEquals("DONE", record.get("status").getAsString());
        assertEquals(60, record.get("testTime").getAsInt());
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

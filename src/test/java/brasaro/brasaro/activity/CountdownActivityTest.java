/*
 * Tests timed exams against the backend from Backend.start, changing its JSON data in each test:
 * paper rows get start and end times or a reply time, and enrolments link user 1 to a paper. Time
 * passes by idling the Robolectric main looper, so countdowns and limits advance without real
 * waiting. The first test goes from the paper's details to the countdown screen and on to the
 * answer screen. The second checks that a paper opened without an enrolment is refused, and that
 * one whose time runs out is handed in and recorded.
 */
package brasaro.brasaro.activity;

import android.content.Intent;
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
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.result.ResultActivity;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.login;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A timed paper: the countdown to its start, and its time limit while it is answered. */
@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        // User id 1 matches the userId that enrol writes.
        Constants.ID = 1;
    }

    private void enrol(int paperId) {
        JsonObject enrol = new JsonObject();
        enrol.addProperty("userId", 1);
        enrol.addProperty("paperId", paperId);
        // Adds a row to the server's enrolls list linking user 1 to the paper.
        server.data().getAsJsonArray("enrolls").add(enrol);
    }

    private static String in(long ms) {
        // Formats the wall-clock time ms from now in the pattern the paper rows use; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + ms));
    }

    @Test
    public void countsDownToTheStartThenOpensThePaper() {
        // Start 60 s from now and end in an hour, so the countdown begins just under a minute.
        row("papers", "id", 506).addProperty("startExamTime", in(60000));
        row("papers", "id", 506).addProperty("endExamTime", in(3600000));
        enrol(506);
        // the candidate is the user that the login screen left signed in
        login("student", "123456");
        TestDetailsActivity details = open(TestDetailsActivity.class, new Intent().putExtra("memberPaperId", 506));
        details.findViewById(R.id.bt_test_buy).performClick();
        Intent countdown = started(details, CountdownActivity.class);
        assertEquals("小明", countdown.getStringExtra("userName"));
        assertEquals("/images/user/1.png", countdown.getStringExtra("userImg"));

        CountdownActivity activity = open(CountdownActivity.class, countdown);
        assertEquals("Java 期末考试", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("考试地点：线上考场", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        // Some time passes between writing the start time and showing the screen, so less than a
        // minute remains and the text begins with zero hours and minutes.
        assertTrue(((TextView) activity.findViewById(R.id.countdown_time)).getText().toString().startsWith("00:00:"));
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
        // After 30 s the start is still ahead; after 35 s more, 65 s in all, it has passed and the
        // button is enabled.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.bt_login).isEnabled());
        activity.findViewById(R.id.bt_login).performClick();
        Intent answer = started(activity, AnswerActivity.class);
        assertEquals(506, answer.getIntExtra("paperId", 0));
        assertEquals("timed", answer.getStringExtra("type"));
    }

    @Test
    public void handsThePaperInWhenItsTimeIsUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("paperId", 506).putExtra("type", "timed");
        // No enrolment is added for paper 506 in this test; the answer screen shows a toast and
        // finishes at once.
        AnswerActivity early = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("考试尚未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(early.isFinishing());

        // replyTime 1 gives a one-minute limit, shown as 00:01:00.
        row("papers", "id", 505).addProperty("replyTime", 1);
        enrol(505);
        intent.putExtra("paperId", 505);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("00:01:00", ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After 30 s the remaining time begins with 00:00:3, that is 30 to 39 s left.
        assertTrue(((TextView) activity.findViewById(R.id.tv_timing)).getText().toString().startsWith("00:00:3"));
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        // 65 s in all passes the limit; confirming the dialog that then shows hands the paper in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jiao_juan).performClick();

        JsonArray records = server.data().getAsJsonArray("records");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(505, record.get("paperId").getAsInt());
        assertEquals("DONE", record.get("status").getAsString());
        // testTime is the whole 60 s limit, in seconds.
        assertEquals(60, record.get("testTime").getAsInt());
        // Handing in moves on to the result screen.
        started(activity, ResultActivity.class);
    }
}

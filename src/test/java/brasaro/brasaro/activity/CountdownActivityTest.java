package brasaro.brasaro.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A timed exam that has not begun: its details lead to the countdown, which opens it when due. */
@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {
    private JsonObject paper;

    @Before
    public void setUp() {
        for (JsonElement p : Backend.start().data().getAsJsonArray("papers")) {
            if (p.getAsJsonObject().get("id").getAsInt() == 506) {
                paper = p.getAsJsonObject();
            }
        }
        paper.addProperty("validityType", "date"); // held to its time slot
        Constants.ID = 1;
        // as the login stores them
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_name", "小明");
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_icon", "/images/user/1.png");
    }

    @Test
    public void paperDetailsLeadToTheCountdown() {
        Intent countdown = fromDetails();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        CountdownActivity screen = Robolectric.buildActivity(CountdownActivity.class, countdown).setup().get();
        assertEquals("Java 期末考试", text(screen, R.id.name));
        assertEquals("参考人：小明", text(screen, R.id.userName));
        assertEquals("考试地点：线上考场", text(screen, R.id.address));
        assertEquals("考试时间：2098-07-01 09:00:00", text(screen, R.id.time));
        assertTrue(text(screen, R.id.countdown_time).matches("\\d{6,}:\\d\\d:\\d\\d"));
        assertFalse(screen.findViewById(R.id.bt_login).isEnabled());
    }

    @Test
    public void startButtonOpensTheExamOnceTheTimeHasCome() {
        paper.addProperty("startExamTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 60000)));
        CountdownActivity screen = Robolectric.buildActivity(CountdownActivity.class, fromDetails()).setup().get();
        Button start = (Button) screen.findViewById(R.id.bt_login);
        assertFalse(start.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(start.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(start.isEnabled());

        start.performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent exam = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(506, exam.getIntExtra("paperId", 0));
        assertEquals("timed", exam.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    /** Opens paper 506's details, enrols and taps 立即做题; returns what that starts. */
    private static Intent fromDetails() {
        TestDetailsActivity details = Robolectric.buildActivity(TestDetailsActivity.class,
                new Intent().putExtra("memberPaperId", 506)).setup().get();
        shadowOf(getMainLooper()).idle();
        Button go = (Button) details.findViewById(R.id.bt_test_buy);
        assertEquals("立即报名", go.getText().toString());
        go.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("立即做题", go.getText().toString());
        go.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(details).getNextStartedActivity();
    }

    private static String text(CountdownActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests of ClassSignActivity for class 401, each run on a backend stub that setUp
 * starts afresh. The stub's clocks array holds the sign-in records. The tests add records to that
 * array before opening the screen, sign in as user 1, and count the calendar cells drawn as signed
 * in through marked. The first test covers the streak count, the refusal of a second sign-in on
 * the same day, the day's ranking and the previous month. The second places a sign-in on the 3rd
 * of a chosen month and folds and unfolds the calendar around it.
 */
package brasaro.brasaro.clazz.activity.classsign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Screens;

import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.find;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Daily sign-in: the calendar, signing in once a day, and the day's ranking. */
@RunWith(RobolectricTestRunner.class)
public class ClassSignActivityTest {
    private Server server;

    @Before
    public void setUp() {
        server = startWithRepliesOnMainLooper();
    }

    private static ClassSignActivity open() {
        return Screens.open(ClassSignActivity.class, new Intent().putExtra("classId", 401));
    }

    /** Calendar cells drawn as signed in. */
    private static int marked(ClassSignActivity activity) {
        texts(activity.getWindow().getDecorView());
        RecyclerView calendar = activity.findViewById(R.id.calendar_recycler_view);
        // A cell counts as marked when its text view has any background; a cell without one adds
        // 0.
        int n = 0;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            n += calendar.getChildAt(i).findViewById(R.id.recycler_view_item_tv).getBackground() != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void signsInTodayOnceAndRanksTheDay() {
        // User 2 signs in for the same class one second before the test runs, so in today's
        // ranking user 1 comes after that user.
        JsonObject other = new JsonObject();
        other.addProperty("userId", 2);
        other.addProperty("classId", 401);
        other.addProperty("addTime", System.currentTimeMillis() - 1000);
        server.data().getAsJsonArray("clocks").add(other);
        signIn(1, "小明");
        ClassSignActivity activity = open();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains("2天"));
        assertTrue(texts.contains("李华"));
        assertEquals(0, marked(activity));

        click(activity.findViewById(R.id.bt_sign));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3天", ((TextView) activity.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(1, marked(activity));
        click(activity.findViewById(R.id.bt_sign));
        assertEquals("今天已经签到过了！", ShadowToast.getTextOfLatestToast());
        // 5 is the seeded records, plus the one added above, plus the single successful sign-in;
        // the refused second press adds none.
        assertEquals(5, server.data().getAsJsonArray("clocks").size());

        ClassSignActivity again = open();
        texts = texts(again.getWindow().getDecorView());
        assertEquals("2", texts.get(texts.indexOf("小明") - 1));
        assertEquals(1, marked(again));
        click(find(again.getWindow().getDecorView(), "<"));
        assertEquals(0, marked(again));
    }

    @Test
    public void aCalendarFoldedAndUnfoldedMarksOnlySignedDays() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int ahead = 0;
        // Moves forward one month at a time until the 1st falls on Sunday to Thursday (DAY_OF_WEEK
        // 1 to 5). With leading blank cells in a Sunday-first row, the 3rd then sits at index
        // leading + 2, which is at most 6, inside the first week. Example: a 1st on a Tuesday
        // gives leading 2 and puts the 3rd at index 4.
        while (month.get(Calendar.DAY_OF_WEEK) > Calendar.THURSDAY) {
            month.add(Calendar.MONTH, 1);
            ahead++;
        }
        int leading = month.get(Calendar.DAY_OF_WEEK) - 1;
        month.set(Calendar.DAY_OF_MONTH, 3);
        // Setting the time to noon keeps the record away from either end of the 3rd.
        month.set(Calendar.HOUR_OF_DAY, 12);
        JsonObject third = new JsonObject();
        third.addProperty("userId", 1);
        third.addProperty("classId", 401);
        third.addProperty("addTime", month.getTimeInMillis());
        startWithRepliesOnMainLooper().data().getAsJsonArray("clocks").add(third);
        signIn(1, "小明");
        ClassSignActivity activity = open();
        // Presses > once for each month skipped above, so the calendar shows the month that holds
        // the record.
        for (int i = 0; i < ahead; i++) {
            click(find(activity.getWindow().getDecorView(), ">"));
        }
        assertEquals(1, marked(activity));
        // The first press folds the calendar and the second unfolds it; the one record stays
        // marked in both states.
        click(activity.findViewById(R.id.iv_shrink));
        assertEquals(1, marked(activity));
        click(activity.findViewById(R.id.iv_shrink));
        assertEquals(1, marked(activity));
        RecyclerView calendar = activity.findViewById(R.id.calendar_recycler_view);
        assertNotNull(calendar.getChildAt(leading + 2).findViewById(R.id.recycler_view_item_tv).getBackground());
    }
}

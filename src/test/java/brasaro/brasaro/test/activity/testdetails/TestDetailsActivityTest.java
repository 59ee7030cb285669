/*
 * Opens several papers' details as student 1 or 2 and checks the fields, the price label and the
 * main button for each paper and user state. Clicking the button either starts an activity, whose
 * intent is checked, or changes server data, which the test reads back. Several steps change the
 * server's store or Constants.ID and then open the screen again, so the button reflects the new
 * state.
 */
package brasaro.brasaro.test.activity.testdetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.ExaminationBuyActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paper's details: what it is, its price and its main button as the paper and the user's state say. */
@RunWith(RobolectricTestRunner.class)
public class TestDetailsActivityTest {

    /**
     * The fake server, whose data the tests read and change between openings.
     */
    private Server server;
    private TestDetailsActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    /**
     * Each call replaces activity with a freshly opened details screen, so any later data change
     * needs a new open.
     */
    private void open(int paperId) {
        activity = Screens.open(TestDetailsActivity.class, new Intent().putExtra("memberPaperId", paperId));
    }

    private Intent click(int id) {
        Screens.click(activity.findViewById(id));
        // Returns the intent the click started, or null if it started none. Reading the intent
        // removes it, so each click sees only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAFreePaperFavouritesItAndStartsIt() {
        open(501);
        assertEquals("Java 基础测试", text(activity, R.id.test_title_content));
        assertEquals("试卷", text(activity, R.id.tv_examination_type));
        assertEquals("简单", text(activity, R.id.tv_examination_difficult));
        assertEquals("共365天", text(activity, R.id.tv_examination_time));
        assertEquals("无限次", text(activity, R.id.tv_examination_number));
        assertEquals("7题", text(activity, R.id.tv_examination_timushu));
        assertEquals("免费", text(activity, R.id.tv_test_price));
        // The bt_test_last button is visible on paper 501.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_test_last).getVisibility());

        click(R.id.iv_collection);
        assertTrue(holds("favorites", 1, "paper", 501));
        click(R.id.iv_collection);
        assertFalse(holds("favorites", 1, "paper", 501));

        // That button passes the id as the string "1".
        assertEquals("1", click(R.id.bt_test_last).getStringExtra("paperId"));
        // an unlimited paper may be started again and again
        for (int i = 0; i < 3; i++) {
            assertEquals("立即做题", text(activity, R.id.bt_test_buy));
            Intent answer = click(R.id.bt_test_buy);
            assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
            assertEquals(501, answer.getIntExtra("paperId", 0));
            assertNull(answer.getStringExtra("type"));
        }
    }

    @Test
    public void buysBargainsOrEnrolsAsThePaperRequires() {
        open(507);
        assertEquals("¥ 29.0", text(activity, R.id.tv_test_price));
        assertEquals("立即购买", text(activity, R.id.bt_test_buy));
        Intent buy = click(R.id.bt_test_buy);
        assertEquals(ExaminationBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("Test", buy.getStringExtra("type_pay"));
        // The pay screen receives the paper's bean as a serializable extra, and its id is 507.
        assertEquals(507, ((TestDetailsEntity.EntityBean.QueryPaperBean) buy.getSerializableExtra("buy_test_entity")).getId());

        open(502);
        assertEquals("VIP免费", text(activity, R.id.tv_test_price));
        assertEquals("立即做题", text(activity, R.id.bt_test_buy));
        // the membership covers the paper: the member starts it
        assertEquals(502, click(R.id.bt_test_buy).getIntExtra("paperId", 0));
        // User 2 is not covered, so 502 shows the bargaining panel with an original price of 19
        // and a floor of 9.
        Constants.ID = 2;
        open(502);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bargaining).getVisibility());
        assertEquals("19", text(activity, R.id.tv_original_price));
        assertEquals("9", text(activity, R.id.tv_floor_price));
        assertEquals("我要砍价", text(activity, R.id.bt_test_buy));
        // bargaining, then looking at the bargain, leaves no spinner on the screen
        click(R.id.bt_test_buy);
        assertEquals("查看砍价", text(activity, R.id.bt_test_buy));
        Screens.tap(activity.findViewById(R.id.bt_test_buy));
        // No progress dialog may still be showing after bargaining and then viewing the bargain.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }

        Constants.ID = 1;
        open(506);
        assertEquals("立即报名", text(activity, R.id.bt_test_buy));
        // Enrolling starts no activity. It adds an enrolls row for user 1 and paper 506 and turns
        // the button into a start button.
        assertNull(click(R.id.bt_test_buy));
        assertTrue(server.data().getAsJsonArray("enrolls").toString().contains("\"userId\":1,\"paperId\":506"));
        assertEquals("立即做题", text(activity, R.id.bt_test_buy));
    }

    @Test
    public void timesEnrolmentAndAttemptsDecideTheButton() {
        open(505);
        assertEquals("正在考试", text(activity, R.id.bt_test_buy));
        // Before enrolment the button for 505 is disabled.
        assertFalse(activity.findViewById(R.id.bt_test_buy).isEnabled());

        JsonObject enrol = new JsonObject();
        enrol.addProperty("userId", 1);
        enrol.addProperty("paperId", 505);
        server.data().getAsJsonArray("enrolls").add(enrol);
        open(505);
        Intent timed = click(R.id.bt_test_buy);
        assertEquals(505, timed.getIntExtra("paperId", 0));
        // Once enrolled, starting 505 is a timed attempt, marked by the type extra "timed".
        assertEquals("timed", timed.getStringExtra("type"));

        // after the end an enrolled user may look at the result, when there is one
        row("papers", "id", 505).addProperty("endExamTime", "2024-01-02 00:00:00");
        open(505);
        assertEquals("查看结果", text(activity, R.id.bt_test_buy));
        assertNull(click(R.id.bt_test_buy));
        // There is no result for user 1 on 505, so viewing it shows a toast and starts nothing.
        assertEquals("没有考试结果", ShadowToast.getTextOfLatestToast());

        // three attempts of 502 used up
        for (int i = 0; i < 3; i++) {
            // Record ids 90 to 92 are used, one for each added DONE attempt of 502 by user 1.
            JsonObject record = new JsonObject();
            record.addProperty("id", 90 + i);
            record.addProperty("userId", 1);
            record.addProperty("paperId", 502);
            record.addProperty("status", "DONE");
            record.add("answers", new JsonObject());
            server.data().getAsJsonArray("records").add(record);
        }
        open(502);
        assertEquals("可做次数已满", text(activity, R.id.bt_test_buy));
        // With three attempts done, the 502 button is disabled.
        assertFalse(activity.findViewById(R.id.bt_test_buy).isEnabled());
    }
}

/*
 * Drives AnswerActivity against the in-process server through the shared Screens and Backend
 * helpers, then reads the server's records to see what the screen sent. Each test opens a paper
 * and reaches questions only through the answer card: toCard, then a cell. It answers by clicking
 * or filling the option views of the current page. A second press of the submit view hands the
 * paper in. setUp must run first: Backend.start resets the server data and makes the schedulers
 * immediate, so a hand-in is done when its click returns, and Constants.ID chooses the signed-in
 * user.
 */
package brasaro.brasaro.test.activity.answer;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.test.activity.result.ResultActivity;
import brasaro.brasaro.utils.Constants;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking paper 501: every question kind, the answer card, and the hand-in the server scores. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * Backend's server. Its data() is read after a hand-in, and edits to it take effect, which is
     * how a test makes the records table fail.
     */
    private Server server;
    private AnswerActivity activity;
    /**
     * Reassigned together with activity on each open, so page() and options() always act on the
     * paper opened last.
     */
    private ViewPager pager;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    private void open(int paperId) {
        activity = Screens.open(AnswerActivity.class, new Intent().putExtra("paperId", paperId));
        pager = activity.findViewById(R.id.vp_content);
    }

    /**
     * The fragment at the pager's current index, so every helper below acts on the question that
     * go() reached last.
     */
    private View page() {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private ViewGroup options() {
        return page().findViewById(R.id.ll_options);
    }

    /**
     * Blank i gets blanks[i], in the order of the option rows; the server receives them joined by
     * commas, as key 5 = main,void shows below.
     */
    private void fill(String... blanks) {
        for (int i = 0; i < blanks.length; i++) {
            ((EditText) options().getChildAt(i).findViewById(R.id.et_opt_content)).setText(blanks[i]);
        }
    }

    /**
     * The first press shows the answer card; on the card the same view hands the paper in, which
     * is why the tests press it twice.
     */
    private void toCard() {
        click(activity.findViewById(R.id.tv_sheet_submit));
    }

    /** The answer card's cell n of a section, laid out. */
    private TextView cell(int section, int n) {
        // ListView and RecyclerView make child views only in a layout pass, so both are laid out
        // before getChildAt. section picks the card row and n counts from 1, so cell(4, 2) is grid
        // child 1.
        ListView card = layout((ListView) page().findViewById(R.id.lv_end_pager));
        RecyclerView grid = layout((RecyclerView) card.getChildAt(section).findViewById(R.id.rv_qst_number));
        return grid.getChildAt(n - 1).findViewById(R.id.tv_qst_number);
    }

    /** Goes through the card to question n of a section. */
    private void go(int section, int n) {
        toCard();
        click(cell(section, n));
    }

    @Test
    public void answersEveryKindAndHandsInForTheServerToScore() {
        open(501);
        assertEquals("/8", ((TextView) activity.findViewById(R.id.tv_question_count)).getText().toString());
        // The pages reached are asserted below: (0,2) is page 2, (1,1) page 4, (3,1) page 8, (4,2)
        // page 11 and (5,1) page 13, so card cells, not page numbers, name the questions.
        go(0, 2);
        assertEquals(2, pager.getCurrentItem());
        options().getChildAt(2).performClick();
        go(0, 1);
        options().getChildAt(0).performClick();
        go(1, 1);
        assertEquals(4, pager.getCurrentItem());
        // Options A and C of this multiple-choice question combine into AC under key 3.
        options().getChildAt(0).performClick();
        options().getChildAt(2).performClick();
        go(2, 1);
        options().getChildAt(1).performClick();
        go(3, 1);
        assertEquals(8, pager.getCurrentItem());
        fill("main", "void");
        go(4, 2);
        assertEquals(11, pager.getCurrentItem());
        fill("7");
        go(4, 1);
        options().getChildAt(2).performClick();
        go(5, 1);
        // Question 7's first option child is itself the EditText, unlike the blanks, which nest
        // et_opt_content.
        assertEquals(13, pager.getCurrentItem());
        ((EditText) options().getChildAt(0)).setText("接口无状态");

        toCard();
        int white = activity.getResources().getColor(R.color.White);
        // Answered cells show White text: (3,1) is the two-blank question and (4,2) is
        // sub-question 62.
        assertEquals(white, cell(3, 1).getCurrentTextColor());
        assertEquals(white, cell(4, 2).getCurrentTextColor());
        assertEquals("交卷", ((TextView) activity.findViewById(R.id.tv_sheet_submit)).getText().toString());
        // No idle is needed because the immediate schedulers finish the hand-in request and its
        // reply inside performClick.
        activity.findViewById(R.id.tv_sheet_submit).performClick();

        JsonArray records = server.data().getAsJsonArray("records");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("DONE", record.get("status").getAsString());
        // Keys are sorted before comparing because JsonObject keeps insertion order; String order
        // puts 61 and 62 between 5 and 7.
        assertEquals("{\"1\":\"A\",\"2\":\"C\",\"3\":\"AC\",\"4\":\"B\",\"5\":\"main,void\",\"61\":\"C\",\"62\":\"7\",\"7\":\"接口无状态\"}",
                sorted(record.getAsJsonObject("answers")));
        // The result screen gets the new record's id under the paperId extra, and it shows the
        // server's score for these answers, 90.0.
        Intent result = started(activity, ResultActivity.class);
        assertEquals(record.get("id").getAsString(), result.getStringExtra("paperId"));
        RecyclerView rows = layout((RecyclerView) Screens.open(ResultActivity.class, result).findViewById(R.id.rv_content));
        assertEquals("得分数：90.0", text(rows.getChildAt(0), R.id.tv_score));
    }

    @Test
    public void aHandInThatFailsKeepsThePaperOpenToHandInAgain() {
        open(501);
        toCard();
        // Held so that the original array can be put back after the failed attempt.
        JsonArray records = server.data().getAsJsonArray("records");
        // the backend fails (answers 500) while the paper is handed in
        server.data().addProperty("records", "down");
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertEquals("网络开小差了，请重试一下！", ShadowToast.getTextOfLatestToast());
        // After restoring, the same press hands in and starts ResultActivity, so the failure left
        // the screen on the card.
        server.data().add("records", records);
        click(activity.findViewById(R.id.tv_sheet_submit));
        started(activity, ResultActivity.class);
    }

    @Test
    public void savesForNextTimeAndResumesThatPapersAnswersAndTime() {
        // replies arrive after the screen is set up, as on a device
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.from(new Handler(getMainLooper())::post));
        // Screens.open idles the main looper after setup, so the reply posted by the hook is
        // handled before the pager is read.
        open(501);
        go(0, 1);
        options().getChildAt(0).performClick();
        // Five seconds run the countdown. The prefix accepts any 00:29:5x reading, so the check
        // does not depend on the exact number of ticks.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String left = ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString();
        assertTrue(left.startsWith("00:29:5"));
        // Under this hook the save request is posted to the main looper, so only the idle below
        // lets the save land and the screen finish.
        activity.findViewById(R.id.tv_another_do).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        JsonArray records = server.data().getAsJsonArray("records");
        JsonObject saved = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("SAVED", saved.get("status").getAsString());
        assertEquals("{\"1\":\"A\"}", saved.getAsJsonObject("answers").toString());

        // Reopening paper 501 restores the remaining time and the answer A that were saved. Paper
        // 502 instead shows 01:00:00, not the time saved for 501.
        open(501);
        assertEquals(left, ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString());
        go(0, 1);
        assertEquals("A", ((TextView) page().findViewById(R.id.tv_your_answer)).getText().toString());
        open(502);
        assertEquals("01:00:00", ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString());

        // a paper the user has not bought is refused
        Constants.ID = 2;
        open(502);
        assertEquals("请先购买试卷", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Copies the keys in String order, so toString gives the same text whatever order the answers
     * were added in.
     */
    private static String sorted(JsonObject o) {
        JsonObject out = new JsonObject();
        o.keySet().stream().sorted().forEach(k -> out.add(k, o.get(k)));
        return out.toString();
    }
}

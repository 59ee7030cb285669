/*
 * Drives PractiseActivity from TestDetailsActivity's random-practice and wrong-question buttons,
 * then checks both the screens and the record the server stores. The public static helpers are
 * shared with the pass-through tests. They reach a question through the pager's fragment, act on
 * its views, and idle the main looper after each step so queued work runs. data is the server's
 * live data, so a test can change the seed before opening a screen or break a table to make a
 * request fail.
 */
package brasaro.brasaro.test.activity.practise;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.paper.comprehensive.ComprehensiveFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.view.AnswerGuideDialog;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Random and wrong-question practice of the Java bank (paper 503), as the student. */
@RunWith(RobolectricTestRunner.class)
public class PractiseActivityTest {

    private JsonObject data;

    @Before
    public void setUp() {
        data = Backend.start().data();
        Constants.ID = 1;
    }

    /** Opens a paper's details and clicks one of its buttons; returns the details screen. */
    public static TestDetailsActivity details(int paperId, int button) {
        // The activity that the click started stays queued on the returned screen, for next() or
        // getNextStartedActivity to read.
        TestDetailsActivity details = open(TestDetailsActivity.class, new Intent().putExtra("memberPaperId", paperId));
        click(details.findViewById(button));
        return details;
    }

    /** Closes the answering guide, which starts the practice clock. */
    public static void closeGuide() {
        // Every shown AnswerGuideDialog is dismissed, not only the latest, and the idle then runs
        // what the dismiss queued.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AnswerGuideDialog) {
                dialog.dismiss();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Shows a page of the pager and returns its fragment. */
    public static Fragment show(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; the
        // lookup gives null if no fragment with that tag was added.
        return ((FragmentActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
    }

    /** Picks option n (0 = A) of a question page. */
    public static void pick(Fragment page, int n) {
        click(((LinearLayout) page.getView().findViewById(R.id.ll_options)).getChildAt(n));
    }

    /** Pulls a question page's handle down far enough to ask for the analysis. */
    public static void pullAnalysis(Fragment page) {
        View pull = page.getView().findViewById(R.id.pullView);
        // A down at y 0 and an up at y 1000 with no move between them is a 1000-pixel drag, which
        // the test at the analysis check shows is enough.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static int mark(Fragment page) {
        TextView yours = page.getView().findViewById(R.id.tv_your_answer);
        // getCompoundDrawables is ordered left, top, right, bottom, so index 2 is the mark to the
        // right of the answer. The shadow reports the resource it was loaded from, which is
        // compared with R.drawable ids.
        return shadowOf(yours.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static QuestionBean bean(Fragment page) {
        // The question the page was built from. Tests identify questions by its id whatever their
        // position in the pager.
        return (QuestionBean) page.getArguments().getSerializable("QstMiddleListBean");
    }

    @Test
    public void randomPracticeMarksAnswersShowsTheAnalysisAndHandsInWithItsTime() {
        // a fill-in question (two blanks) in the bank too
        row("papers", "id", 503).getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("questionIds").add(5);
        PractiseActivity activity = next(details(503, R.id.bt_test_random), PractiseActivity.class);
        closeGuide();
        assertEquals("/8", text(activity.getWindow().getDecorView(), R.id.tv_question_count));
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // every question's page (a composite has one per sub-question), then the answer card
        assertEquals(10, pager.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            Fragment page = show(pager, i);
            // The sub-question page numbered 1 has its answer stored under key 62, as asserted
            // below, and its input is in its first child fragment.
            if (page instanceof ComprehensiveFragment && page.getArguments().getInt("zhquestionnumber") == 1) {
                Fragment sub = page.getChildFragmentManager().getFragments().get(0);
                ((EditText) sub.getView().findViewById(R.id.et_opt_content)).setText("7");
            } else if (bean(page).getId() == 5) {
                LinearLayout blanks = page.getView().findViewById(R.id.ll_options);
                ((EditText) blanks.getChildAt(0).findViewById(R.id.et_opt_content)).setText("main");
                ((EditText) blanks.getChildAt(1).findViewById(R.id.et_opt_content)).setText("void");
            } else if (bean(page).getId() == 1) {
                // B is marked wrong. Picking A replaces it and the mark turns to the check, and
                // the analysis stays gone until the handle is pulled.
                pick(page, 1);
                assertEquals("B", text(page.getView(), R.id.tv_your_answer));
                assertEquals(R.drawable.ic_wrong_53, mark(page));
                pick(page, 0);
                assertEquals(R.drawable.ic_check_black_53, mark(page));
                assertEquals(View.GONE, page.getView().findViewById(R.id.layout_parsing1).getVisibility());
                pullAnalysis(page);
                assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layout_parsing1).getVisibility());
                assertEquals("Java 基础", text(page.getView(), R.id.tv_test_point));
                assertEquals("A", text(page.getView(), R.id.tv_correct_answer));
            }
        }
        // Three seconds on the clock become the record's testTime of 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first press opens the answer card and relabels the view; the second hands in, and
        // the record exists when the click returns.
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertEquals("交卷", text(activity.getWindow().getDecorView(), R.id.tv_sheet_submit));
        click(activity.findViewById(R.id.tv_sheet_submit));

        assertTrue(activity.isFinishing());
        // The loop ends on the last record, the one this hand-in added.
        JsonElement last = null;
        for (JsonElement r : data.getAsJsonArray("records")) {
            last = r;
        }
        JsonObject record = last.getAsJsonObject();
        assertEquals(503, record.get("paperId").getAsInt());
        assertEquals("DONE", record.get("status").getAsString());
        assertEquals(3, record.get("testTime").getAsInt());
        JsonObject answers = record.getAsJsonObject("answers");
        assertEquals("A", answers.get("1").getAsString());
        assertEquals("main,void", answers.get("5").getAsString());
        assertEquals("7", answers.get("62").getAsString());
    }

    @Test
    public void aHandInThatFailsKeepsThePaperOpenToHandInAgain() {
        PractiseActivity activity = next(details(503, R.id.bt_test_random), PractiseActivity.class);
        closeGuide();
        // This press only opens the card, so the swap below makes the hand-in itself fail.
        click(activity.findViewById(R.id.tv_sheet_submit));
        JsonArray records = data.getAsJsonArray("records");
        // the backend fails (answers 500) while the paper is handed in
        data.addProperty("records", "down");
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertEquals("网络开小差了，请重试一下！", ShadowToast.getTextOfLatestToast());
        // A failed hand-in leaves the screen open; once records is restored, the same press hands
        // in and finishes it.
        assertFalse(activity.isFinishing());
        data.add("records", records);
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongQuestionPracticeReplaysTheQuestionsTheStudentGotWrong() {
        PractiseActivity activity = next(details(503, R.id.bt_test_error), PractiseActivity.class);
        closeGuide();
        // record 1 of paper 501 has questions 2 and 5 wrong; no answer card, no redo
        assertEquals("/2", text(activity.getWindow().getDecorView(), R.id.tv_question_count));
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(2, pager.getAdapter().getCount());
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Pager order is not checked, only that the pages hold exactly questions 2 and 5.
            ids.add(bean(show(pager, i)).getId());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(2, 5)), ids);
        // tv_current_num counts from 1: page 1, shown last by the loop, reads 2, and page 0 reads
        // 1.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_current_num));
        show(pager, 0);
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_current_num));
        // This mode hides tv_another_do, and one press of the submit view finishes the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_another_do).getVisibility());
        assertEquals("退出试卷", text(activity.getWindow().getDecorView(), R.id.tv_sheet_submit));
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongQuestionPracticeWithoutWrongQuestionsStillExits() {
        // With user 3, who has no wrong questions, the submit press still finishes the screen even
        // after tv_collection is clicked.
        Constants.ID = 3;
        PractiseActivity activity = next(details(503, R.id.bt_test_error), PractiseActivity.class);
        closeGuide();
        click(activity.findViewById(R.id.tv_collection));
        click(activity.findViewById(R.id.tv_sheet_submit));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens student 1's report of record 1 (paper 501) and checks its header, the colour and text of
 * each answer mark, and the filter that keeps only wrong answers. A second test opens a record the
 * server does not hold and checks that the loading dialog is closed and a toast is shown. Section
 * lists are reached through the questions helper, which lays out both the outer and the inner
 * list.
 */
package brasaro.brasaro.test.activity.result;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The report of student's first go at paper 501 (record 1): score, marks, and the wrong ones alone. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private ResultActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
        // Each test other than the refusal test starts from the report of record 1.
        activity = open(ResultActivity.class, new Intent().putExtra("paperId", "1"));
    }

    /** The question rows of section n (row 0 of the list is the header). */
    private RecyclerView questions(int section) {
        // Lays out the outer list and takes its attached child section + 1, since child 0 is the
        // header. It then lays out that section's own question list. For example, section 0 is
        // child 1, the single-choice section.
        return layout(layout((RecyclerView) activity.findViewById(R.id.rv_content)).getChildAt(section + 1)
                .findViewById(R.id.rv_content));
    }

    @Test
    public void showsTheScoreEachMarkAndOnlyTheWrongOnes() {
        View header = layout((RecyclerView) activity.findViewById(R.id.rv_content)).getChildAt(0);
        assertEquals("Java 基础测试", text(header, R.id.tv_paper_name));
        assertEquals("得分数：60.0", text(header, R.id.tv_score));
        assertEquals("0:15:0", text(header, R.id.tv_answer_time));
        assertEquals("成绩仅供参考", text(header, R.id.tv_description));

        int green = activity.getResources().getColor(R.color.color_70c605);
        int red = activity.getResources().getColor(R.color.color_c6);
        RecyclerView single = questions(0);
        assertEquals(2, single.getChildCount());
        // Green marks a right answer and red a wrong one. Question 1 is right, and question 2 was
        // answered B where C is correct.
        assertEquals(green, ((TextView) single.getChildAt(0).findViewById(R.id.tv_answer_fill)).getCurrentTextColor());
        assertEquals(red, ((TextView) single.getChildAt(1).findViewById(R.id.tv_answer_fill)).getCurrentTextColor());
        assertEquals("B", text(single.getChildAt(1), R.id.tv_answer_fill));
        assertEquals("C", text(single.getChildAt(1), R.id.tv_opt_answer));
        assertEquals(red, ((TextView) questions(3).getChildAt(0).findViewById(R.id.tv_answer_fill)).getCurrentTextColor());

        // With only wrong answers shown, the single-choice section keeps one row and sections 1
        // and 4 keep none. Each list is fetched again after the click, so the counts come from the
        // list as it is after the filter.
        click(activity.findViewById(R.id.tv_check_error));
        single = questions(0);
        assertEquals(1, single.getChildCount());
        assertTrue(text(single.getChildAt(0), R.id.tv_analyze).contains("class 是关键字"));
        assertEquals(0, questions(1).getChildCount());
        assertEquals(1, questions(3).getChildCount());
        assertEquals(0, questions(4).getChildCount());
        activity.findViewById(R.id.tv_check_all).performClick();
        // Showing all answers brings the single-choice section back to two rows.
        assertEquals(2, questions(0).getChildCount());
    }

    @Test
    public void aReportTheServerRefusesClosesTheDialog() {
        // Record 999 does not exist, so the server refuses the request.
        open(ResultActivity.class, new Intent().putExtra("paperId", "999"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("没有这条考试记录", ShadowToast.getTextOfLatestToast());
    }
}

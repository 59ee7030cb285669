/*
 * Opens student 1's favourites, switches them to questions through the popup menu, and opens the
 * only favourite question in the question-info screen. The test checks the stem, the correct
 * answer and the analysis shown there. It then returns to the favourites list and removes the
 * question, checking that the server's favourites row is gone.
 */
package brasaro.brasaro.test.activity.questioninfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.mycollection.MyCollectionActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.text;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's favourite question (question 3, multiple choice) opened from the favourites, then removed from them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionInfoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // Student 1 is the user whose favourites row for question 3 the last assertion checks.
        Constants.ID = 1;
    }

    @Test
    public void showsAFavouriteQuestionWithItsAnswerAndAnalysis() {
        MyCollectionActivity favourites = open(MyCollectionActivity.class, new Intent());
        // The right-hand toolbar button opens a popup, and its questions entry switches the list
        // to favourite questions.
        click(favourites.findViewById(R.id.tv_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_questions_menu));
        RecyclerView list = favourites.findViewById(R.id.rv_content);
        // The list must be laid out before its view holders can be looked up.
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_test_favorites));
        QuestionInfoActivity activity = next(favourites, QuestionInfoActivity.class);
        // The question id travels as the string "3", not as an int.
        assertEquals("3", activity.getIntent().getStringExtra("qstId"));
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // A single question gives the pager a single page.
        assertEquals(1, pager.getAdapter().getCount());
        Fragment question = show(pager, 0).getChildFragmentManager().getFragments().get(0);
        WebView stem = question.getView().findViewById(R.id.wv_question);
        // The stem is numbered 1 because it is the only question on the screen, even though its id
        // is 3.
        assertTrue(shadowOf(stem).getLastLoadDataWithBaseURL().data.contains("1.<p>下列哪些是基本数据类型？"));
        assertEquals("AC", text(question.getView(), R.id.tv_correct_answer));
        // The analysis is trimmed, so surrounding whitespace in the view does not affect the
        // comparison.
        assertEquals("int 与 double 是基本类型。", text(question.getView(), R.id.tv_parsing).trim());

        // back in the favourites, the question is removed from them
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel_collection));
        assertFalse(holds("favorites", 1, "question", 3));
    }
}

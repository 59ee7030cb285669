/*
 * Robolectric tests of order practice on paper 503, run against a fake backend whose JSON store
 * the tests read back to see what the app sent. Setup opens the paper's details through its buy
 * button, follows it into the practice screen, closes the guide and keeps the question pager. Each
 * test then moves through the pager and checks the screen and the store. The first test covers
 * answering, the answer card, jumping to the first undone question and resetting. The others cover
 * favouriting a question and editing its note.
 */
package brasaro.brasaro.test.activity.practise_order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.closeGuide;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.details;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.pick;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.pullAnalysis;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order practice of the Java bank (paper 503: questions 1, 2, 12, 13, 14, 3, 6), as the student. */
@RunWith(RobolectricTestRunner.class)
public class PractiseOrderActivityTest {
    /**
     * The backend's live JSON store. Tests read it after acting to check what the screens posted.
     */
    private JsonObject data;
    private TestDetailsActivity details;
    private PractiseOrderActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // The backend has to be running before any screen opens, because every screen loads from
        // it.
        data = Backend.start().data();
        // Student 1 is the user whose practiceDone, favourites and notes rows the assertions
        // filter on.
        Constants.ID = 1;
        // The details screen is kept because the first test expects the practice to be started
        // from it again after a reset.
        details = details(503, R.id.bt_test_buy);
        activity = next(details, PractiseOrderActivity.class);
        closeGuide();
        // The pager holds the seven question pages at slots 0 to 6, followed by the answer card at
        // slot 7.
        pager = activity.findViewById(R.id.vp_content);
    }

    /** The question page (a single question's page inside the order page) of a slot. */
    private Fragment question(int slot) {
        // Shows the slot and returns the first child fragment of that order page, which is the
        // page that renders the question.
        return show(pager, slot).getChildFragmentManager().getFragments().get(0);
    }

    /** The ids of the questions the student practised in the bank, as the server holds them. */
    private List<Integer> practised() {
        // The rows are kept in store order, so a list comparison also checks the order in which
        // questions were recorded. Questions 1 and 2 are already done, so answering question 12
        // gives [1, 2, 12].
        List<Integer> ids = new ArrayList<>();
        for (JsonElement d : data.getAsJsonArray("practiceDone")) {
            if (d.getAsJsonObject().get("userId").getAsInt() == 1 && d.getAsJsonObject().get("paperId").getAsInt() == 503) {
                ids.add(d.getAsJsonObject().get("qstId").getAsInt());
            }
        }
        return ids;
    }

    /**
     * The decor view lets text() find views anywhere in the window, not only inside the pager.
     */
    private View root() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void orderPracticeGoesInOrderMarksTheCardContinuesAndResets() {
        assertEquals("/7", text(root(), R.id.tv_question_count));
        WebView stem = question(0).getView().findViewById(R.id.wv_question);
        // The stem is loaded as HTML through loadDataWithBaseURL, so the shadow's last call holds
        // the rendered question, numbered 1.
        assertTrue(shadowOf(stem).getLastLoadDataWithBaseURL().data.contains("1.<p>Java 源文件的扩展名是"));
        // questions 1 and 2 were practised before; the third is answered now
        pick(question(2), 0);
        assertEquals(java.util.Arrays.asList(1, 2, 12), practised());

        click(activity.findViewById(R.id.tv_sheet_submit));
        // Submitting moves to slot 7, one past the last question page, which is the answer card.
        assertEquals(7, pager.getCurrentItem());
        assertEquals("退出", text(root(), R.id.tv_sheet_submit));
        // instantiateItem hands back the card fragment. The fixed 1000×1000 measure and layout
        // make the RecyclerView bind its rows; without them findViewHolderForAdapterPosition finds
        // no holder.
        RecyclerView card = ((Fragment) pager.getAdapter().instantiateItem(pager, 7)).getView().findViewById(R.id.rv_content);
        card.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1000, 1000);
        assertEquals(7, card.getAdapter().getItemCount());
        int white = activity.getResources().getColor(R.color.White);
        for (int i = 0; i < 7; i++) {
            TextView cell = card.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_qst_number);
            assertEquals(String.valueOf(i + 1), cell.getText().toString());
            // Cells 1 to 3 (questions 1, 2 and 12) are drawn in white text as done, and cells 4 to
            // 7 are not. The message names the cell that fails.
            assertEquals("cell " + (i + 1), i < 3, cell.getCurrentTextColor() == white);
        }
        // the first one not done
        click(card.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_qst_number));
        // Clicking cell 4 (position 3) moves the pager to slot 3.
        assertEquals(3, pager.getCurrentItem());

        click(activity.findViewById(R.id.tv_another_do));
        // Starting over deletes this student's practice rows for the paper on the server, then
        // finishes the activity.
        assertTrue(practised().isEmpty());
        assertTrue(activity.isFinishing());
        // the details screen opens the practice again
        started(details, PractiseOrderActivity.class);
    }

    @Test
    public void favouritesAndUnfavouritesAQuestionAndKeepsItsStateOnTheWayBack() {
        // The label reads 收藏试题 while the question is not a favourite and 已收藏 once it is.
        assertEquals("收藏试题", text(root(), R.id.tv_collection));
        click(activity.findViewById(R.id.tv_collection));
        assertEquals("已收藏", text(root(), R.id.tv_collection));
        // holds looks for a favourites row for user 1, kind question, id 1.
        assertTrue(holds("favorites", 1, "question", 1));
        // Slot 1 shows its own state, and going back to slot 0 shows the favourite again, so the
        // state follows the question and not the screen.
        show(pager, 1);
        assertEquals("收藏试题", text(root(), R.id.tv_collection));
        show(pager, 0);
        assertEquals("已收藏", text(root(), R.id.tv_collection));
        click(activity.findViewById(R.id.tv_collection));
        assertEquals("收藏试题", text(root(), R.id.tv_collection));
        assertFalse(holds("favorites", 1, "question", 1));
    }

    @Test
    public void readsTheAnalysisAndEditsTheNote() {
        Fragment page = question(0);
        // Pulling up the analysis on question 1 shows its panel, test point and saved note.
        pullAnalysis(page);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layout_parsing1).getVisibility());
        assertEquals("Java 基础", text(page.getView(), R.id.tv_test_point));
        EditText note = page.getView().findViewById(R.id.et_note);
        assertEquals("注意区分 .java 和 .class", note.getText().toString());
        click(page.getView().findViewById(R.id.iv_note_edit_parsing));
        note.setText("源文件 .java，字节码 .class");
        // The done action on the keyboard saves the note. Idling the main looper runs the posted
        // work, so the toast exists before it is read.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
        assertEquals("笔记已保存", ShadowToast.getTextOfLatestToast());
        JsonObject saved = null;
        // The last note matching question 1 and user 1 wins. If none matches, saved stays null and
        // the assertion fails with a NullPointerException.
        for (JsonElement n : data.getAsJsonArray("notes")) {
            if (n.getAsJsonObject().get("qstId").getAsInt() == 1 && n.getAsJsonObject().get("userId").getAsInt() == 1) {
                saved = n.getAsJsonObject();
            }
        }
        assertEquals("源文件 .java，字节码 .class", saved.get("noteContent").getAsString());
    }
}

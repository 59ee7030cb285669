/*
 * Exercises the exam tab reached through the sector menu entry named exam, with Constants.ID set
 * to 1 so a user is present. On first open a dialog with a grid of subjects appears and cannot be
 * cancelled. Picking a subject closes it, stores the subject's id under subjectid in SPCacheUtils,
 * and loads the hot and new paper lists for that subject. The stored id carries over to the next
 * MainActivity.
 */
package brasaro.brasaro.fragment.main.test;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.menu;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam tab of the sector menu: the subject picker, the hot and new papers, the list entries. */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        // A nonzero ID counts as a logged-in user; the last test sets it back to 0 to reach the
        // login screen.
        Constants.ID = 1;
    }

    private void openExamTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, "exam");
    }

    private void pickSubject(int position) {
        // The grid lives in the latest shown dialog, and the looper is idled after the click so
        // the paper lists have reloaded.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_test_dialog);
        grid.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    private List<String> rows(int listId) {
        ListView list = main.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Each row is built through the adapter's getView, so items count even when they are not
        // laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_test_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void keepsThePickedSubjectForTheHomeAndItsLists() {
        openExamTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Three subjects; position 1 is stored as subjectid 2, and its only paper is the 英语四级 mock
        // exam.
        assertEquals(3, ((GridView) dialog.findViewById(R.id.gv_test_dialog)).getCount());
        pickSubject(1);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("试卷----英语四级模拟卷"), rows(R.id.lv_test_hot));
        assertEquals("2", SPCacheUtils.getString(main, "subjectid"));

        // the next start asks no more and shows the kept subject; its paper list is that subject's
        openExamTab();
        // No shown dialog holding the subject grid may still be showing on the second start.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown.findViewById(R.id.gv_test_dialog) != null);
        }
        assertEquals(Arrays.asList("试卷----英语四级模拟卷"), rows(R.id.lv_test_new));
        // This entry opens the list under dropDownMenu, which holds the kept subject's single
        // paper.
        click(main.findViewById(R.id.iv_examination));
        RecyclerView list = main.findViewById(R.id.dropDownMenu).findViewById(R.id.rv_content);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void switchesTheSubjectAndOpensAPaper() {
        openExamTab();
        pickSubject(0);
        // Each hot row joins the paper's kind and name with ----; subject 0 has five, one of each
        // kind.
        assertEquals(Arrays.asList("试卷----Java 基础测试", "练习题库----Java 题库", "闯关----Java 闯关",
                "定时试卷----Java 期中考试", "考试套餐----Java 考试套餐"), rows(R.id.lv_test_hot));

        click(main.findViewById(R.id.ll_text_qihuan));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // Opened again by its button, the picker can be cancelled, unlike on first start.
        assertTrue(shadowOf(again).isCancelable());
        pickSubject(1);
        assertEquals(Arrays.asList("试卷----英语四级模拟卷"), rows(R.id.lv_test_hot));

        ListView hot = main.findViewById(R.id.lv_test_hot);
        hot.performItemClick(null, 0, 0);
        Intent details = started(main, TestDetailsActivity.class);
        assertEquals(502, details.getIntExtra("memberPaperId", 0));
        // With ID back to 0, the same row leads to LoginPageActivity instead of the paper.
        Constants.ID = 0;
        hot.performItemClick(null, 0, 0);
        started(main, LoginPageActivity.class);
    }
}

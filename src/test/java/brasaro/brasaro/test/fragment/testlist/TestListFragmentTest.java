/*
 * Opens the paper list of one kind from the main activity's exam menu and checks what the list
 * inside dropDownMenu shows. It covers paging by an upward pull, narrowing by subject, kind, price
 * and member tags, clearing, sorting, and the intent a paper's row starts. openList must run first
 * in each test, since it sets main and root, which the other helpers read.
 */
package brasaro.brasaro.test.fragment.testlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.menu;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paper list of one kind, opened from the exam tab: pages, menus and a paper's details. */
@RunWith(RobolectricTestRunner.class)
public class TestListFragmentTest {

    private MainActivity main;
    private View root;
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    /** Opens the exam tab, picks 计算机 and taps an entry of the tab. */
    private void openList(int entryId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, "exam");
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_test_dialog)).performItemClick(null, 0, 0);
        main.findViewById(entryId).performClick();
        // Runs what the entry's click left pending on the main looper, so the list fragment and
        // its dropDownMenu exist before root is looked up.
        shadowOf(getMainLooper()).idle();
        root = main.findViewById(R.id.dropDownMenu);
    }

    /**
     * Lays the RecyclerView out again on each call, so rows read after a filter or a page reflect
     * the adapter's latest data.
     */
    private RecyclerView list() {
        return layout((RecyclerView) root.findViewById(R.id.rv_content));
    }

    private List<String> titles() {
        return rows(list(), R.id.tv_title_test);
    }

    private void tag(int flowId, int position) {
        ((ViewGroup) root.findViewById(flowId)).getChildAt(position).performClick();
    }

    private void pick(int listId, int position) {
        ((ListView) root.findViewById(listId)).performItemClick(null, position, position);
    }

    @Test
    public void pagesAPaperKindAndOpensAPaper() {
        JsonArray papers = server.data().getAsJsonArray("papers");
        // Ten copies of the first paper, ids 600 to 609, are added so that, as asserted below, the
        // kind holds 11 papers: a first page of 10 and one more after the pull.
        for (int i = 0; i < 10; i++) {
            JsonObject p = papers.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", 600 + i);
            p.addProperty("name", "模拟卷 " + i);
            p.addProperty("joinNum", i);
            papers.add(p);
        }
        openList(R.id.iv_examination);
        assertEquals(10, titles().size());
        assertEquals("试卷--Java 基础测试", titles().get(0));
        pull(root.findViewById(R.id.easylayout), -800);
        assertEquals(11, titles().size());
        assertEquals("试卷--模拟卷 9", titles().get(10));

        list().getChildAt(10).performClick();
        Intent started = started(main, TestDetailsActivity.class);
        // The 11th row is 模拟卷 9, whose id 600 + 9 = 609 travels as memberPaperId.
        assertEquals(609, started.getIntExtra("memberPaperId", 0));
    }

    @Test
    public void narrowsBySubjectKindPriceAndSorts() {
        openList(R.id.iv_topic_libray);
        assertEquals(Arrays.asList("练习题库--Java 题库"), titles());
        pick(R.id.lv_profession, 2);
        assertEquals(0, titles().size());
        // Picking profession 1 after 2 restores the single row, so a subject pick replaces the
        // earlier one.
        pick(R.id.lv_profession, 1);
        assertEquals(Arrays.asList("练习题库--Java 题库"), titles());

        // a paper type of 试卷, then 试卷 tapped off: no kind and no paper type is left
        tag(R.id.tfl_type, 0);
        tag(R.id.tfl_price, 1);
        tag(R.id.tfl_type, 0);
        assertEquals(View.GONE, root.findViewById(R.id.tfl_price).getVisibility());
        root.findViewById(R.id.btn_determine).performClick();
        // With no kind left, determine lists 6 papers, not only the one 题库 row the list opened
        // with.
        assertEquals(6, titles().size());

        // another kind, then paid papers only; clearing lifts every filter
        ((ViewGroup) root.findViewById(R.id.tfl_type)).getChildAt(3).performClick();
        ((ViewGroup) root.findViewById(R.id.tfl_teacher)).getChildAt(1).performClick();
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("考试套餐--Java 考试套餐"), titles());
        tag(R.id.tfl_member, 2);
        root.findViewById(R.id.btn_clear).performClick();
        assertEquals(6, titles().size());
        // After clear, the first member tag is checked again, though tag 2 was picked before.
        assertTrue(((Checkable) ((ViewGroup) root.findViewById(R.id.tfl_member)).getChildAt(0)).isChecked());
        pick(R.id.mLvSort, 4);
        assertEquals(Arrays.asList("试卷--Java 基础测试", "练习题库--Java 题库", "闯关--Java 闯关",
                "定时试卷--Java 期中考试", "考试套餐--Java 考试套餐", "定时试卷--Java 期末考试"), titles());
    }
}

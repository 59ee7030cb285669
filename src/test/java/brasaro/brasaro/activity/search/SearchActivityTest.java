/*
 * Opens SearchActivity with a search extra naming the kind (course, test, infomation or clazz),
 * against a stub backend as user 1. A search starts from the search button, a hot word in
 * ll_flowlayout, a history row, or the keyboard's search action. rows() idles the main looper and
 * then lays out the RecyclerView so posted results are bound before the rows are counted. History
 * is stored through GreenDao, listed per kind, and deleted one entry at a time or all at once.
 */
package brasaro.brasaro.activity.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.infodetail.InfoDetailActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search of courses, papers, news and classes: hot words, results that open, history per kind. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void eachKindFindsAndOpensItsResults() {
        // Each entry holds the kind, the keyword, the details screen, the extra key and the
        // expected value. The value's type matters, since assertEquals on objects compares a
        // String "102" and an Integer 502 with equals.
        Object[][] kinds = {
                {"course", "Python", CourseDetailsActivity.class, "key_free", "102"},
                {"test", "英语", TestDetailsActivity.class, "memberPaperId", 502},
                {"infomation", "单词", InfoDetailActivity.class, "id", 2},
                {"clazz", "英语", ClassDetailActivity.class, "classId", 402}};
        for (Object[] kind : kinds) {
            SearchActivity search = open((String) kind[0]);
            // Hot words are present as soon as the screen opens, before any search.
            assertTrue(((ViewGroup) search.findViewById(R.id.ll_flowlayout)).getChildCount() > 0);
            search.etSearch.setText((String) kind[1]);
            search.findViewById(R.id.rl_search_click).performClick();
            RecyclerView rows = rows(search);
            assertEquals(1, rows.getAdapter().getItemCount());
            // Tapping the only result starts that kind's details screen.
            rows.getChildAt(0).performClick();
            Intent details = started(search, (Class<?>) kind[2]);
            assertEquals(kind[4], details.getExtras().get((String) kind[3]));
        }
    }

    @Test
    public void searchesAreKeptPerKindUntilCleared() {
        SearchActivity search = open("course");
        search.etSearch.setText("Java");
        search.findViewById(R.id.rl_search_click).performClick();
        TextView hot = (TextView) ((ViewGroup) search.findViewById(R.id.ll_flowlayout)).getChildAt(0);
        // A hot word fills the search field with its text and searches, adding a second course
        // search to the history.
        hot.performClick();
        assertEquals(hot.getText().toString(), search.etSearch.getText().toString());
        assertEquals(1, rows(search).getAdapter().getItemCount());
        assertEquals(1, rows(search).getItemDecorationCount()); // one divider however many searches

        // Reopening the same kind shows the saved searches, the most recent at row 0.
        search = open("course");
        ListView history = (ListView) search.findViewById(R.id.lv_search);
        assertEquals("Java", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_Search)).getText().toString());
        assertEquals(3, history.getAdapter().getCount()); // two searches and the hidden last row
        // A kind with no searches yet has only the extra row, so history is kept per kind.
        assertEquals(1, ((ListView) open("infomation").findViewById(R.id.lv_search)).getAdapter().getCount());

        // Tapping a history row refills the field and searches again, this time returning two
        // rows.
        history.performItemClick(null, 0, 0);
        assertEquals("Java", search.etSearch.getText().toString());
        assertEquals(2, rows(search).getAdapter().getItemCount());

        search = open("course");
        history = (ListView) search.findViewById(R.id.lv_search);
        history.getAdapter().getView(0, null, history).findViewById(R.id.iv_delet_singular).performClick();
        // Deleting one of the two saved course searches leaves one entry in the store.
        assertEquals(1, GreenDaoManager.getInstance().getSession().getSearchEntityDao().count());
        search.findViewById(R.id.iv_all_delet).performClick();
        assertEquals(0, GreenDaoManager.getInstance().getSession().getSearchEntityDao().count());
        // After clearing, only the extra row remains.
        assertEquals(1, ((ListView) open("course").findViewById(R.id.lv_search)).getAdapter().getCount());
    }

    @Test
    public void emptyKeywordFindsAllAndAnUnknownOneNothing() {
        SearchActivity search = open("course");
        // The keyboard search action with an empty field searches with an empty keyword, which
        // returns nine courses.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(9, rows(search).getAdapter().getItemCount()); // every course but the classes

        search.etSearch.setText("不存在的课");
        search.findViewById(R.id.rl_search_click).performClick();
        // With no results the list is hidden and the no-results text is shown.
        assertEquals(View.GONE, search.findViewById(R.id.rv_content).getVisibility());
        assertEquals("没有相关搜索", ((TextView) search.findViewById(R.id.tv_no_text_search)).getText().toString());
    }

    private static SearchActivity open(String kind) {
        // The kind travels as the string extra search.
        return Screens.open(SearchActivity.class, new Intent().putExtra("search", kind));
    }

    private static RecyclerView rows(SearchActivity search) {
        // Idling first delivers results posted to the main looper, and layout then binds their
        // rows.
        shadowOf(getMainLooper()).idle();
        return layout((RecyclerView) search.findViewById(R.id.rv_content));
    }
}

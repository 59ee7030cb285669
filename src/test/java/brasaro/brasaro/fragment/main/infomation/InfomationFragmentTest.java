/*
 * Checks InfomationFragment inside MainActivity, reached through the sector menu entry named info,
 * against the stub backend started in setUp. The single test reads the first row's title before
 * and after choosing a sort, then opens that row and checks the id it sends. rows idles the main
 * looper before laying out the list, so the fragment's reply is bound when the rows are read.
 */
package brasaro.brasaro.fragment.main.infomation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.infodetail.InfoDetailActivity;
import brasaro.brasaro.support.Backend;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.fragment;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.menu;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news list, reached from the main screen's sector menu: newest first, sorted on demand, rows open. */
@RunWith(RobolectricTestRunner.class)
public class InfomationFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void listsSortsAndOpensNews() {
        MainActivity main = open(MainActivity.class, new Intent());
        menu(main, "info");
        View news = fragment(main, InfomationFragment.class).getView();

        RecyclerView rows = rows(news);
        // Five news items, with the newest one first.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("英语四级听力技巧", title(rows));

        ViewGroup dropDown = (ViewGroup) news.findViewById(R.id.dropDownMenu);
        ((ViewGroup) dropDown.getChildAt(0)).getChildAt(1).performClick(); // 排序
        // The sort list sits deep inside the drop-down menu's content view. These child indexes
        // follow that layout, so any change to the menu's structure breaks this lookup.
        ListView sorts = (ListView) ((ViewGroup) ((ViewGroup) dropDown.getChildAt(2)).getChildAt(2)).getChildAt(1)
                .findViewById(R.id.mLvSort);
        sorts.performItemClick(null, 1, 1); // 点击量倒序
        // Fetched again after the sort so the rows read are the reloaded ones.
        rows = rows(news);
        assertEquals("如何高效背单词", title(rows));

        rows.getChildAt(0).performClick();
        Intent detail = started(main, InfoDetailActivity.class);
        // The top row after sorting has id 2, passed as the int extra id.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    private static RecyclerView rows(View news) {
        shadowOf(getMainLooper()).idle();
        return layout((RecyclerView) news.findViewById(R.id.rv_content));
    }

    private static String title(RecyclerView rows) {
        return text(rows.getChildAt(0), R.id.tv_title);
    }
}

package brasaro.brasaro.fragment.main.infomation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.infodetail.InfoDetailActivity;
import brasaro.brasaro.support.Backend;

import static android.os.Looper.getMainLooper;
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.top_sector_menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick(); // opens the fan
        menu.getChildAt(menu.getChildCount() - 2).performClick(); // "info"
        shadowOf(getMainLooper()).idle();
        View news = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InfomationFragment).findFirst().get().getView();

        RecyclerView rows = rows(news);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("英语四级听力技巧", title(rows));

        ViewGroup dropDown = (ViewGroup) news.findViewById(R.id.dropDownMenu);
        ((ViewGroup) dropDown.getChildAt(0)).getChildAt(1).performClick(); // 排序
        ListView sorts = (ListView) ((ViewGroup) ((ViewGroup) dropDown.getChildAt(2)).getChildAt(2)).getChildAt(1)
                .findViewById(R.id.mLvSort);
        sorts.performItemClick(null, 1, 1); // 点击量倒序
        rows = rows(news);
        assertEquals("如何高效背单词", title(rows));

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    private static RecyclerView rows(View news) {
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) news.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static String title(RecyclerView rows) {
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}

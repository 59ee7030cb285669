/*
 * Robolectric tests of ClassListActivity, run against replies from the stubbed backend. The first
 * test enters from MainActivity's class menu and reorders the list through the order popup of tab
 * 2. It then narrows the list with a subject tag that tab 0 shows in the same popup, and checks
 * that tapping a row starts ClassDetailActivity with that class's id. The second test enlarges the
 * courses data and checks that a pull-up grows the list from one page of 10 to all 14. Every title
 * check goes through titles, which first drains the main looper.
 */
package brasaro.brasaro.clazz.activity.classlist;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.menu;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The class list: reached from the main sector menu, filtered by subject and order, paged. */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {

    /**
     * Idling the main looper first delivers the replies queued there; reading the rows before that
     * could return the list as it stood before the last tap.
     */
    private static List<String> titles(ClassListActivity activity) {
        shadowOf(getMainLooper()).idle();
        return rows(activity.findViewById(R.id.rl_class), R.id.tv_class_list_title);
    }

    @Test
    public void sectorMenuOpensTheListWhichFiltersAndOpensAClass() {
        startWithRepliesOnMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, "class");
        ClassListActivity activity = next(main, ClassListActivity.class);
        assertEquals(Arrays.asList("Java 就业班", "英语提升班", "Python 训练营"), titles(activity));

        TabLayout tabs = activity.findViewById(R.id.tl_class);
        tabs.getTabAt(2).select();
        // The order list lives in the popup window opened by selecting the tab. Item 3 of that
        // list returns the same three classes in reverse order, as the next assertion shows.
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) panel.findViewById(R.id.lv_order)).performItemClick(null, 3, 3);
        assertEquals(Arrays.asList("Python 训练营", "英语提升班", "Java 就业班"), titles(activity));

        // Tab 0 fills the same popup content, still held in panel, with subject groups. The tag
        // flow of the second group is taken, and its first tag leaves only one class.
        tabs.getTabAt(0).select();
        texts(panel);
        ViewGroup languages = ((RecyclerView) panel.findViewById(R.id.rv_major)).getChildAt(1).findViewById(R.id.item_tf);
        click(languages.getChildAt(0));
        assertEquals(Arrays.asList("英语提升班"), titles(activity));

        click(((RecyclerView) activity.findViewById(R.id.rl_class)).getChildAt(0));
        // After filtering, the only remaining row is the class with id 402, which travels in the
        // classId extra.
        assertEquals(402, started(activity, ClassDetailActivity.class).getIntExtra("classId", 0));
    }

    @Test
    public void loadsTheNextPageWhenPulledUp() {
        // Each copy is a deep copy of the current last course, so setting courseId changes only
        // the new entry. Ids 901 to 911 bring the 3 seeded courses up to 14.
        JsonArray courses = startWithRepliesOnMainLooper().data().getAsJsonArray("courses");
        for (int id = 901; id <= 911; id++) {
            JsonObject c = courses.get(courses.size() - 1).getAsJsonObject().deepCopy();
            c.addProperty("courseId", id);
            courses.add(c);
        }
        ClassListActivity activity = Robolectric.buildActivity(ClassListActivity.class).setup().get();
        assertEquals(10, titles(activity).size());
        // A negative distance drags upward; the page loaded next holds the remaining 4 of the 14
        // courses.
        pull(activity.findViewById(R.id.easylayout), -800);
        assertEquals(14, titles(activity).size());
    }
}

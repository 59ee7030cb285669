package brasaro.brasaro.clazz.activity.classlist;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;

import static brasaro.brasaro.clazz.ClassScreens.click;
import static brasaro.brasaro.clazz.ClassScreens.pullUp;
import static brasaro.brasaro.clazz.ClassScreens.start;
import static brasaro.brasaro.clazz.ClassScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The class list: reached from the main sector menu, filtered by subject and order, paged. */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {

    private static List<String> titles(ClassListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rl_class);
        texts(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_class_list_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void sectorMenuOpensTheListWhichFiltersAndOpensAClass() {
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = main.findViewById(R.id.top_sector_menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(menu.getChildCount() - 3).performClick();
        ClassListActivity activity = Robolectric.buildActivity(ClassListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Java 就业班", "英语提升班", "Python 训练营"), titles(activity));

        TabLayout tabs = activity.findViewById(R.id.tl_class);
        tabs.getTabAt(2).select();
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) panel.findViewById(R.id.lv_order)).performItemClick(null, 3, 3);
        assertEquals(Arrays.asList("Python 训练营", "英语提升班", "Java 就业班"), titles(activity));

        tabs.getTabAt(0).select();
        texts(panel);
        ViewGroup languages = ((RecyclerView) panel.findViewById(R.id.rv_major)).getChildAt(1).findViewById(R.id.item_tf);
        click(languages.getChildAt(0));
        assertEquals(Arrays.asList("英语提升班"), titles(activity));

        click(((RecyclerView) activity.findViewById(R.id.rl_class)).getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(402, detail.getIntExtra("classId", 0));
    }

    @Test
    public void loadsTheNextPageWhenPulledUp() {
        JsonArray courses = start().data().getAsJsonArray("courses");
        for (int id = 901; id <= 911; id++) {
            JsonObject c = courses.get(courses.size() - 1).getAsJsonObject().deepCopy();
            c.addProperty("courseId", id);
            courses.add(c);
        }
        ClassListActivity activity = Robolectric.buildActivity(ClassListActivity.class).setup().get();
        assertEquals(10, titles(activity).size());
        pullUp(activity.findViewById(R.id.easylayout));
        assertEquals(14, titles(activity).size());
    }
}

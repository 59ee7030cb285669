/*
 * Checks the home tab's recommend page built from the stub backend. The page is a RecyclerView of
 * sections: the first child holds the banner, and each later child has a title and an inner list
 * of items. setUp turns on the class live, class group and exam switches in Constants, and the
 * page reads them when it is built. Any change to a switch therefore has to come before a
 * MainActivity is created. sections idles the main looper before reading, and title and item index
 * the sections by child position.
 */
package brasaro.brasaro.fragment.main.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.fragment.main.course.CourseFragment;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's recommend page: its sections from homePageData, what each item opens, "more". */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @Before
    public void setUp() {
        // The returned Server goes unused because these tests only read the backend's default
        // data.
        Backend.start();
        // as SplashActivity copies them from the server's serviceSwitch
        Constants.CLASS_LIVE_SWITCH = Constants.ON;
        Constants.CLASS_GROUP_SWITCH = Constants.ON;
        Constants.EXAM_SWITCH = Constants.ON;
    }

    @Test
    public void recommendationsOpenTheirDetailsAndMoreJumpsToItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = sections(main);
        // Five children: the banner at index 0 and the four titled sections at 1 to 4.
        assertEquals(5, sections.getChildCount());
        assertEquals("精品课程", title(sections, 1));
        assertEquals("热门班级", title(sections, 2));
        assertEquals("直播课堂", title(sections, 3));
        assertEquals("考试中心", title(sections, 4));

        // the banner: a course, a class (its id an int) and a live course
        List<Intent> opened = new ArrayList<>();
        // The banner's first child holds one view per page. Each page is clicked and the next
        // started activity recorded, so the checks hold whatever order the pages come in.
        ViewGroup pages = (ViewGroup) ((ViewGroup) sections.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity());
        }
        assertTrue(opened.stream().anyMatch(it -> it.getComponent().getClassName().equals(ClassDetailActivity.class.getName())
                && it.getIntExtra("classId", 0) == 401));
        assertTrue(opened.stream().anyMatch(it -> "201".equals(it.getStringExtra("key_free"))
                && it.getIntExtra("key_zhibo", 0) == 1));

        item(sections, 1, 0).performClick();
        Intent course = started(main, CourseDetailsActivity.class);
        assertEquals("101", course.getStringExtra("key_free"));
        item(sections, 2, 0).performClick();
        // A class item sends classId as an int extra, 401 here.
        assertEquals(401, shadowOf(main).getNextStartedActivity().getIntExtra("classId", 0));

        // The more link of the course section selects the course radio button and shows
        // CourseFragment.
        click(sections.getChildAt(1).findViewById(R.id.tv_item_more));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_course)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CourseFragment && f.isVisible()));
    }

    @Test
    public void examSectionNeedsItsSwitchAndAUserToOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = sections(main);
        // With no user id set, the exam item only shows the login toast.
        item(sections, 4, 0).performClick();
        assertEquals("请您登陆后再进行操作哦~", ShadowToast.getTextOfLatestToast());

        // A nonzero ID counts as a user, and the same item then opens TestDetailsActivity with a
        // positive memberPaperId.
        Constants.ID = 1;
        item(sections, 4, 0).performClick();
        Intent paper = started(main, TestDetailsActivity.class);
        assertTrue(paper.getIntExtra("memberPaperId", 0) > 0);

        // The switch is read when the page is built, so a new MainActivity is needed; without the
        // exam section, four children remain.
        Constants.EXAM_SWITCH = Constants.OFF;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, sections(main).getChildCount());
    }

    private static RecyclerView sections(MainActivity main) {
        // Idles the main looper first so replies posted to it are bound before the views are read.
        shadowOf(getMainLooper()).idle();
        return layout((RecyclerView) main.findViewById(R.id.rv_recommend_view));
    }

    private static String title(RecyclerView sections, int section) {
        return text(sections.getChildAt(section), R.id.tv_item_name);
    }

    private static View item(RecyclerView sections, int section, int item) {
        return ((RecyclerView) sections.getChildAt(section).findViewById(R.id.rv_item_recommend)).getChildAt(item);
    }
}

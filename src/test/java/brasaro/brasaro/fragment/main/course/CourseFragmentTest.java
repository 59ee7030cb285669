/*
 * Drives the main screen's course tab in Robolectric against the stub backend that setUp starts,
 * and checks what the list shows and what a row opens. Each test first calls openTab, which builds
 * a fresh MainActivity, clicks one tab and keeps the drop-down menu view as root. The other
 * helpers all read from or click inside root, so openTab must run before any of them. The tests
 * cover paging with a pull to load more, the live and package types, and narrowing by subject,
 * sort, teacher, member, status and price.
 */
package brasaro.brasaro.fragment.main.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.support.Backend;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course tab lists the backend's courses page by page and narrows them by its menus. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    /**
     * The stub backend from setUp; a test edits its data() before openTab so the first load
     * already sees the change.
     */
    private Server server;
    private MainActivity main;
    private View root;

    /**
     * The activity is rebuilt on every call, and root is looked up only after the tab is clicked,
     * so it belongs to the tab just shown.
     */
    private void openTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        root = main.findViewById(R.id.dropDownMenu);
    }

    private RecyclerView list() {
        return layout((RecyclerView) root.findViewById(R.id.rv_content));
    }

    private List<String> names() {
        return rows(list(), R.id.tv_course_name);
    }

    /**
     * Clicks the child at this position inside a tag flow; a tag only takes effect once
     * btn_determine is clicked, except the subject's child tags, which narrow the list at once.
     */
    private void tag(int flowId, int position) {
        ((ViewGroup) root.findViewById(flowId)).getChildAt(position).performClick();
    }

    /**
     * performItemClick with a null view passes the position as both position and id, which is what
     * the list's item listener receives.
     */
    private void pick(int listId, int position) {
        ListView list = root.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void browsesPagesAndOpensACourse() {
        JsonArray courses = server.data().getAsJsonArray("courses");
        // Eight copies of the fifth course, with ids 110 to 117, push the total past one page: the
        // first load shows 10, a pull up adds the last 3 for 13, and copy 加课 7 ends at index 12.
        for (int i = 0; i < 8; i++) {
            JsonObject c = courses.get(4).getAsJsonObject().deepCopy();
            c.addProperty("courseId", 110 + i);
            c.addProperty("courseName", "加课 " + i);
            courses.add(c);
        }
        openTab(R.id.rb_course);
        assertEquals(10, names().size());
        assertEquals("Java 入门", names().get(0));
        // A negative drag pulls the list up, which asks for the next page.
        pull(root.findViewById(R.id.easylayout), -800);
        assertEquals(13, names().size());
        assertEquals("加课 7", names().get(12));

        // The second row opens course details with its id as the key_free string and 0 in
        // key_zhibo; a live row sends 1 instead.
        list().getChildAt(1).performClick();
        Intent started = started(main, CourseDetailsActivity.class);
        assertEquals("102", started.getStringExtra("key_free"));
        assertEquals(0, started.getIntExtra("key_zhibo", -1));
    }

    @Test
    public void opensLivesAndPackages() {
        openTab(R.id.rb_live);
        assertEquals(Arrays.asList("Java 直播答疑", "英语口语直播课"), names());
        list().getChildAt(0).performClick();
        Intent live = started(main, CourseDetailsActivity.class);
        assertEquals(1, live.getIntExtra("key_zhibo", 0));

        // The third type tag, confirmed, switches the list to packages, and their rows open
        // KpointDetailsActivity rather than course details.
        tag(R.id.tfl_type, 2);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("编程全家桶", "外语套餐"), names());
        list().getChildAt(1).performClick();
        Intent pack = started(main, KpointDetailsActivity.class);
        assertEquals("302", pack.getStringExtra("key_free"));
    }

    @Test
    public void filtersBySubjectTeacherAndSort() {
        openTab(R.id.rb_course);
        pick(R.id.mLvCourse, 2);
        tag(R.id.mLvCourse_son, 1);
        assertEquals(Arrays.asList("日语五十音"), names());
        // Going back to subject 0 leaves the child tag flow empty.
        pick(R.id.mLvCourse, 0);
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.mLvCourse_son)).getChildCount());
        // Sort option 4 reorders all five courses that remain after the subject filter is dropped.
        pick(R.id.mLvSort, 4);
        assertEquals(Arrays.asList("网络工程师实战", "Python 数据分析", "英语四级词汇", "Java 入门", "日语五十音"), names());

        // 刘老师 is the third teacher tag: the filter sends his id, not the tag's position
        tag(R.id.tfl_teacher, 2);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("网络工程师实战"), names());
        // 清空 drops the teacher and the course type, and shows 全部 members and every status again;
        // 免费 keeps the free ones of any type
        tag(R.id.tfl_member, 1);
        tag(R.id.tfl_type, 0);
        root.findViewById(R.id.btn_clear).performClick();
        assertTrue(((Checkable) ((ViewGroup) root.findViewById(R.id.tfl_member)).getChildAt(0)).isChecked());
        // After clear the status flow holds its 3 tags again.
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.tfl_status)).getChildCount());
        tag(R.id.tfl_price, 0);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("Java 入门", "日语五十音", "Java 直播答疑"), names());
        root.findViewById(R.id.btn_clear).performClick();
        root.findViewById(R.id.btn_determine).performClick();
        // With every filter cleared, the list is back to 9 rows.
        assertEquals(9, names().size());
    }
}

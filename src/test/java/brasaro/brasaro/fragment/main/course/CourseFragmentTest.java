package brasaro.brasaro.fragment.main.course;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.support.Backend;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course tab lists the backend's courses page by page and narrows them by its menus. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    private Server server;
    private MainActivity main;
    private View root;

    private void openTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idle();
        root = main.findViewById(R.id.dropDownMenu);
    }

    private RecyclerView list() {
        RecyclerView list = root.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    private List<String> names() {
        RecyclerView list = list();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_course_name)).getText().toString());
        }
        return out;
    }

    private void tag(int flowId, int position) {
        ((ViewGroup) root.findViewById(flowId)).getChildAt(position).performClick();
    }

    private void pick(int listId, int position) {
        ListView list = root.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    /** Drags the list up past its end, as a user asks for the next page. */
    private void pullUp() {
        View layout = root.findViewById(R.id.easylayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 500, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void browsesPagesAndOpensACourse() {
        JsonArray courses = server.data().getAsJsonArray("courses");
        for (int i = 0; i < 8; i++) {
            JsonObject c = courses.get(4).getAsJsonObject().deepCopy();
            c.addProperty("courseId", 110 + i);
            c.addProperty("courseName", "加课 " + i);
            courses.add(c);
        }
        openTab(R.id.rb_course);
        assertEquals(10, names().size());
        assertEquals("Java 入门", names().get(0));
        pullUp();
        assertEquals(13, names().size());
        assertEquals("加课 7", names().get(12));

        list().getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("key_free"));
        assertEquals(0, started.getIntExtra("key_zhibo", -1));
    }

    @Test
    public void opensLivesAndPackages() {
        openTab(R.id.rb_live);
        assertEquals(Arrays.asList("Java 直播答疑", "英语口语直播课"), names());
        list().getChildAt(0).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("key_zhibo", 0));

        tag(R.id.tfl_type, 2);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("编程全家桶", "外语套餐"), names());
        list().getChildAt(1).performClick();
        Intent pack = shadowOf(main).getNextStartedActivity();
        assertEquals(KpointDetailsActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("302", pack.getStringExtra("key_free"));
    }

    @Test
    public void filtersBySubjectTeacherAndSort() {
        openTab(R.id.rb_course);
        pick(R.id.mLvCourse, 2);
        tag(R.id.mLvCourse_son, 1);
        assertEquals(Arrays.asList("日语五十音"), names());
        pick(R.id.mLvCourse, 0);
        pick(R.id.mLvSort, 4);
        assertEquals(Arrays.asList("网络工程师实战", "Python 数据分析", "英语四级词汇", "Java 入门", "日语五十音"), names());

        // 刘老师 is the third teacher tag: the filter sends his id, not the tag's position
        tag(R.id.tfl_teacher, 2);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("网络工程师实战"), names());
        // 清空 drops the teacher and the course type; 免费 keeps the free ones of any type
        root.findViewById(R.id.btn_clear).performClick();
        tag(R.id.tfl_price, 0);
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(Arrays.asList("Java 入门", "日语五十音", "Java 直播答疑"), names());
        root.findViewById(R.id.btn_clear).performClick();
        root.findViewById(R.id.btn_determine).performClick();
        assertEquals(9, names().size());
    }
}

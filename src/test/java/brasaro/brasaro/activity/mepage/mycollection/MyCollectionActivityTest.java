package brasaro.brasaro.activity.mepage.mycollection;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites: courses and papers are listed by type, opened and removed (questions: QuestionInfoActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private Server server;
    private MyCollectionActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(int menuItem) {
        activity.findViewById(R.id.tv_right).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuItem).performClick();
        idle();
    }

    private void click(int position, int child) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(child).performClick();
        idle();
    }

    private boolean favourite(String kind, int id) {
        return server.data().getAsJsonArray("favorites").toString().contains("\"kind\":\"" + kind + "\",\"otherId\":" + id);
    }

    @Test
    public void removesACourseAndAPaper() {
        click(0, R.id.ll_course);
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra("key_free"));
        click(0, R.id.tv_cancel_collection);
        assertTrue(!favourite("course", 102));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_course_none).getVisibility());
        assertEquals("暂时没有课程哦~~", ((TextView) activity.findViewById(R.id.tt_course_none)).getText().toString());

        show(R.id.id_examination_menu);
        assertEquals("试卷", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course_none).getVisibility());
        click(0, R.id.tv_cancel_collection);
        assertTrue(!favourite("paper", 502));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_course_none).getVisibility());
        assertTrue(favourite("course", 201));
    }
}

/*
 * Opens the favourites screen as user 1 and drives it through its list rows and its type menu. It
 * checks the started intents and, via Backend.holds(table, user, type, id), the stub's favorites
 * store. show() taps the tv_right header to open a popup and then taps the chosen item in the
 * latest popup window, so it relies on that popup being the most recent one shown.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites: courses and papers are listed by type, opened and removed (questions: QuestionInfoActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private MyCollectionActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
        activity = Screens.open(MyCollectionActivity.class, new Intent());
    }

    private void show(int menuItem) {
        Screens.click(activity.findViewById(R.id.tv_right));
        // The menu lives in a PopupWindow, not in the activity's views, so it is reached through
        // the application shadow's latest popup.
        Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuItem));
    }

    private void click(int position, int child) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        // Taps a child view of the row at the given adapter position. This fails with a null error
        // if that row is not bound.
        Screens.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(child));
    }

    @Test
    public void removesACourseAndAPaper() {
        click(0, R.id.ll_course);
        // The course id reaches the details screen as a string extra under key_free.
        assertEquals("102", started(activity, CourseDetailsActivity.class).getStringExtra("key_free"));
        click(0, R.id.tv_cancel_collection);
        // Removing the only favourite course deletes it on the server and shows the placeholder
        // with its empty-course text.
        assertFalse(holds("favorites", 1, "course", 102));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_course_none).getVisibility());
        assertEquals("暂时没有课程哦~~", ((TextView) activity.findViewById(R.id.tt_course_none)).getText().toString());

        // Switching to papers relabels the header and hides the placeholder, because user 1 has a
        // favourite paper.
        show(R.id.id_examination_menu);
        assertEquals("试卷", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course_none).getVisibility());
        click(0, R.id.tv_cancel_collection);
        assertFalse(holds("favorites", 1, "paper", 502));
        // Removing paper 502 empties that list too, so the placeholder returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_course_none).getVisibility());
        // The favourite held under course 201 survives both removals, so each removal touches only
        // the tapped entry.
        assertTrue(holds("favorites", 1, "course", 201));
    }
}

/*
 * Tests FreeFragment, the home page's list of free courses or packages, which has one instance per
 * type found by its type argument. setUp adds twelve free COURSE entries, ids 900 to 911, to the
 * stub backend before MainActivity is built, so the first load already sees them. It also turns on
 * the package switch so a PACKAGE list exists. page finds an instance among the home fragments'
 * children. pull drags its easylayout and then lays it out again, so each check reads rows after a
 * refresh or a load-more.
 */
package brasaro.brasaro.fragment.main.home.free;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Backend.row;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's free lists: pages of the server's free courses, pull to refresh, load more. */
@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {
    private MainActivity main;
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        JsonArray courses = server.data().getAsJsonArray("courses");
        // Together with the backend's other free courses these make 14: 10 on the first page and 4
        // on the next.
        for (int i = 0; i < 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("courseId", 900 + i);
            c.addProperty("courseName", "免费课 " + i);
            c.addProperty("sellType", "COURSE");
            c.addProperty("currentPrice", 0.0);
            c.addProperty("addTime", "2023-01-01 10:00:00");
            courses.add(c);
        }
        // Set before MainActivity is built so the PACKAGE list is created.
        Constants.PACKEG_SWITTCH = Constants.ON;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pagesLoadMoreAndRefresh() {
        View free = page("COURSE");
        RecyclerView rows = (RecyclerView) free.findViewById(R.id.rv_free_view);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("日语五十音", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());

        pull(free, -800);
        assertEquals(14, rows.getAdapter().getItemCount());
        pull(free, -800); // the last page turned load-more off
        assertEquals(14, rows.getAdapter().getItemCount());
        // A positive drag refreshes, dropping back to the first page of 10.
        pull(free, 800);
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        // The first row is the course with id 105, sent as the key_free string.
        assertEquals("105", shadowOf(main).getNextStartedActivity().getStringExtra("key_free"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        View free = page("COURSE");
        JsonArray courses = server.data().getAsJsonArray("courses");
        // the backend fails (answers 500) while the second page loads
        server.data().addProperty("courses", "down");
        pull(free, -800);
        // The same array is restored, so the next pull must ask for the second page again; 14 rows
        // show it was not skipped.
        server.data().add("courses", courses);
        pull(free, -800);
        assertEquals(14, ((RecyclerView) free.findViewById(R.id.rv_free_view)).getAdapter().getItemCount());
    }

    @Test
    public void emptyListSaysWhatIsMissing() {
        View free = page("PACKAGE");
        // No package is free at first, so the empty view shows the message for this type.
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_course_none).getVisibility());
        assertEquals("暂时没有免费套餐呦~~", ((TextView) free.findViewById(R.id.tt_course_none)).getText().toString());

        // Package 301 is made free on the backend; after a refresh the empty view hides, and its
        // row opens KpointDetailsActivity.
        row("courses", "courseId", 301).addProperty("currentPrice", 0.0);
        pull(free, 800);
        assertEquals(View.GONE, free.findViewById(R.id.ll_course_none).getVisibility());
        ((RecyclerView) free.findViewById(R.id.rv_free_view)).getChildAt(0).performClick();
        started(main, KpointDetailsActivity.class);
    }

    /** The laid-out view of the home page's free list of this type. */
    private View page(String type) {
        // Searches two levels down, because the FreeFragments live in the child managers of the
        // activity's fragments.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof FreeFragment && type.equals(f.getArguments().getString("type"))) {
                    return layout(f.getView());
                }
            }
        }
        throw new AssertionError("no free list " + type);
    }

    /** A finger drags the list by dy pixels (down > 0 refreshes, up < 0 loads more). */
    private static void pull(View free, int dy) {
        Screens.pull(free.findViewById(R.id.easylayout), dy);
        layout(free);
    }
}

package brasaro.brasaro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.fragment.course.coursecatalog.CourseCatalogFragment;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's PDF and text lessons open in the material viewer. */
@RunWith(RobolectricTestRunner.class)
public class LoadPDFActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void opensPdfAndTextLessons() {
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("key_free", "101")).setup().get();
        shadowOf(getMainLooper()).idle();
        ExpandableListView catalog = null;
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCatalogFragment) {
                catalog = (ExpandableListView) f.getView().findViewById(R.id.elv_catalog);
            }
        }
        WebView pdf = tap(course, catalog, 0, 1); // 课程讲义
        assertEquals(Constants.MAIN_URL + "/static/inxweb/generic/web/viewer.html?file=" + Constants.MAIN_URL
                + "/upload/java/handout.pdf", shadowOf(pdf).getLastLoadedUrl());
        WebView text = tap(course, catalog, 1, 0); // 变量与类型
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("强类型"));
    }

    private static WebView tap(CourseDetailsActivity course, ExpandableListView catalog, int chapter, int lesson) {
        int row = catalog.getFlatListPosition(ExpandableListView.getPackedPositionForChild(chapter, lesson));
        catalog.performItemClick(null, row, 0);
        shadowOf(getMainLooper()).idle();
        Intent material = shadowOf(course).getNextStartedActivity();
        assertEquals(LoadPDFActivity.class.getName(), material.getComponent().getClassName());
        return (WebView) Robolectric.buildActivity(LoadPDFActivity.class, material).setup().get().findViewById(R.id.webview);
    }
}

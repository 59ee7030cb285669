/*
 * Launches the first-run guide against the stub backend. Its pager must show the three pages the
 * server returns, and confirming the permission dialog must request storage and camera access. The
 * start button, hidden at first, must open school choice and record in SPCacheUtils that the guide
 * is done. The main looper is idled once after setup so the answer to the page request binds the
 * pager.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.SPCacheUtils;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide: the server's pages, the permission dialog, the start button. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // the guide binds its pager after asking for the pages: answers come through the main looper
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void pagesAskForPermissionsAndTheLastOneStartsSchoolChoice() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_login_determine).performClick();
        // The three permissions are expected in exactly this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(shadowOf(guide).getLastRequestedPermission().requestedPermissions));

        View start = guide.findViewById(R.id.btn_start_main);
        // The start button stays hidden until the last page is reached; index 2 is the third of
        // the three pages.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        start.performClick();
        assertEquals(SearchSchoolInActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(SPCacheUtils.getBoolean(guide, GuideActivity.START_MAIN));
    }
}

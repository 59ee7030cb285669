/*
 * Runs the Java pass-through from the paper's details screen into PassThroughActivity, one level
 * per activity instance. It reuses PractiseActivityTest's details, show and pick helpers to reach
 * pages and choose options. A level ends in an AlertDialog whose positive button hands the level
 * in. In this test a pass finishes the level and starts the next one, and a loss finishes it and
 * starts nothing.
 */
package brasaro.brasaro.test.activity.passthrough;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.text;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.details;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.pick;
import static brasaro.brasaro.test.activity.practise.PractiseActivityTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Java pass-through (paper 504): levels [1, 12], [2, 13], [14], all single choice. */
@RunWith(RobolectricTestRunner.class)
public class PassThroughActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    private static PassThroughActivity open(Intent intent) {
        return Screens.open(PassThroughActivity.class, intent);
    }

    /** Picks option n of the page on show. */
    private static void answer(PassThroughActivity activity, int n) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // show reselects the current page only to get its fragment; pick then clicks option n,
        // with 0 being A.
        pick(show(pager, pager.getCurrentItem()), n);
    }

    /** Confirms the level's end dialog, which hands the level in. */
    private static String confirm() {
        // Only the latest dialog is read, so this must follow the pick that ends the level. The
        // message is read before the click, which hands the level in.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    @Test
    public void passingALevelOpensTheNextAndALostLevelStays() {
        TestDetailsActivity details = details(504, R.id.bt_test_buy);
        assertEquals("立即闯关", text(details.getWindow().getDecorView(), R.id.bt_test_buy));
        // The click on the buy view started the first level; this intent is kept and used again
        // after the lost level.
        Intent intent = shadowOf(details).getNextStartedActivity();
        PassThroughActivity level = open(intent);
        assertEquals("第1/3关", text(level.getWindow().getDecorView(), R.id.tv_pt_number));
        answer(level, 0);
        // A pick moves the pager on by itself, to page 1 after the first of the level's two
        // questions.
        assertEquals(1, ((ViewPager) level.findViewById(R.id.vp_content)).getCurrentItem());
        answer(level, 0);
        assertTrue(confirm().startsWith("闯关成功"));
        assertTrue(level.isFinishing());
        level = open(shadowOf(level).getNextStartedActivity());
        assertEquals("第2/3关", text(level.getWindow().getDecorView(), R.id.tv_pt_number));

        // question 2 right (C), then a wrong pick on the level's last question (13, right is B)
        answer(level, 2);
        answer(level, 0);
        assertTrue(confirm().startsWith("闯关失败"));
        assertTrue(level.isFinishing());
        assertNull(shadowOf(level).getNextStartedActivity());
        // The intent that opened level 1 now opens level 2, so the level shown comes from progress
        // already passed, not from the intent.
        level = open(intent);
        assertEquals("第2/3关", text(level.getWindow().getDecorView(), R.id.tv_pt_number));
    }
}

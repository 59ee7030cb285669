/*
 * Fills the card number and password fields of the redeem screen as user 1, taps submit and
 * returns the latest toast. Success is confirmed in three ways: the stub's purchases store grants
 * course 104, MainActivity starts and the screen finishes.
 */
package brasaro.brasaro.activity.mepage.mycoursecard;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Redeeming a course card opens its course to the user; a used, mistyped or empty card is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseCardActivityTest {
    private MyCourseCardActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
        activity = Robolectric.buildActivity(MyCourseCardActivity.class).setup().get();
    }

    /**
     * getTextOfLatestToast returns the newest toast of the whole test, so an attempt that shows no
     * toast would return the previous attempt's text.
     */
    private String redeem(String card, String password) {
        ((EditText) activity.findViewById(R.id.et_course_card)).setText(card);
        ((EditText) activity.findViewById(R.id.et_pwd_course)).setText(password);
        click(activity.findViewById(R.id.bt_course_card));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void redeemsAValidCard() {
        assertEquals("激活成功", redeem("CARD1001", "123456"));
        // Redeeming CARD1001 grants course 104 to user 1.
        assertTrue(holds("purchases", 1, "course", 104));
        started(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesUsedMistypedAndEmptyCards() {
        // A password of a single space counts as empty, so the input is trimmed before the
        // emptiness check.
        assertEquals("课程卡或密码不能为空", redeem("CARD1001", " "));
        assertEquals("卡号或密码错误", redeem("CARD1001", "000000"));
        // CARD1002 with its own password is refused because it was already used, and no other
        // check rejects it first.
        assertEquals("该课程卡已被使用", redeem("CARD1002", "654321"));
        // None of the refused attempts grants the course or closes the screen.
        assertFalse(holds("purchases", 1, "course", 104));
        assertFalse(activity.isFinishing());
    }
}

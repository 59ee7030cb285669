/*
 * Opens course detail screens as different users and checks the title, price, tabs and bottom
 * button, the hand-off to checkout, favourites, the share switch, comments and the redirect for
 * guests. A last test checks that a destroyed screen doesn't disturb a later purchase. setUp
 * starts the backend with user 1 logged in. open replaces details with a fresh screen for a course
 * id, with the live flag 0, and price reads only the bottom bar. Course 104 costs 49.0 and user 1
 * hasn't bought it, 103 is bought and 101 is free.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baijiahulian.player.BJPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.buynowtwo.Checkout;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.mepage.mycollection.MyCollectionActivity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Backend.holds;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.tap;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's details: what it shows, buying, favourites, sharing and comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    private CourseDetailsActivity details;

    private void open(int courseId) {
        details = Screens.open(CourseDetailsActivity.class,
                new Intent().putExtra("key_free", String.valueOf(courseId)).putExtra("key_zhibo", 0));
    }

    /** The course's own price, in the bottom bar (recommended courses show theirs above it). */
    private String price() {
        return text(details.findViewById(R.id.rl_bottom_course), R.id.tv_course_price);
    }

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void showsACourseAndLeadsToBuyingIt() {
        open(104);
        assertEquals("课程详情", text(details, R.id.tv_title));
        assertEquals("英语四级词汇", text(details, R.id.tv_course_title));
        assertEquals("49.0", price());
        TabLayout tabs = details.findViewById(R.id.course_tablayout);
        assertEquals("介绍", tabs.getTabAt(0).getText());
        assertEquals("评论", tabs.getTabAt(2).getText());
        assertEquals("立即购买", text(details, R.id.bt_course_buy));
        click(details.findViewById(R.id.bt_course_buy));
        // The checkout gets the course as a Serializable BuyBean extra carrying the course id and
        // teacher name, and started checks which screen the intent targets.
        BuyDataCourseAndClassEntity buy = (BuyDataCourseAndClassEntity) started(details, CourseBuyActivity.class).getSerializableExtra("BuyBean");
        assertEquals(104, buy.getFirstBuyBean().getCourseId());
        assertEquals("陈老师", buy.getFirstBuyBean().getTeacherName());

        // bought: watched at once from the first lesson; free: the same, priced 免费
        open(103);
        assertEquals("立即观看", text(details, R.id.bt_course_buy));
        click(details.findViewById(R.id.bt_course_buy));
        // For a bought course the button plays the first lesson in place, and the BaiJiaYun view
        // receives that lesson's video id.
        assertEquals(3300021L, ((BJPlayerView) details.findViewById(R.id.BaiJiavideoView)).getVideoId());
        open(101);
        assertEquals("免费", price());
        assertEquals("立即观看", text(details, R.id.bt_course_buy));
    }

    @Test
    public void favouritesAndUnfavourites() {
        open(104);
        click(details.findViewById(R.id.iv_collection));
        // holds reads the server's favorites table directly, so this checks the server side and
        // not just the icon.
        assertTrue(holds("favorites", 1, "course", 104));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = Screens.open(MyCollectionActivity.class, new Intent()).findViewById(R.id.rv_content);
        // The favourites list, opened separately, reads from the same server and shows the course
        // by name.
        assertTrue(rows(list, R.id.tv_collection_name).contains("英语四级词汇"));

        click(details.findViewById(R.id.iv_collection));
        // A second tap on the same screen removes the favourite, so the screen toggles from the
        // state it remembers.
        assertFalse(holds("favorites", 1, "course", 104));
        // reopened, the page knows it is no favourite: the next tap adds it again
        open(104);
        click(details.findViewById(R.id.iv_collection));
        assertTrue(holds("favorites", 1, "course", 104));
    }

    @Test
    public void sharesAsTheSwitchAllows() {
        open(104);
        // The switch is read when the icon is tapped, so setting it after open still takes effect.
        Constants.APP_SHARE_SWITCH = "OFF";
        click(details.findViewById(R.id.iv_share));
        assertEquals("暂缓开通", ShadowToast.getTextOfLatestToast());
        // With sharing off, only the toast appears and no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        Constants.APP_SHARE_SWITCH = "ON";
        click(details.findViewById(R.id.iv_share));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.core_share_wechat).performClick();
        // No WeChat app is installed on the test device, so choosing WeChat ends in the
        // not-installed toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsAndPostsComments() {
        open(101);
        ((ViewPager) details.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_course_comment).getVisibility());
        RecyclerView list = details.findViewById(R.id.rv_content);
        // Comments are listed newest first, which the post below relies on when it expects the new
        // comment at index 0.
        assertEquals(Arrays.asList("环境搭建那节很有用。", "讲得很清楚，适合入门。"), rows(list, R.id.tv_content_comment));

        click(details.findViewById(R.id.bt_comments));
        // An empty box is refused with a toast before any comment is added.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText box = details.findViewById(R.id.et_comments);
        box.setText("例子很实用");
        click(details.findViewById(R.id.bt_comments));
        // A successful post clears the box and refreshes the list, and the new entry carries the
        // logged-in user's name.
        assertEquals("", box.getText().toString());
        assertEquals(Arrays.asList("例子很实用", "环境搭建那节很有用。", "讲得很清楚，适合入门。"), rows(list, R.id.tv_content_comment));
        assertEquals("小明", rows(list, R.id.tv_name_comment).get(0));
        // the free course's bar, back under the other tabs, still offers to watch
        ((ViewPager) details.findViewById(R.id.viewpage_fragment)).setCurrentItem(0);
        assertEquals("立即观看", text(details, R.id.bt_course_buy));
    }

    @Test
    public void sendsGuestsToLogIn() {
        Constants.ID = 0;
        open(104);
        for (int id : new int[]{R.id.bt_course_buy, R.id.iv_collection, R.id.iv_share, R.id.playVideostart}) {
            click(details.findViewById(id));
            // Each of the four controls sends a guest to the school search screen with NEW_TASK
            // and CLEAR_TASK, which replaces the whole task with that screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(details, SearchSchoolInActivity.class).getFlags());
        }
        ((EditText) details.findViewById(R.id.et_comments)).setText("想评论");
        click(details.findViewById(R.id.bt_comments));
        // Posting a comment as a guest leads to the same screen, even with text typed.
        started(details, SearchSchoolInActivity.class);
        // None of the guest taps wrote a favourite for user 1.
        assertFalse(holds("favorites", 1, "course", 104));
    }

    @Test
    public void aClosedScreenStaysQuietWhenACourseIsBought() {
        Constants.ID = 3;
        // Builds a details screen and takes it through pause, stop and destroy before any
        // purchase. Buying another course afterwards must still reach the success toast while this
        // dead screen stays quiet.
        Robolectric.buildActivity(CourseDetailsActivity.class, new Intent().putExtra("key_free", "103")).setup().pause().stop().destroy();
        CourseBuyActivity buy = Checkout.checkout("104");
        tap(buy.findViewById(R.id.bt_buy));
        // User 3's balance covers 104, so this is the confirm button of the balance popup, which
        // pays at once without Alipay.
        shadowOf(buy.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}

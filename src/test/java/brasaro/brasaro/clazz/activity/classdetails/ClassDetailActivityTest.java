/*
 * Opens class 401 through Screens.openClass with replies on the main looper. It does so first as a
 * guest, then as signed-in user 3, then as user 1, who has bought the class. Tabs are found by
 * their label text and tapped through the label's parent, and texts() gathers the strings shown
 * under a view. The tests check that buying hands a serialized BuyDataCourseAndClassEntity to
 * CourseBuyActivity, and that a bought class's catalogue opens lessons, papers and sign-in.
 */
package brasaro.brasaro.clazz.activity.classdetails;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.clazz.activity.classsign.ClassSignActivity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;

import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.find;
import static brasaro.brasaro.support.Screens.openClass;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A class's details, bought or not: its tabs, buying (bargaining: ExtractCourseDetailsTest), and studying a bought class. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    @Before
    public void setUp() {
        startWithRepliesOnMainLooper();
    }

    @Test
    public void showsAClassNotBoughtAndHandsItToThePurchase() {
        ClassDetailActivity guest = openClass(401);
        // With no one signed in, buying leads to SearchSchoolInActivity instead of the purchase.
        click(guest.findViewById(R.id.btn_buy));
        started(guest, SearchSchoolInActivity.class);

        signIn(3, "王芳");
        ClassDetailActivity activity = openClass(401);
        View screen = activity.getWindow().getDecorView();
        // a tab fills its page when it is first shown
        click((View) find(screen, "班级老师").getParent());
        // The teachers tab is shown first so that its page is filled too before texts are
        // gathered.
        click((View) find(screen, "班级目录").getParent());
        assertTrue(texts(screen).containsAll(Arrays.asList("Java 就业班", "¥299.0", "立即购买",
                "班级介绍", "班级目录", "班级老师", "班级评价", "王老师", "陈老师", "老师很负责。", "项目很实用。")));
        View evaluation = (View) find(screen, "项目很实用。").getParent();
        // The second evaluation's row shows a rating of 4.
        assertEquals(4f, ((RatingBar) evaluation.findViewById(R.id.ratingbar)).getRating(), 0);
        ((ExpandableListView) activity.findViewById(R.id.elv_content)).expandGroup(0);
        List<String> texts = texts(screen);
        assertTrue(texts.contains("试听"));
        // The class is not bought, so an expanded chapter offers a trial and no start-study label.
        assertFalse(texts.contains("开始学习"));

        click(activity.findViewById(R.id.btn_buy));
        BuyDataCourseAndClassEntity buy = (BuyDataCourseAndClassEntity) started(activity, CourseBuyActivity.class)
                .getSerializableExtra("BuyBean");
        // The purchase is typed CLASS_BUY at the class price, with teacher names joined by a comma
        // and no space.
        assertEquals("CLASS_BUY", buy.getType());
        assertEquals(401, buy.getFirstBuyBean().getCourseId());
        assertEquals(299.0, buy.getFirstBuyBean().getCurrentPrice(), 0);
        assertEquals("王老师,陈老师", buy.getFirstBuyBean().getTeacherName());
    }

    @Test
    public void studiesABoughtClass() {
        signIn(1, "小明");
        ClassDetailActivity activity = openClass(401);
        View screen = activity.getWindow().getDecorView();
        click((View) find(screen, "班级证书").getParent());
        click((View) find(screen, "班级目录").getParent());
        List<String> texts = texts(screen);
        // A bought class swaps the introduction tab for a certificates tab, which states the
        // sign-in rule.
        assertTrue(texts.containsAll(Arrays.asList("班级目录", "班级老师", "班级评价", "班级证书", "签到 5 次以上可申请证书")));
        assertFalse(texts.contains("班级介绍"));
        ExpandableListView content = activity.findViewById(R.id.elv_content);
        content.expandGroup(0);
        texts = texts(screen);
        assertTrue(texts.containsAll(Arrays.asList("第一章 环境搭建", "安装 JDK", "开始学习")));
        assertFalse(texts.contains("试听"));
        click((View) find(screen, "安装 JDK").getParent());
        Intent lesson = started(activity, CourseDetailsActivity.class);
        // A lesson opens with its id as the string extra key_free and key_zhibo set to 0.
        assertEquals("101", lesson.getStringExtra("key_free"));
        assertEquals(0, lesson.getIntExtra("key_zhibo", -1));
        // Group 3 is clicked by its flat list position. It opens paper 501 rather than expanding.
        content.performItemClick(null, content.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3)), 3);
        assertEquals(501, started(activity, TestDetailsActivity.class).getIntExtra("memberPaperId", 0));
        click(activity.findViewById(R.id.iv_class_sign));
        // The sign-in icon passes the class id as classId.
        assertEquals(401, started(activity, ClassSignActivity.class).getIntExtra("classId", 0));

        click(activity.findViewById(R.id.tv_class_break));
        assertTrue(texts(screen).containsAll(Arrays.asList("班级讨论", "班级圈")));
        // The discussion view shows its two tabs and hides the bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_in).getVisibility());
    }
}

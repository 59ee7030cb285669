/*
 * Opens package 301 on the package details screen. The introduction, price and second tab must
 * come from the server, and the course list must hold two courses, each leading to that course's
 * details. The buy button must hand a purchase bean for the package to the buy screen. The main
 * looper is drained after setup so the server's answers reach the views before anything is read.
 */
package brasaro.brasaro.activity.kpointdetails;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A package's details list the courses it holds, each opening its own details, and sell it. */
@RunWith(RobolectricTestRunner.class)
public class KpointDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void showsThePackageAndItsCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KpointDetailsActivity.class)
                .putExtra("key_free", "301").putExtra("key_zhibo", 0);
        KpointDetailsActivity details = Robolectric.buildActivity(KpointDetailsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("套餐目录", ((TabLayout) details.findViewById(R.id.details_tablayout)).getTabAt(1).getText());
        assertEquals("Python 与网络两门课打包。", ((TextView) details.findViewById(R.id.tv_introduce_course)).getText().toString().trim());
        assertEquals("199.0", ((TextView) details.findViewById(R.id.tv_course_price)).getText().toString());

        ListView courses = details.findViewById(R.id.lv_kpoint);
        assertEquals(2, courses.getCount());
        // getView with a null convertView inflates a fresh row for position 1, so its course name
        // can be read without laying out the list.
        TextView name = courses.getAdapter().getView(1, null, courses).findViewById(R.id.courseName);
        assertEquals("网络工程师实战", name.getText().toString());
        // Clicking position 1 must open the details of course 103, the second course in the
        // package.
        courses.performItemClick(null, 1, 1);
        Intent course = started(details, CourseDetailsActivity.class);
        assertEquals("103", course.getStringExtra("key_free"));

        details.findViewById(R.id.bt_course_buy).performClick();
        // The buy click queues its own intent, taken here from the activity shadow.
        Intent buy = shadowOf(details).getNextStartedActivity();
        BuyDataCourseAndClassEntity bean = (BuyDataCourseAndClassEntity) buy.getSerializableExtra("BuyBean");
        assertEquals(301, bean.getFirstBuyBean().getCourseId());
        // The bean carries the package id rather than a course id, and the teachers as one
        // comma-separated string.
        assertEquals("陈老师,刘老师", bean.getFirstBuyBean().getTeacherName());
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());
    }
}

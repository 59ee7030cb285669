/*
 * Opens package 507 as student 1 and checks its three papers, including the question count of the
 * bank. Before purchase, opening a paper only shows a toast. The test then records a purchase
 * straight in the store and posts the pay screen's event from another thread. Once the price shows
 * the reload has happened, the bank opens as a practice and paper 501 opens as an answer sheet.
 */
package brasaro.brasaro.test.activity.testdetails;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.practise.PractiseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Java exam package (paper 507: papers 501, 503, 504), as the student. */
@RunWith(RobolectricTestRunner.class)
public class PackageContentsTest {
    /**
     * The backend's JSON store. The test writes a purchase into it directly.
     */
    private JsonObject data;

    @Before
    public void setUp() {
        data = Backend.start().data();
        Constants.ID = 1;
    }

    private static TestDetailsActivity open() {
        // The package is passed as an int extra, not as a string.
        return Screens.open(TestDetailsActivity.class, new Intent().putExtra("memberPaperId", 507));
    }

    /** Row n of the package's paper list. */
    private static View row(TestDetailsActivity details, int n) {
        ListView list = details.findViewById(R.id.lv_content_test);
        // The adapter builds a fresh row with no view to reuse, so no list layout is needed.
        return list.getAdapter().getView(n, null, list);
    }

    @Test
    public void listsThePackagesPapersAndOpensThemOnceBought() throws Exception {
        TestDetailsActivity details = open();
        assertEquals(3, ((ListView) details.findViewById(R.id.lv_content_test)).getAdapter().getCount());
        assertEquals("Java 基础测试", text(row(details, 0), R.id.tv_title_test_content));
        assertEquals("Java 题库", text(row(details, 1), R.id.tv_title_test_content));
        assertEquals("共7道题目", text(row(details, 1), R.id.tv_content_test_topic));
        assertEquals("Java 闯关", text(row(details, 2), R.id.tv_title_test_content));
        click(row(details, 1).findViewById(R.id.ll_test_content_apdater));
        // Without a purchase, clicking a paper shows a toast and starts no activity.
        assertEquals("请购买套餐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", 1);
        purchase.addProperty("kind", "paper");
        purchase.addProperty("otherId", 507);
        // The purchase is written to the store, so the next load of the details sees the package
        // as bought.
        data.getAsJsonArray("purchases").add(purchase);
        // paid: the pay screen's event reaches the open details on an EventBus thread, answers the main looper
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // The event is posted from a new thread and joined, so the post has finished before the
        // test waits on the main looper.
        Thread pay = new Thread(() -> EventBus.getDefault().post(new MessageEvent(Constants.REQUESTDATA, "payzf")));
        pay.start();
        pay.join();
        // await polls until the price reads ¥29.0, which shows the details were loaded again after
        // the event.
        await(() -> text(details, R.id.tv_test_price).equals("¥29.0"));
        click(row(details, 1).findViewById(R.id.ll_test_content_apdater));
        PractiseActivity practice = next(details, PractiseActivity.class);
        assertEquals("/7", text(practice.getWindow().getDecorView(), R.id.tv_question_count));
        // the exam paper after the practice opens as a paper, not as a timed one
        click(row(details, 0).findViewById(R.id.ll_test_content_apdater));
        assertEquals("/8", text(next(details, AnswerActivity.class), R.id.tv_question_count));
    }
}

/*
 * Drives the exam news path in the main activity under Robolectric: the exam section's 全部 entry
 * opens the news list, its first row opens that article, and the back button returns to the list.
 * Each step checks which fragment is shown and what its views hold, so the counts and titles
 * asserted rest on the backend data started before each test.
 */
package brasaro.brasaro.test.fragment.infomationlist;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.test.infomationdetail.InfomationDetailFragment;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.open;
import static brasaro.brasaro.support.Screens.shown;
import static brasaro.brasaro.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam news: from the exam tab's 全部 to the list of articles and one article. */
@RunWith(RobolectricTestRunner.class)
public class InfomationListFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void listsTheExamNewsAndOpensAnArticle() {
        MainActivity activity = open(MainActivity.class, new Intent());
        activity.jumpToFragment("TEST");
        // Runs whatever the fragment switch left pending on the main looper, so the exam section
        // is in place before its 全部 entry is clicked.
        shadowOf(getMainLooper()).idle();
        click(activity.findViewById(R.id.ll_all_test));
        Fragment list = shown(activity);
        assertTrue(list instanceof InfomationListFragment);
        assertEquals("考试资讯", text(list.getView(), R.id.tv_center));
        RecyclerView rows = list.getView().findViewById(R.id.rv_content);
        // RecyclerView binds no rows before a layout pass; without it,
        // findViewHolderForAdapterPosition below returns null.
        layout(rows);
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会计从业资格考试改革解读", text(first, R.id.tv_title));

        click(first);
        Fragment article = shown(activity);
        assertTrue(article instanceof InfomationDetailFragment);
        assertEquals("会计从业资格考试改革解读", text(article.getView(), R.id.tv_info_title));
        WebView content = article.getView().findViewById(R.id.wv_content);
        // The shadow records only loadDataWithBaseURL calls, so this holds only while the article
        // body is loaded as HTML data rather than by URL.
        assertEquals("<p>考试科目调整说明。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        // back returns to the list, each article once
        click(article.getView().findViewById(R.id.iv_back));
        assertTrue(shown(activity) instanceof InfomationListFragment);
        // The list shown after back still has 5 rows; had the return added the 5 articles again,
        // the count would be 10.
        assertEquals(5, ((RecyclerView) shown(activity).getView().findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }
}

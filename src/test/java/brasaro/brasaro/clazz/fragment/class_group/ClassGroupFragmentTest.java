/*
 * Robolectric test of ClassGroupFragment in the detail screen of class 401, as user 1. It reads
 * the first two post rows, newest first, with user 1's post second and holding one image. It then
 * likes the newest post through its count, opens that post, and follows each fab_more menu entry
 * to the activity it starts.
 */
package brasaro.brasaro.clazz.fragment.class_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.RelatedToMeActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.activity.publish.PublishActivity;
import brasaro.brasaro.clazz.activity.publishdetail.PublishDetailActivity;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.fragment;
import static brasaro.brasaro.support.Screens.openClass;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;

/** The class circle: its posts with their images, liking one and where its menu leads. */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupFragmentTest {

    @Test
    public void showsThePostsAndLikesOne() {
        Server server = startWithRepliesOnMainLooper();
        signIn(1, "小明");
        ClassDetailActivity activity = openClass(401);
        View circle = fragment(activity, ClassGroupFragment.class).getView();
        RecyclerView posts = circle.findViewById(R.id.rv_content);
        texts(posts);
        View latest = posts.getChildAt(0);
        View mine = posts.getChildAt(1);
        assertEquals("分享一份学习笔记。", ((TextView) latest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("今天完成了第一个 Java 项目！", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        // The image list of user 1's post has one child, for its single image.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_images)).getChildCount());

        TextView likes = latest.findViewById(R.id.tv_support_num);
        click(likes);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The rows are read again after liking, because the list is redrawn with the new count.
        texts(posts);
        assertEquals("(1)", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_support_num)).getText().toString());
        assertEquals(4, server.data().getAsJsonArray("likes").size());

        click(posts.getChildAt(0));
        // The newest post, shown first in the list, has id 2.
        assertEquals(2, started(activity, PublishDetailActivity.class).getIntExtra("id", 0));
        click(circle.findViewById(R.id.fab_more));
        // fab_more shows the menu panel ll_popup; publishing from it passes the class id 401 on to
        // PublishActivity.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.ll_popup).getVisibility());
        click(circle.findViewById(R.id.tv_publish));
        assertEquals(401, started(activity, PublishActivity.class).getIntExtra("classId", 0));
        // The menu is opened again before its related-to-me entry is pressed, and that entry
        // starts RelatedToMeActivity.
        click(circle.findViewById(R.id.fab_more));
        click(circle.findViewById(R.id.tv_relation));
        started(activity, RelatedToMeActivity.class);
    }
}

/*
 * Robolectric tests of PublishDetailActivity, opened directly with the post id in the id extra and
 * run against the stubbed backend. The first test, as user 1 on post 1, likes the post, is refused
 * an empty comment, and answers 李华's comment by tapping it. It also opens the first image in
 * BigImageActivity, and checks the stored like and reply in the server data. The second test gives
 * post 2 eleven extra comments and checks that a pull-up loads the one the first page left out and
 * then ends the loading state.
 */
package brasaro.brasaro.clazz.activity.publishdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.BigImageActivity;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.find;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A circle post: its comments and replies, liking it, answering a comment, a picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishDetailActivityTest {

    @Test
    public void theAuthorLikesRepliesAndViewsAPicture() {
        Server server = startWithRepliesOnMainLooper();
        signIn(1, "小明");
        PublishDetailActivity activity = Robolectric.buildActivity(PublishDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("今天完成了第一个 Java 项目！", "(2)",
                "李华回复:一起加油！", "小明回复李华:谢谢！")));

        // The like count is found by its text. Liking raises (2) to (3), and the newest like
        // record carries user 1.
        click(find(screen, "(2)"));
        assertTrue(texts(screen).contains("(3)"));
        JsonArray likes = server.data().getAsJsonArray("likes");
        assertEquals(1, likes.get(likes.size() - 1).getAsJsonObject().get("userId").getAsInt());

        click(activity.findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        click(find(screen, "李华回复:一起加油！"));
        EditText comment = activity.findViewById(R.id.et_comment);
        assertEquals("回复李华", comment.getHint().toString());
        comment.setText("不客气");
        click(activity.findViewById(R.id.tv_send));
        JsonArray comments = server.data().getAsJsonArray("comments");
        JsonObject reply = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals(6, reply.get("pCommentId").getAsInt());
        assertEquals(12, reply.get("type").getAsInt());
        assertTrue(texts(screen).contains("小明回复李华:不客气"));

        RecyclerView images = activity.findViewById(R.id.rv_images);
        click(images.getChildAt(0));
        Intent big = started(activity, BigImageActivity.class);
        assertEquals("/images/circle/1.png", big.getStringExtra("image"));
        // The started intent is replayed to build the full-screen activity, which finishes when
        // its image is tapped.
        BigImageActivity picture = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        click(picture.findViewById(R.id.big_image));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void loadsTheNextPageOfCommentsAndEndsTheLoading() {
        JsonArray comments = startWithRepliesOnMainLooper().data().getAsJsonArray("comments");
        for (int i = 0; i < 11; i++) {
            // The copies of comment 5 get ids 100 to 110 and otherId 2, which places them under
            // post 2, the post opened below.
            JsonObject c = comments.get(5).getAsJsonObject().deepCopy();
            c.addProperty("commentId", 100 + i);
            c.addProperty("otherId", 2);
            comments.add(c);
        }
        PublishDetailActivity activity = Robolectric.buildActivity(PublishDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        texts(list);
        // Ten comments fill the first page, and the list holds one more child besides them.
        assertEquals(1 + 10, list.getChildCount());
        EasyRefreshLayout easylayout = activity.findViewById(R.id.easylayout);
        pull(easylayout, -800);
        texts(list);
        // The pull-up brings in the eleventh copy. isLoading returning false shows that the
        // load-more state was closed afterwards.
        assertEquals(1 + 11, list.getChildCount());
        assertFalse(easylayout.isLoading());
    }
}

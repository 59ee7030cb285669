/*
 * Robolectric tests of PublishActivity, opened as user 1 through openPublish from the circle menu
 * of class 401. The first test checks that a post without images is refused, then feeds two files
 * back as the ImageGridActivity result and publishes them with text. It follows the stored post
 * through the server's circles array, the uploaded bytes read back over HTTP, the detail screen,
 * the 我的发表 filter, deletion and a refreshing pull. The second test picks one image, then takes one
 * photo, and checks that both stay in the grid.
 */
package brasaro.brasaro.clazz.activity.publish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.fragment.class_group.ClassGroupFragment;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.fragment;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.openClass;
import static brasaro.brasaro.support.Screens.pull;
import static brasaro.brasaro.support.Screens.rows;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a circle post: picked images are compressed and uploaded with the text; the post then
 * stands among the user's own (我的发表), where its delete mark removes it, until a pull lists every
 * author's posts again.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    /**
     * Each test gets a fresh folder for its image files, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void publishesTextWithPickedImagesAndRefusesAPostWithout() throws Exception {
        Server server = startWithRepliesOnMainLooper();
        signIn(1, "小明");
        ClassDetailActivity detail = openClass(401);
        View circle = fragment(detail, ClassGroupFragment.class).getView();
        PublishActivity activity = openPublish(detail);
        JsonArray posts = server.data().getAsJsonArray("circles");

        click(activity.findViewById(R.id.tv_publish));
        assertEquals("您还没添加图片哦~", ShadowToast.getTextOfLatestToast());
        // The refused post leaves the 3 seeded circles unchanged.
        assertEquals(3, posts.size());

        File small = folder.newFile("small.jpg");
        Files.write(small.toPath(), new byte[2048]);
        File big = folder.newFile("big.png");
        // Seeded random pixels give the same noisy 400 by 400 PNG on every run. Noise keeps the
        // PNG large, so a shorter upload shows that the image was compressed before sending.
        BufferedImage noise = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(noise, "png", big);
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (File file : new File[]{small, big}) {
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            picked.add(item);
        }
        RecyclerView grid = activity.findViewById(R.id.rv_publish_img);
        texts(grid);
        // On the empty grid, the first cell opens the chooser popup. Its pictures entry starts
        // ImageGridActivity, and receiveResult hands back both files as if they had been picked
        // there.
        click(grid.getChildAt(0));
        View chooser = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        click(chooser.findViewById(R.id.tv_pictures));
        Intent pick = started(activity, ImageGridActivity.class);
        shadowOf(activity).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        texts(grid);
        // Three cells: the two picked images and the trailing cell that adds more images.
        assertEquals(3, grid.getChildCount());

        ((EditText) ((ViewGroup) activity.findViewById(R.id.afet_publish)).getChildAt(0)).setText("新作品");
        click(activity.findViewById(R.id.tv_publish));
        // Publishing runs asynchronously and ends by finishing the activity. Only then does the
        // new post appear at index 3, after the 3 seeded posts.
        await(activity::isFinishing);
        JsonObject post = posts.get(3).getAsJsonObject();
        assertEquals("新作品", post.get("words").getAsString());
        JsonArray images = post.getAsJsonArray("images");
        assertEquals(2, images.size());
        // Image paths are stored relative to the server, so the stub's host is prefixed to fetch
        // the uploaded bytes of the second image.
        byte[] uploaded = read("http://common.school.example" + images.get(1).getAsString());
        assertTrue(uploaded.length > 0 && uploaded.length < big.length());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("新作品"));

        // fab_more opens the circle menu, and tv_myPublish narrows the list to user 1's posts,
        // newest first.
        click(circle.findViewById(R.id.fab_more));
        click(circle.findViewById(R.id.tv_myPublish));
        RecyclerView mine = circle.findViewById(R.id.rv_content);
        assertEquals(Arrays.asList("新作品", "今天完成了第一个 Java 项目！"), rows(mine, R.id.tv_content));
        View delete = mine.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("今天完成了第一个 Java 项目！"), rows(mine, R.id.tv_content));
        // Deleting removes the record from the server as well, bringing the count back to 3.
        assertEquals(3, posts.size());

        // A downward pull of 800 refreshes the circle with every author's posts. The delete mark
        // is then hidden, even on the row that was listed in 我的发表.
        pull(circle.findViewById(R.id.easylayout), 800);
        assertEquals(Arrays.asList("分享一份学习笔记。", "今天完成了第一个 Java 项目！"), rows(mine, R.id.tv_content));
        assertEquals(View.GONE, mine.getChildAt(1).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void aPhotoTakenAfterPickingJoinsThePickedImages() throws Exception {
        startWithRepliesOnMainLooper();
        signIn(1, "小明");
        PublishActivity activity = openPublish(openClass(401));
        RecyclerView grid = activity.findViewById(R.id.rv_publish_img);
        // Each round presses the last grid cell, which adds images, then chooses pictures and, in
        // the second round, taking a photo. Each round answers the started ImageGridActivity with
        // one new empty file.
        for (int choice : new int[]{R.id.tv_pictures, R.id.tv_pat}) {
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(new ImageItem());
            result.get(0).path = folder.newFile().getPath();
            texts(grid);
            click(grid.getChildAt(grid.getChildCount() - 1));
            click(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice));
            shadowOf(activity).receiveResult(started(activity, ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS,
                    new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        }
        texts(grid);
        // Two images plus the adding cell: the photo joined the picked image instead of replacing
        // it.
        assertEquals(3, grid.getChildCount());
    }

    /** Opens the publish screen from the class circle's menu, as a user does. */
    private static PublishActivity openPublish(ClassDetailActivity detail) {
        View circle = fragment(detail, ClassGroupFragment.class).getView();
        click(circle.findViewById(R.id.fab_more));
        click(circle.findViewById(R.id.tv_publish));
        return next(detail, PublishActivity.class);
    }

    /**
     * Copies the stream in 8 KB chunks until read yields no more bytes; try-with-resources closes
     * the stream on every outcome.
     */
    private static byte[] read(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

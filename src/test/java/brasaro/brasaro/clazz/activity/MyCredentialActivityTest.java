/*
 * Signs in a user and opens the certificates screen and the related-to-me screen, with replies
 * delivered on the main looper. It checks the texts gathered from their view trees. The last test
 * builds each screen and destroys it right after create, then drains the main looper while an
 * RxJava error hook records errors, so replies arriving after destruction must raise nothing.
 */
package brasaro.brasaro.clazz.activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.meclazz.MeClassActivity;
import rx.plugins.RxJavaHooks;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My certificates, and what happened to my circle posts ("related to me"). */
@RunWith(RobolectricTestRunner.class)
public class MyCredentialActivityTest {

    @Test
    public void listsMyCertificatesOrSaysThereAreNone() {
        startWithRepliesOnMainLooper();
        signIn(1, "小明");
        MeClassActivity classes = Robolectric.buildActivity(MeClassActivity.class).setup().get();
        // The certificates screen is reached from the joined-classes screen's certificate link.
        click(classes.findViewById(R.id.tv_exist_credential));
        MyCredentialActivity mine = next(classes, MyCredentialActivity.class);
        assertFalse(texts(mine.getWindow().getDecorView()).contains("暂时没有证书哦~~"));
        // User 1 has one certificate, shown as a single row and without the empty text.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_me_credential)).getChildCount());

        // User 2 has no certificates, so the empty text appears.
        signIn(2, "李华");
        MyCredentialActivity none = Robolectric.buildActivity(MyCredentialActivity.class).setup().get();
        assertTrue(texts(none.getWindow().getDecorView()).contains("暂时没有证书哦~~"));
    }

    @Test
    public void listsWhatOthersDidToMyPosts() {
        startWithRepliesOnMainLooper();
        signIn(1, "小明");
        RelatedToMeActivity activity = Robolectric.buildActivity(RelatedToMeActivity.class).setup().get();
        List<String> texts = texts(activity.getWindow().getDecorView());
        // Each entry shows the other user's name and the action. A comment also shows its text.
        assertTrue(texts.containsAll(Arrays.asList("李华  评论", "一起加油！", "李华  点赞", "王芳  点赞")));
    }

    @Test
    public void aScreenClosedBeforeItsListArrivesStaysQuiet() {
        startWithRepliesOnMainLooper();
        signIn(1, "小明");
        List<Throwable> errors = new ArrayList<>();
        // The hook collects errors into the list instead of handing them to RxJava's default
        // handling.
        RxJavaHooks.setOnError(errors::add);
        // The screens are destroyed before the looper delivers their pending replies.
        Robolectric.buildActivity(MyCredentialActivity.class).create().destroy();
        Robolectric.buildActivity(RelatedToMeActivity.class).create().destroy();
        // Idling delivers those replies to the destroyed screens, and the list must stay empty.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.emptyList(), errors);
    }
}

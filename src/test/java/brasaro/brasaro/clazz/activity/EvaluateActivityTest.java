/*
 * Starts the stub backend with replies delivered on the main looper, signs in user 1, and opens
 * the details of class 401. From there it reaches EvaluateActivity through the view labelled with
 * the evaluate text. It checks the refusal of empty content, the character counter, the stored
 * comment, and that the evaluation is listed once the details screen resumes.
 */
package brasaro.brasaro.clazz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.find;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.started;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Evaluating a bought class, and the evaluation showing in the class's evaluations tab. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void evaluatesAClassAndSeesItListed() {
        Server server = startWithRepliesOnMainLooper();
        signIn(1, "小明");
        ActivityController<ClassDetailActivity> detail = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent().putExtra("classId", 401)).setup();
        View screen = detail.get().getWindow().getDecorView();
        // find() locates the view by its shown text, so the entry depends on that label.
        click(find(screen, "评价"));
        EvaluateActivity activity = next(detail.get(), EvaluateActivity.class);
        // The evaluate screen shows the class name between dashes.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("-----Java 就业班-----"));

        // Submitting with no content is refused, and the screen stays open.
        click(activity.findViewById(R.id.bt_submit_evaluate));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((RatingBar) activity.findViewById(R.id.rb_evaluate)).setRating(3);
        ((EditText) activity.findViewById(R.id.et_evaluate)).setText("讲得清楚");
        // The four-character text shows as 4 out of a 100 limit.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("4/100"));
        click(activity.findViewById(R.id.bt_submit_evaluate));
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JsonArray comments = server.data().getAsJsonArray("comments");
        JsonObject evaluation = comments.get(comments.size() - 1).getAsJsonObject();
        // Type 11 and otherId 401 tie the comment to the class.
        assertEquals(11, evaluation.get("type").getAsInt());
        assertEquals(401, evaluation.get("otherId").getAsInt());
        // A rating of 3 is stored as commentScore 6, so the stars are doubled on the way to the
        // server: 3 × 2 = 6.
        assertEquals(6, evaluation.get("commentScore").getAsInt());

        // Pausing and resuming makes the details screen show the new evaluation, whose rating bar
        // reads 3 again from the stored 6.
        detail.pause().resume();
        // The text's parent is the row that holds the rating bar.
        View row = (View) find(screen, "讲得清楚").getParent();
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0);
    }
}

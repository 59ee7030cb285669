package brasaro.brasaro.clazz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the class screens' tests share: the backend, a signed-in user and what a screen shows. */
public final class ClassScreens {

    private ClassScreens() {
    }

    /**
     * Starts the backend as Backend does, but hands replies to the main looper, as the network
     * does on a device: screens that ask before they build their lists need that order.
     */
    public static Server start() {
        Server server = Backend.start();
        RxJavaHooks.setOnIOScheduler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        return server;
    }

    /** Signs a user of the seed data in as the login screen leaves it. */
    public static void signIn(int userId, String name) {
        Constants.ID = userId;
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", userId);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_name", name);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_icon", "/images/user/" + userId + ".png");
    }

    /** The texts of the shown text views under root, in layout order, after a layout pass. */
    public static List<String> texts(View root) {
        shadowOf(getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The class's details as its student or visitor sees them, laid out. */
    public static ClassDetailActivity openClass(int classId) {
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent().putExtra("classId", classId)).setup().get();
        texts(activity.getWindow().getDecorView());
        return activity;
    }

    /** The activity that this one started last; it must be of the given type. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks a view and runs what the click queued on the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags a pull-to-load layout's content up, as a finger does to load the next page. */
    public static void pullUp(View layout) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {400, 380, 100, 100};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 10, ys[i], 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The fragment of this type that the activity shows, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown text view under root with this text, or null. */
    public static TextView find(View root, String text) {
        texts(root);
        return collect(root, new ArrayList<String>(), text);
    }

    private static TextView collect(View view, List<String> out, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(wanted)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = collect(((ViewGroup) view).getChildAt(i), out, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

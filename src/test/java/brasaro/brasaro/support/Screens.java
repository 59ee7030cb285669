package brasaro.brasaro.support;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rance.library.ButtonData;
import com.rance.library.SectorMenuButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: opening screens, tapping, following to the next screen and reading what shows. */
public final class Screens {

    private Screens() {
    }

    /** Builds the screen for the intent, as the system starts it, and runs what it queued. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The activity that this one started last; it must be of the given type. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that `from` started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** Clicks a view and runs what the click queued on the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a button that the app guards against fast repeated taps, as a user does a while after the last tap. */
    public static void tap(View view) {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        click(view);
    }

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Measures and lays the view out on a screen tall enough to show every row of its lists. */
    public static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 30000);
        return view;
    }

    /** The text of one view of each row that the list shows, laid out. */
    public static List<String> rows(RecyclerView list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** The texts of the shown text views under root, in layout order, after a layout pass. */
    public static List<String> texts(View root) {
        shadowOf(getMainLooper()).idle();
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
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

    /** A class's details as its student or visitor sees them, laid out. */
    public static ClassDetailActivity openClass(int classId) {
        ClassDetailActivity activity = open(ClassDetailActivity.class, new Intent().putExtra("classId", classId));
        texts(activity.getWindow().getDecorView());
        return activity;
    }

    /** A finger drags a pull-to-load layout's content by dy pixels: up (dy < 0) loads the next page, down refreshes. */
    public static void pull(View layout, int dy) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {5000, 5000 + dy / 2, 5000 + dy, 5000 + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 500, ys[i], 0));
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

    /** The page that the main screen shows in its content area. */
    public static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The names of the main screen's sector menu entries, in order. */
    public static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (ButtonData data : ((SectorMenuButton) main.findViewById(R.id.top_sector_menu)).getButtonDatas()) {
            names.add(data.getName());
        }
        return names;
    }

    /** Opens the main screen's sector menu with its main button and taps the named entry. */
    public static void menu(MainActivity main, String name) {
        SectorMenuButton menu = (SectorMenuButton) main.findViewById(R.id.top_sector_menu);
        int last = menu.getChildCount() - 1;
        menu.getChildAt(last).performClick();
        menu.getChildAt(last - names(main).indexOf(name)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in on the login screen; returns it. */
    public static LoginPageActivity login(String account, String password) {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Signs a user of the seed data in as the login screen leaves it. */
    public static void signIn(int userId, String name) {
        Constants.ID = userId;
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", userId);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_name", name);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_icon", "/images/user/" + userId + ".png");
    }
}

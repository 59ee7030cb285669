package brasaro.brasaro.clazz;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.layout;
import static org.robolectric.Shadows.shadowOf;

/** What the class screens' tests share: the backend, a class's details and what a screen shows. */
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

    /** The texts of the shown text views under root, in layout order, after a layout pass. */
    public static List<String> texts(View root) {
        shadowOf(getMainLooper()).idle();
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The class's details as its student or visitor sees them, laid out. */
    public static ClassDetailActivity openClass(int classId) {
        ClassDetailActivity activity = Screens.open(ClassDetailActivity.class, new Intent().putExtra("classId", classId));
        texts(activity.getWindow().getDecorView());
        return activity;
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

/*
 * Runs a single Robolectric test that walks the app from its launcher through the first-start
 * screens and prints what each one shows. Each step opens the activity that the previous one
 * started, found via Screens.started, then idles the main looper and prints the activity's class,
 * its non-empty texts and any showing dialog it owns. Taps and typing go through Screens helpers,
 * each logged first. main runs the test with JUnitCore, prints any failure traces and exits with 0
 * or 1.
 */
package brasaro.brasaro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * under Robolectric and goes through a new user's first start (guide, school choice, login with
 * the known account, main screen), printing each screen's activity and visible texts.
 * Run from its main (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Going through JUnitCore lets a plain main run the class under its Robolectric runner.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status carries the result so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void firstStart() throws Exception {
        Backend.start();
        // answers reach the screens through the main looper, as on a device
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = open(launch);
        Activity guide = open(next(splash));
        // Permissions are granted before tapping the dialog's confirm button, so a permission
        // check made after that tap passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_login_determine), "同意");
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Moves the pager to its last page before tapping the start button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tap(guide.findViewById(R.id.btn_start_main), "start");
        Activity school = open(next(guide));
        type(school, R.id.et_school_domain, "阳光示范");
        tap(school.findViewById(R.id.cb_check), "我已阅读并同意");
        // Idles and prints after typing so the search results are in the list before its first row
        // is tapped.
        show(school);
        tap(((ViewGroup) school.findViewById(R.id.rl_School_list)).getChildAt(0), "阳光示范学校");
        Activity login = open(next(school));
        type(login, R.id.et_account, "student");
        type(login, R.id.et_pwd, "123456");
        tap(login.findViewById(R.id.bt_login), "登录");
        // The screen reached after login is opened and printed but not acted on.
        open(next(login));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the intent's target class and opens it as an Activity; a component that is not an
        // activity makes asSubclass throw ClassCastException.
        Activity activity = Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        show(activity);
        return activity;
    }

    private static Intent next(Activity from) {
        Intent intent = Screens.started();
        if (intent == null) {
            // A step that starts nothing fails the run, naming the screen where it stopped.
            throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
        }
        return intent;
    }

    private static void tap(View view, String what) {
        System.out.println("  > tap " + what);
        Screens.tap(view);
    }

    private static void type(Activity activity, int id, String text) {
        System.out.println("  > type " + text);
        Screens.type(activity, id, text);
    }

    private static void show(Activity activity) {
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName() + ": " + texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context wraps this activity are printed, so dialogs still showing
            // from earlier screens are not listed under this one.
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    /** The non-empty texts that show under view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>(Screens.texts(view));
        out.removeIf(String::isEmpty);
        return out;
    }
}

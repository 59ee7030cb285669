/*
 * Shows toasts through one shared Toast built with the application context. Each call resets the
 * text and duration of that instance and shows it again. A new message therefore replaces the one
 * on screen instead of queueing behind it.
 */
package brasaro.brasaro.course96k;

import android.content.Context;
import android.widget.Toast;

import brasaro.brasaro.MyAppliction;

public class ToastUtil {
    /**
     * Created by the first call, which must run on a thread with a Looper, as Toast.makeText
     * requires.
     */
    private static Toast toast;

    private static Toast initToast(CharSequence msg, int displayFormat) {
        if (toast == null) {
            toast = Toast.makeText(MyAppliction.getApplication(), msg, displayFormat);
        } else {
            toast.setText(msg);
            toast.setDuration(displayFormat);
        }
        return toast;
    }

    public static void showShort(CharSequence msg) {
        Toast toast = initToast(msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(int strResId) {
        Toast toast = initToast(MyAppliction.getApplication().getResources().getText(strResId), Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(CharSequence msg) {
        Toast toast = initToast(msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(int strResId) {
        Toast toast = initToast(MyAppliction.getApplication().getResources().getText(strResId), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(CharSequence msg, int displayFormat) {
        Toast toast = initToast(msg, displayFormat);
        toast.show();
    }

    /**
     * Only the text is resolved with the given context. The shared toast itself still uses the
     * application context.
     */
    public static void show(Context context, int strResId, int displayFormat) {
        Toast toast = initToast(context.getResources().getText(strResId), displayFormat);
        toast.show();
    }
}

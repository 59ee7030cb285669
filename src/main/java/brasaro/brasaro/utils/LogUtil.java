/*
 * Writes error and info lines to logcat under one shared tag, so filtering on that tag shows every
 * message from these helpers.
 */
package brasaro.brasaro.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "TAG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

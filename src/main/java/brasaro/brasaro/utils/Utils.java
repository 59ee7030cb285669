/*
 * A collection of static helpers for screens: toasts, progress dialogs, a one-second click guard,
 * dp and px conversion, date and duration formatting, version comparison, folder sizing and
 * deletion, phone number checks and tab indicator sizing. The date helpers share the "yyyy-MM-dd
 * HH:mm:ss" pattern and parse or format in the device's default time zone. Each date helper builds
 * its own SimpleDateFormat, since that class is not thread-safe. The click guard keeps a single
 * timestamp for the whole app.
 */
package brasaro.brasaro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import brasaro.brasaro.MyAppliction;

public class Utils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a click allowed anywhere blocks clicks everywhere for the next
     * second; it starts at 0, so the first click passes.
     */
    private static long lastClickTime;

    public static void setToast(String message) {
        setToast(MyAppliction.mContext, message);
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(ProgressDialog progressDialog) {
        progressDialog.setMessage("加载中...");
        // Touches outside the dialog do not close it, but back still can.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True when the click may go ahead: at least a second since the last allowed one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 5000 and 5600 ms. The second gives false and leaves lastClickTime at
        // 5000, so a third click at 6000 passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token the manager
            // needs.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5. System resources are used, so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A duration in ms as "HH:mm:ss"; a negative one shows as "00:00:00".
     */
    public static String getTimeShort(long ms) {
        long s = Math.max(ms, 0) / 1000;
        // Example: 3723000 ms is 3723 s, shown as 01:02:03; hours past 99 simply take more digits.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * A duration in ms as unpadded "h:m:s", e.g. 3723000 gives "1:2:3".
     */
    public static String formatDuring(long ms) {
        long s = ms / 1000;
        return s / 3600 + ":" + s / 60 % 60 + ":" + s % 60;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to ms since the epoch; 0 when the text does not parse.
     */
    public static long dateTimeMsLong(String dateTime) {
        try {
            // Parsed in the device's default time zone, so the same text gives different values on
            // devices in different zones.
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String dateTimeMs(String dateTime) {
        return String.valueOf(dateTimeMsLong(dateTime));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to seconds since the epoch.
     */
    public static String dataBargain(String dateTime) {
        // Integer division drops the milliseconds, which this pattern can never carry.
        return String.valueOf(dateTimeMsLong(dateTime) / 1000);
    }

    public static String getCurrentTime_Today1() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    public static String getCurrentTime_zqdgs() {
        return getCurrentTime_Today1();
    }

    public static String getDateTimeFromMillisecond(Long ms) {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date(ms));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" without the seconds; other text is returned as it is.
     */
    public static String timeToShort(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime);
            // Reformatting drops only the seconds field.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static String clearLabelP(String html) {
        // Only bare tags match; a tag with attributes, such as a class, stays in the text.
        return html.replace("<p>", "").replace("</p>", "");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: -1 when remote is newer, 1 when local is, else 0.
     */
    public static int compareVersion(String local, String remote) {
        String[] l = local.split("\\.");
        String[] r = remote.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            // A missing part counts as 0, so 1.0 equals 1. Parts compare as numbers, so 1.10 is
            // newer than 1.9. A part that is not a whole number throws NumberFormatException.
            int a = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            int b = i < r.length ? Integer.parseInt(r[i].trim()) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    public static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file and for a path it cannot list, so the recursion
        // ends on file lengths.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Example: 1536 gives 1.5K; each threshold is the next power of 1024.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /**
     * Formatted size of a file or folder, or "" when the path does not exist.
     */
    public static String getAutoFileOrFilesSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        return FormetFileSize(getFolderSize(file));
    }

    /**
     * Deletes everything below path, and path itself too when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        // Children are deleted first because delete only removes a directory once it is empty;
        // failures are not reported.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhoneNumber(String number) {
        // matches needs the whole string to fit, so spaces, a +86 prefix or a twelfth digit all
        // fail.
        return number.matches("1[3-9]\\d{9}");
    }

    public static void setIndicatorWidth(TabLayout tabLayout, int marginDp) {
        TabLayoutUtil.setIndicator(tabLayout, marginDp, marginDp);
    }
}

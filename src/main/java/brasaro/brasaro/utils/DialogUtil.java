/*
 * Builds the app's small dialogs from its layouts: a two-button message dialog left for the caller
 * to show and wire, a single loading spinner, and a text-entry dialog that reports its text
 * through a Callback. The loading spinner lives in one static field, so showLoadingDialog first
 * closes any spinner already up and cancelLoadingDialog closes whichever one is current. At most
 * one spinner is tracked at a time.
 */
package brasaro.brasaro.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import brasaro.brasaro.R;
import brasaro.brasaro.test.Interface.Callback;

public class DialogUtil {
    /**
     * Shared across all screens and null when no spinner is tracked; it holds the Context the
     * spinner was built with until it is cancelled.
     */
    private static Dialog loadingDialog;

    /**
     * The app's dialog for the version checker: the message with cancel and confirm buttons,
     * carrying the ids the checker attaches its actions to (update, or retry after a failed
     * download). It is returned unshown.
     */
    public static Dialog showDoubleButtonDialog(Context context, String msg, boolean isRetry) {
        Dialog dialog = new Dialog(context);
        // Removes the platform title bar so the layout's own views fill the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.core_dialog_double_button);
        ((TextView) dialog.findViewById(R.id.core_tv_message)).setText(msg);
        if (isRetry) {
            Button commit = (Button) dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
            commit.setText("重试");
            // The ids are swapped, not only the label, so the version checker finds these buttons
            // under its retry ids; after this, lookups by the commit and cancel ids return null.
            commit.setId(R.id.versionchecklib_failed_dialog_retry);
            dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).setId(R.id.versionchecklib_failed_dialog_cancel);
        }
        return dialog;
    }

    public static void showLoadingDialog(Context context) {
        // Dismissing first keeps a single spinner on screen; otherwise the old one would stay up
        // with no reference left to dismiss it.
        cancelLoadingDialog();
        loadingDialog = ProgressDialog.show(context, null, "加载中...");
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the spinner was already hidden, so a later call does nothing.
            loadingDialog = null;
        }
    }

    public static void correctDialog(Context context, String title, Callback callback) {
        // The three-argument form opens with an empty box.
        correctDialog(context, title, "", callback);
    }

    /**
     * A titled text box prefilled with text; submit hands the dialog and the trimmed text to the
     * callback, which dismisses it.
     */
    public static void correctDialog(Context context, String title, String text, final Callback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.core_dialog_correct);
        ((TextView) dialog.findViewById(R.id.core_tv_title)).setText(title);
        final EditText content = (EditText) dialog.findViewById(R.id.core_et_content);
        content.setText(text);
        dialog.findViewById(R.id.core_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the callback.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.core_bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  abc " reaches the callback as "abc", and all-space input arrives
                // as an empty string.
                callback.back(dialog, content.getText().toString().trim());
            }
        });
        dialog.show();
    }
}

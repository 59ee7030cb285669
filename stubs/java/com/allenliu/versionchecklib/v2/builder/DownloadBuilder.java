// Plain stand-in for the version-check library's DownloadBuilder (an app self-updater, not rebuilt). It keeps the
// APK URL it is given and shows the app's own "new version" dialog, whose buttons close it: nothing is
// fetched or installed.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {

    private final UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public UIData getVersionBundle() {
        return versionBundle;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    // Download options: accepted; nothing is downloaded.

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        return this;
    }

    /**
     * Shows the app's "new version" dialog, if it gave one; its buttons with the library's ids
     * versionchecklib_version_dialog_commit and _cancel close it.
     */
    public void executeMission(Context context) {
        if (customVersionDialogListener != null) {
            Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
            if (dialog != null) {
                onButton(dialog, "versionchecklib_version_dialog_commit");
                onButton(dialog, "versionchecklib_version_dialog_cancel");
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    private void onButton(final Dialog dialog, String idName) {
        Context context = dialog.getContext();
        View button = dialog.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}

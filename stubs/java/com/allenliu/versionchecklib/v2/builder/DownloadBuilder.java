// Plain stand-in for the version-check library's DownloadBuilder (an app self-updater, not rebuilt). It keeps the
// APK URL it is given and shows the app's own "new version" dialog, whose update button starts a
// download that fetches and installs nothing.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {

    private final UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean downloading;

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

    /** Whether the user accepted the update, which starts the download (nothing is fetched). */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Shows the app's "new version" dialog, if it gave one; its buttons with the library's ids
     * versionchecklib_version_dialog_commit and _cancel start the download or drop it.
     */
    public void executeMission(Context context) {
        if (customVersionDialogListener != null) {
            Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
            if (dialog != null) {
                onButton(dialog, "versionchecklib_version_dialog_commit", true);
                onButton(dialog, "versionchecklib_version_dialog_cancel", false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    private void onButton(final Dialog dialog, String idName, final boolean download) {
        Context context = dialog.getContext();
        View button = dialog.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloading = download;
                }
            });
        }
    }
}

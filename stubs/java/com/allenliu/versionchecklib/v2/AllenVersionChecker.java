// Plain stand-in for the version-check library's AllenVersionChecker: starts an update mission and keeps the last one.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private DownloadBuilder lastMission;

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData versionBundle) {
        lastMission = new DownloadBuilder(versionBundle);
        return lastMission;
    }

    /** The mission the app last started, or null. */
    public DownloadBuilder getLastMission() {
        return lastMission;
    }
}

// Plain stand-in for the koo96 SDK's DownloadInfo_: one download task and its state.
package com.koo96.sdk;

import java.io.File;

public class DownloadInfo_ {

    final String id;
    final File file;
    /** 2 waiting, 3 downloading, 4 complete, 5 failed, 6 stopped. */
    int status = 2;
    long written;

    DownloadInfo_(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /** 0 to 10000. */
    public int getProgress() {
        return (int) (written * 10000 / DownloadManager_.SIZE);
    }

    /** Bytes. */
    public long getSize() {
        return DownloadManager_.SIZE;
    }
}

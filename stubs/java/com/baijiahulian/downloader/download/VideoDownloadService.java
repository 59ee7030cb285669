// Plain stand-in for the BaiJiaYun downloader's VideoDownloadService: hands out the one download manager.
package com.baijiahulian.downloader.download;

import android.content.Context;

public class VideoDownloadService {

    private static VideoDownloadManager manager;

    private VideoDownloadService() {
    }

    public static VideoDownloadManager getDownloadManager(Context context) {
        if (manager == null) {
            manager = new VideoDownloadManager();
        }
        return manager;
    }
}

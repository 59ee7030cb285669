// Plain stand-in for the BaiJiaYun downloader's DownloadListener: progress and end of one download task.
package com.baijiahulian.downloader.listener;

import com.baijiahulian.downloader.download.DownloadInfo;

public abstract class DownloadListener {

    public abstract void onProgress(DownloadInfo info);

    public abstract void onFinish(DownloadInfo info);

    public abstract void onError(DownloadInfo info, String error, Exception e);
}

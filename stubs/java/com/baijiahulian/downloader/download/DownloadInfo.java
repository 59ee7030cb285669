// Plain stand-in for the BaiJiaYun downloader's DownloadInfo: one download task, what it was given, and its state.
package com.baijiahulian.downloader.download;

import com.baijiahulian.downloader.listener.DownloadListener;

import java.io.File;

public class DownloadInfo {

    final String fileName;
    final String taskKey;
    final String request;
    final long videoId;
    final int videoType;
    final int encryptType;
    final String videoToken;
    final String extraInfo;
    final File file;
    DownloadListener listener;
    /** 0 none, 1 waiting, 2 downloading, 3 paused, 4 complete, 5 error. */
    int state;
    long downloadLength;

    DownloadInfo(String fileName, String taskKey, String request, DownloadListener listener, long videoId,
                 int videoType, int encryptType, String videoToken, String extraInfo, File file) {
        this.fileName = fileName;
        this.taskKey = taskKey;
        this.request = request;
        this.listener = listener;
        this.videoId = videoId;
        this.videoType = videoType;
        this.encryptType = encryptType;
        this.videoToken = videoToken;
        this.extraInfo = extraInfo;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTaskKey() {
        return taskKey;
    }

    /** What the video is fetched by: its id and token. */
    public String getRequest() {
        return request;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public String getVideoToken() {
        return videoToken;
    }

    /** The text the app attached when adding the task. */
    public String getExtraInfo() {
        return extraInfo;
    }

    public int getState() {
        return state;
    }

    /** Percent done. */
    public float getProgress() {
        return downloadLength * 100f / getTotalLength();
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return VideoDownloadManager.SIZE;
    }
}

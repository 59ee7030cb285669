// Plain stand-in for the BaiJiaYun downloader's thread pool: accepts a pool size and holds its executor.
package com.baijiahulian.downloader.task;

public class DownloadThreadPool {

    private final ExecutorWithListener executor = new ExecutorWithListener();

    public void setCorePoolSize(int corePoolSize) {
    }

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}

// Plain stand-in for the BaiJiaYun downloader's thread pool: keeps the pool size it is given and its executor.
package com.baijiahulian.downloader.task;

public class DownloadThreadPool {

    private final ExecutorWithListener executor = new ExecutorWithListener();
    private int corePoolSize = 1;

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}

// Plain stand-in for the BaiJiaYun downloader's ExecutorWithListener: tells its listeners when no task is running any more.
package com.baijiahulian.downloader.task;

import java.util.ArrayList;
import java.util.List;

public class ExecutorWithListener {

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private final List<OnAllTaskEndListener> listeners = new ArrayList<>();

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }

    /** Called by the download manager when its last running task has stopped or ended. */
    public void allTasksEnded() {
        for (OnAllTaskEndListener listener : new ArrayList<>(listeners)) {
            listener.onAllTaskEnd();
        }
    }
}

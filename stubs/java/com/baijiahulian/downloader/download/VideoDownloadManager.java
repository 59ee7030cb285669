// Plain stand-in for the BaiJiaYun cloud-video downloader. No cloud is behind it: a task writes placeholder bytes
// into <target folder>/<file name> step by step on the main thread, reporting each step to the task's listener,
// until it is complete (state 4); pausing, resuming and removing act on that.
package com.baijiahulian.downloader.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.downloader.listener.DownloadListener;
import com.baijiahulian.downloader.task.DownloadThreadPool;
import com.baijiayun.download.constant.VideoDefinition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoDownloadManager {

    public interface OnVideoInfoGetListener {
        void onVideoInfoGetSuccess();

        void onVideoInfoGetFailed(VideoNetExceptionBean exception);
    }

    static final int STEPS = 10;
    static final long SIZE = STEPS * 32 * 1024;
    private static final long STEP_MS = 300;

    private final List<DownloadInfo> tasks = new ArrayList<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String targetFolder;

    VideoDownloadManager() {
    }

    public void initDownloadPartner(long partnerId, int deployType) {
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    /** Starts downloading the video into the target folder under fileName; the listener hears on the main thread. */
    public void addDownloadVideoTask(final String fileName, final int videoId, final String token,
                                     final ArrayList<VideoDefinition> definitions, final int encryptType,
                                     final String extraInfo, final OnVideoInfoGetListener infoListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                File folder = new File(targetFolder == null ? "" : targetFolder);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    infoListener.onVideoInfoGetFailed(new VideoNetExceptionBean("Cannot create " + targetFolder));
                    return;
                }
                int type = definitions.isEmpty() ? 0 : definitions.get(0).ordinal();
                addVideoTask(fileName, String.valueOf(videoId), "vid=" + videoId + "&token=" + token, null,
                        videoId, type, encryptType, token, extraInfo);
                infoListener.onVideoInfoGetSuccess();
            }
        });
    }

    /** (Re)starts the task under this key, going on from what its file already holds. */
    public void addVideoTask(String fileName, String taskKey, String request, DownloadListener listener, long videoId,
                             int videoType, int encryptType, String videoToken, String extraInfo) {
        DownloadInfo old = find(taskKey);
        if (old != null) {
            old.state = 0;
            tasks.remove(old);
        }
        DownloadInfo info = new DownloadInfo(fileName, taskKey, request, listener, videoId, videoType, encryptType,
                videoToken, extraInfo, new File(targetFolder, fileName));
        tasks.add(info);
        run(info);
    }

    public List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks);
    }

    /** Drops the task; the file stays if it is complete. */
    public void removeTask(String taskKey) {
        DownloadInfo info = find(taskKey);
        if (info != null) {
            boolean wasRunning = info.state == 2;
            tasks.remove(info);
            if (info.state != 4) {
                info.state = 0;
                info.file.delete();
            }
            if (wasRunning) {
                checkAllEnded();
            }
        }
    }

    public void pauseTask(String taskKey) {
        DownloadInfo info = find(taskKey);
        if (info != null && info.state == 2) {
            info.state = 3;
            checkAllEnded();
        }
    }

    public void resumeTaskNow(String taskKey) {
        DownloadInfo info = find(taskKey);
        if (info != null && info.state != 2 && info.state != 4) {
            run(info);
        }
    }

    public void startAllTask() {
        for (DownloadInfo info : new ArrayList<>(tasks)) {
            if (info.state != 2 && info.state != 4) {
                run(info);
            }
        }
    }

    public void pauseAllTask() {
        boolean paused = false;
        for (DownloadInfo info : tasks) {
            if (info.state == 2) {
                info.state = 3;
                paused = true;
            }
        }
        if (paused) {
            checkAllEnded();
        }
    }

    public void stopAllTask() {
        pauseAllTask();
    }

    private DownloadInfo find(String taskKey) {
        for (DownloadInfo info : tasks) {
            if (info.taskKey.equals(taskKey)) {
                return info;
            }
        }
        return null;
    }

    private void run(DownloadInfo info) {
        info.state = 2;
        info.downloadLength = info.file.isFile() ? Math.min(info.file.length(), SIZE) : 0;
        scheduleStep(info);
    }

    private void scheduleStep(final DownloadInfo info) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                step(info);
            }
        }, STEP_MS);
    }

    private void step(DownloadInfo info) {
        if (info.state != 2 || !tasks.contains(info)) {
            return;
        }
        int chunk = (int) Math.min(SIZE / STEPS, SIZE - info.downloadLength);
        try (OutputStream out = new FileOutputStream(info.file, true)) {
            out.write(new byte[chunk]);
            info.downloadLength += chunk;
        } catch (IOException e) {
            info.state = 5;
            if (info.listener != null) {
                info.listener.onError(info, e.getMessage(), e);
            }
            checkAllEnded();
            return;
        }
        if (info.downloadLength < SIZE) {
            if (info.listener != null) {
                info.listener.onProgress(info);
            }
            scheduleStep(info);
            return;
        }
        info.state = 4;
        if (info.listener != null) {
            info.listener.onFinish(info);
        }
        checkAllEnded();
    }

    private void checkAllEnded() {
        for (DownloadInfo info : tasks) {
            if (info.state == 2) {
                return;
            }
        }
        threadPool.getExecutor().allTasksEnded();
    }
}

// Plain stand-in for the koo96 SDK's offline downloader. No cloud is behind it: a task writes placeholder bytes into
// <init folder>/<video id> step by step on the main thread, reporting each step to the status listener, up to
// status 4 (complete).
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager_ {

    public interface OnDownloadStatusChangedListener {
        void onDownloadStatusChanged(DownloadInfo_ info);
    }

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    static final int STEPS = 10;
    static final long SIZE = STEPS * 32 * 1024;
    private static final long STEP_MS = 300;

    private static final List<DownloadInfo_> TASKS = new ArrayList<>();
    private static File folder;
    private static OnDownloadStatusChangedListener listener;

    private DownloadManager_() {
    }

    public static void init(String path, OnDownloaderInitCompleteListener initListener) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            folder = dir;
            initListener.onComplete();
        } else {
            initListener.onError(new IOException("Cannot create " + path));
        }
    }

    /** Adds a waiting task (type 1 video, 3 audio) and returns its id, "vid.type.rate". */
    public static String add(String vid, int type, int rate) {
        String id = vid + "." + type + "." + rate;
        if (find(id) == null) {
            TASKS.add(new DownloadInfo_(id, new File(folder, vid)));
        }
        return id;
    }

    public static List<DownloadInfo_> listDownloadInfo() {
        return new ArrayList<>(TASKS);
    }

    public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener statusListener) {
        listener = statusListener;
    }

    public static void start(String id) {
        DownloadInfo_ info = find(id);
        if (info == null || info.status == 3 || info.status == 4) {
            return;
        }
        info.status = 3;
        report(info);
        scheduleStep(info);
    }

    public static void stop(String id) {
        DownloadInfo_ info = find(id);
        if (info != null && info.status != 4) {
            info.status = 6;
            report(info);
        }
    }

    /** Drops the task and its file. */
    public static void delete(String id) {
        DownloadInfo_ info = find(id);
        if (info != null) {
            TASKS.remove(info);
            info.status = 6;
            info.file.delete();
        }
    }

    private static DownloadInfo_ find(String id) {
        for (DownloadInfo_ info : TASKS) {
            if (info.id.equals(id)) {
                return info;
            }
        }
        return null;
    }

    private static void report(DownloadInfo_ info) {
        if (listener != null) {
            listener.onDownloadStatusChanged(info);
        }
    }

    private static void scheduleStep(final DownloadInfo_ info) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                step(info);
            }
        }, STEP_MS);
    }

    private static void step(DownloadInfo_ info) {
        if (info.status != 3 || !TASKS.contains(info)) {
            return;
        }
        info.written = info.file.isFile() ? Math.min(info.file.length(), SIZE) : 0;
        int chunk = (int) Math.min(SIZE / STEPS, SIZE - info.written);
        try (OutputStream out = new FileOutputStream(info.file, true)) {
            out.write(new byte[chunk]);
            info.written += chunk;
        } catch (IOException e) {
            info.status = 5;
            report(info);
            return;
        }
        if (info.written >= SIZE) {
            info.status = 4;
        }
        report(info);
        if (info.status == 3) {
            scheduleStep(info);
        }
    }
}

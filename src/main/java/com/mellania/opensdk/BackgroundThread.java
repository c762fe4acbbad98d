/*
 * Provides one background-priority HandlerThread for the whole process; the class lock ensures
 * concurrent first calls still create it once.
 */
package com.mellania.opensdk;

import android.os.HandlerThread;
import android.os.Process;

/**
 * 进程内共用的后台线程（带Looper），首次get()时启动
 */
public final class BackgroundThread extends HandlerThread {
    private static BackgroundThread sInstance;

    private BackgroundThread() {
        super("SDKBackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static BackgroundThread get() {
        synchronized (BackgroundThread.class) {
            if (sInstance == null) {
                sInstance = new BackgroundThread();
                // Started here, inside the lock, so only the creating call ever starts it.
                sInstance.start();
            }
            return sInstance;
        }
    }
}

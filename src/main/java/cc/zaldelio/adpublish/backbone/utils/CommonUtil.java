/*
 * Small helpers: a sleep that swallows interrupts, and a log line reporting the process's Java
 * heap and native heap use.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.os.Debug;
import android.os.Process;
import android.util.Log;

public class CommonUtil {

    /**
     * An interrupt ends the wait early and is only logged.
     */
    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Log.e("sleep", e.toString());
        }
    }

    /**
     * 记录当前进程的内存使用（单位 KB）。
     */
    public static void logProcessInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Java heap used is allocated memory minus free memory. Each byte count is divided by 1024
        // and truncated, so 1,536,000 bytes logs as 1500.
        Log.i("ProcessInfo", "pid=" + Process.myPid()
                + ", javaHeapUsed=" + (runtime.totalMemory() - runtime.freeMemory()) / 1024
                + ", javaHeapMax=" + runtime.maxMemory() / 1024
                + ", nativeHeapUsed=" + Debug.getNativeHeapAllocatedSize() / 1024);
    }
}

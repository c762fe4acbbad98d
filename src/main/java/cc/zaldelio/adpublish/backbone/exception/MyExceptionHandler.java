/*
 * Catches uncaught exceptions for the whole process: create() builds a single instance that
 * installs itself as the default handler. Each crash writes a report to crash.log with the time,
 * app and device details and the stack trace, and shows a toast. It then hands the crash to the
 * handler that was installed before, or kills the process itself when there was none.
 */
package cc.zaldelio.adpublish.backbone.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import cc.zaldelio.adpublish.backbone.common.Parameters;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static MyExceptionHandler instance = null;
    private static final String TOAST_MSG = "很抱歉，程序发生异常，麻烦联系我们尽快修复!";
    private static final String FILE_NAME = "crash.log";// 日志文件名称
    private static final String LOG_FILE_DIR = Parameters.baseDir + File.separator + "log";// 日志文件夹路径

    public boolean openUpload = false;
    private Context mContext;
    /**
     * Field initializers run before the constructor body, so this captures the handler in place
     * before setDefaultUncaughtExceptionHandler(this) replaces it.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();

    private MyExceptionHandler(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 获取Application,确保整个工程都使用此捕捉异常类
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their context. The
     * application context is kept, so the handler does not hold on to an Activity.
     */
    public static synchronized MyExceptionHandler create(Context context) {
        if (instance == null) {
            instance = new MyExceptionHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            try {
                saveToSDCard(ex);
                saveToServer();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 弹窗显示提示信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast runs on a fresh thread with its own Looper because the
                        // crashing thread may be the main thread, whose message loop no longer
                        // runs, and Toast needs a Looper on its thread.
                        Looper.prepare();
                        Toast.makeText(mContext, TOAST_MSG, Toast.LENGTH_LONG).show();
                        Looper.loop();
                    }

                }).start();

                if (mDefaultCrashHandler != null) {
                    mDefaultCrashHandler.uncaughtException(thread, ex);
                } else {
                    ex.printStackTrace();
                    try {
                        // The three-second pause gives the toast time to appear before the process
                        // is killed and exits with status 10.
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(10);// 退出程序
                }
            }
        } else {
            // 弹窗显示提示信息
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, TOAST_MSG, Toast.LENGTH_LONG).show();
                    Looper.loop();
                }

            }).start();

            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler.uncaughtException(thread, ex);
            } else {
                ex.printStackTrace();
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 退出程序
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);// 退出程序
            }
        }
    }

    /**
     * 保存错误信息到日志文件
     */
    private void saveToSDCard(Throwable ex) {

        // FileWriter without append truncates the file, so crash.log only holds the most recent
        // crash.
        File file = new File(LOG_FILE_DIR + File.separator + FILE_NAME);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            // The pattern yields hyphen-separated year, month, day, hour, minute and second in the
            // default time zone.
            String time = getDataTime("yyyy-MM-dd-HH-mm-ss");

            pw.println(time);

            savePhoneInfo(pw);

            pw.println();

            ex.printStackTrace(pw);

            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void saveToServer() {
    }

    /**
     * 保存手机及相关版本号信息
     */
    private void savePhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        // Each entry is a label and value followed by a blank line; version name 1.2 with code 5
        // prints App Version: 1.2_5, and the OS line joins release and SDK level the same way.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.println();

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.println();

        pw.print("Manufacturer: ");
        pw.println(Build.MANUFACTURER);
        pw.println();

        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.println();
    }

    // 获取当前时间
    private static String getDataTime(String format) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe and crashes can come
        // from any thread.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }
}

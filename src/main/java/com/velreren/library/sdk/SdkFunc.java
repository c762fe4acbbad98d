/*
 * Controls board features by writing strings to kernel attribute files: scheduled on and off
 * times, mode and day settings under /sys/class/eep_class, and an LCD GPIO line. It also reads and
 * sets Android system properties through reflection and injects key events with the shell input
 * command. Each at24xx_* method and the shutdown method sleep TIME_MILLIS first, then do their
 * work in a finally block, so the write still happens when the sleep is interrupted. Errors are
 * printed or logged, never thrown to the caller.
 */
package com.velreren.library.sdk;

import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SdkFunc {

    private static final String TAG = "SdkFunc";

    //搞一个单例
    private volatile static SdkFunc mSdkFunc = null;
    /**
     * Delay in milliseconds taken before each device write or key event.
     */
    private static final int TIME_MILLIS = 100;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * volatile field makes the finished object visible to other threads.
     */
    public static SdkFunc getInstance(){
        if(mSdkFunc == null){
            synchronized (SdkFunc.class){
                if(mSdkFunc == null){
                    mSdkFunc = new SdkFunc();
                }
            }
        }
        return mSdkFunc;
    }

    /**
     * Writes "1" when start_or_stop is 1 and "0" when it is 0; any other value opens the file but
     * writes nothing.
     */
    public void writeToDevice(final String path, int start_or_stop)
    {
        File device = new File(path);
        FileWriter fr = null;
        try {
            try {
                // FileWriter opens without append, so each call replaces the file's contents
                // instead of adding to them.
                fr = new FileWriter(device);
                if(start_or_stop == 1) {
                    fr.write("1");
                }else if(start_or_stop == 0) {
                    fr.write("0");
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (NumberFormatException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Closing in finally releases the file even when the write failed; a failed close is
            // only printed.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes str_time exactly as given, with no newline or format check, so the caller must pass
     * the text the device expects.
     */
    public void writeToDevice_time(final String path,final String str_time)
    {
        File device = new File(path);
        FileWriter fr = null;
        try {
            try {
                fr = new FileWriter(device);
                fr.write(str_time);

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Logs the value, waits TIME_MILLIS, then writes it to the on-time attribute file.
     */
    public void at24xx_ontime(final String str_ontime)
    {
        Log.i(TAG,"device on time = "+str_ontime);
        try {
            // The interrupt is caught and ignored, and the write in finally runs either way.
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_ontime";
            writeToDevice_time(path,str_ontime);
        }
    }

    /**
     * Same sequence as at24xx_ontime, but the value goes to the off-time attribute file.
     */
    public void at24xx_offtime(final String str_offtime)
    {
        Log.i(TAG,"device on time = "+str_offtime);
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_offtime";
            writeToDevice_time(path,str_offtime);
        }
    }


    /**
     * Writes status to the mode file after the delay, without logging it.
     */
    public void at24xx_mode(final String status)
    {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_mode";
            writeToDevice_time(path,status);
        }
    }


    /**
     * Logs and writes the value to the openday file; at24xx_closeday follows the same steps for
     * its own file.
     */
    public void at24xx_openday(final String str_openday)
    {
        Log.i(TAG,"openday="+str_openday);
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_openday";
            writeToDevice_time(path,str_openday);
        }
    }


    /**
     * Writes status to the week file; the per-day methods below each use a separate file.
     */
    public void at24xx_week(final String status)
    {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_closeday(final String str_closeday)
    {
        Log.i(TAG,"closeday="+str_closeday);
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_closeday";
            writeToDevice_time(path,str_closeday);
        }
    }


    /**
     * Writes "0" to the lcdgpio attribute after the delay, using the 0 case of writeToDevice.
     */
    public void pelrerexShutDown()
    {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/devices/platform/lcdgpio/lcdgpio";
            writeToDevice(path, 0);
        }
    }

    /**
     * Looks up android.os.SystemProperties.get(String) by reflection and returns its value; any
     * reflective failure is printed and yields "".
     */
    public String getProperty(String property_str)
    {
        Class<?> SystemProperties = null;
        try {
            SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class[] {String.class});
            // get is a static method, so the first argument to invoke is ignored and passing the
            // Class object there is harmless.
            String str = (String) get.invoke(SystemProperties, new Object[] {property_str});
            return str;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Static, unlike getProperty, and calls SystemProperties.set(String, String) by reflection;
     * failures are printed and nothing tells the caller.
     */
    public static void setProperty(String property_str,String str) {
        Class<?> SystemProperties = null;
        try {
            SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("set", new Class[] {String.class,String.class});
            get.invoke(SystemProperties, new Object[] {property_str,str});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each weekday method writes status to its own file under /sys/class/eep_class after the same
     * delay.
     */
    public void at24xx_week_monday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_monday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_tuesday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_tuesday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_wednesday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_wednesday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_thursday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_thursday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_friday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            // Writes to the path exactly as it is spelled in this string.
            String path = "/sys/class/eep_class/at24xx_week_firday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_saturday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_saturday";
            writeToDevice_time(path,status);
        }
    }

    public void at24xx_week_sunday(String status) {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            String path = "/sys/class/eep_class/at24xx_week_sunday";
            writeToDevice_time(path,status);
        }
    }

    /**
     * Writes no file; after the delay it sends the power key event through reportSysKeyevent.
     */
    public void close_pwm_bl() {
        try {
            Thread.sleep(TIME_MILLIS);
        } catch (ArithmeticException | InterruptedException e) {

        }finally {
            reportSysKeyevent(KeyEvent.KEYCODE_POWER);
        }
    }

    /**
     * Starts "input keyevent <value>" as a separate process without waiting; the Process is
     * dropped, so its exit status is never checked.
     */
    public void reportSysKeyevent(int value){
        Runtime runtime = Runtime.getRuntime();
        String tmd = "input keyevent "+value;
        try {
            runtime.exec(tmd);
        } catch (IOException e) {
            Log.e("BACK", "back exception");
            e.printStackTrace();
        }
    }
}

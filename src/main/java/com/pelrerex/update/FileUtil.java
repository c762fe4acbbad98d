/*
 * Provides a lazily created single FileUtil with file helpers for the update flow. writeVersion
 * stores Android and MCU1 versions as KEY=value lines, and readUpdateFileVersion parses such lines
 * into two fields, whose getters return "-1" until a matching key is read. checkBinData classifies
 * a firmware file, and getFileCountSize works out how many fixed-size chunks it needs. copyFile,
 * deleteFile and saveLog handle copying, removal and appending to the log, where saveLog also runs
 * sync.
 */
package com.pelrerex.update;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    private final String TAG = "SDK_FileUtil";
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * object.
     */
    public static volatile FileUtil fileUtil;

    // 得到二进制文件的状态
    public enum BIN_FILE_STATUS {
        STATE_LOSE,
        STATE_BAD,
        STATE_OK
    }

    /**
     * Keeps "-1" unless readUpdateFileVersion finds its key.
     */
    private String android_version = "-1";
    private String mcu1_version = "-1";

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static FileUtil getInstance() {
        if (fileUtil == null) {
            synchronized (FileUtil.class) {
                if (fileUtil == null) {
                    fileUtil = new FileUtil();
                }
            }

        }
        return fileUtil;
    }


    /**
     * mkdir creates only the last path segment and quietly returns false if it exists or its
     * parent is missing.
     */
    private void CreateFodler(String folderName) {
        File file = new File(folderName);
        if (!file.isFile()) {
            file.mkdir();
        }

    }

    /**
     * Creates an empty file only when nothing exists at the path; a failure is only printed.
     */
    private void CreateFile(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Used in finally blocks after the streams were already closed on success; a second close on a
     * FileOutputStream does nothing.
     */
    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean fileIsExists(String path) {
        File f = new File(path);
        if (!f.exists()) {
            Log.e(TAG, path + " no existed!");
            return false;
        } else {
            Log.i(TAG, path + " existed!");
        }

        return true;
    }

    /**
     * The folder and file are created before the null check, so a null android_ver still leaves
     * the file in place (empty if new) and returns false. A null mcu1_ver is written as
     * "MCU1_VERSION=null".
     */
    public Boolean writeVersion(String android_ver, String mcu1_ver, String mcu2_ver) {
        Boolean flag = false;
        String path = Constants.COWIN_VERSION;
        FileOutputStream fos = null;
        OutputStreamWriter osw;
        BufferedWriter bw;

        CreateFodler("/cowin");
        CreateFile(path);
        if (android_ver == null)
            return flag;
        try {
            fos = new FileOutputStream(path);
            osw = new OutputStreamWriter(fos, "UTF-8");
            bw = new BufferedWriter(osw);
            // Each line ends with a tab and newline. For "1.0" this writes
            // "ANDROID_VERSION=1.0\t", and readUpdateFileVersion reads the value back as "1.0\t".
            bw.write("ANDROID_VERSION=" + android_ver + "\t\n");
            bw.write("MCU1_VERSION=" + mcu1_ver + "\t\n");
            bw.close();
            osw.close();
            fos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return flag;
        } finally {
            closeQuietly(fos);
        }
        flag = true;
        return flag;
    }

    public String getUpdateFileAndroidVersion() {
        return android_version;
    }

    public String getUpdateFileMcu1Version() {
        return mcu1_version;
    }

    /**
     * Returns with the fields unchanged if the path is missing or not a file. Each matching line
     * overwrites the field, so the last one wins; "MCU1_VERSION=" gives "", and "A=B=C" gives "B".
     */
    public void readUpdateFileVersion(String path) {
        Log.i(TAG, "readVersion path:" + path);
        FileInputStream fileIS = null;
        InputStreamReader isr;
        BufferedReader br;
        String str;
        File updateFile = new File(path);
        if (!updateFile.exists() || !updateFile.isFile()) {
            return;
        }
        try {
            fileIS = new FileInputStream(updateFile);
            isr = new InputStreamReader(fileIS, "UTF-8");
            br = new BufferedReader(isr);
            while ((str = br.readLine()) != null) {
                if (str.startsWith("ANDROID_VERSION=")) {
                    android_version = str.split("=", -1)[1];
                }
                if (str.startsWith("MCU1_VERSION=")) {
                    mcu1_version = str.split("=", -1)[1];
                }
            }
            br.close();
            isr.close();
            fileIS.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileIS);
        }

    }

    /**
     * A file under 1000 bytes counts as bad: 999 gives STATE_BAD, 1000 gives STATE_OK.
     */
    public BIN_FILE_STATUS checkBinData(String Path) {
        File file = new File(Path);
        if (!file.exists()) {
            return BIN_FILE_STATUS.STATE_LOSE;
        } else if (file.length() < 1000) {
            return BIN_FILE_STATUS.STATE_BAD;
        }
        return BIN_FILE_STATUS.STATE_OK;
    }

    /**
     * 得到文件个数
     *
     * @param path    路径
     * @param maxSize 最大尺寸
     */

    public long getFileCountSize(String path, int maxSize) {
        File file;
        file = new File(path);
        long size = file.length();
        // Ceiling division: 2500 bytes with maxSize 1024 leaves 452, so 2 + 1 = 3 chunks; 2048
        // gives 2. A missing file gives 0, and maxSize 0 throws ArithmeticException.
        long fake = size % maxSize;
        if (fake == 0) {
            size = size / maxSize;
        } else {
            size = size / maxSize + 1;
        }
        return size;

    }

    public long getFileLength(String filepath) {
        File file = new File(filepath);
        long length;
        // File.length returns 0 for a missing file.
        length = file.length();
        return length;
    }

    /**
     * Returns null when the file can't be opened; the caller must close the stream.
     */
    public FileInputStream getFileInputStream(String filepath) {
        FileInputStream fis = null;
        File file = new File(filepath);
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

    public boolean copyFile(String oldPathFile, String newPathFile) {
        try {
            int byteread = 0;
            File oldFile = new File(oldPathFile);
            // The destination is created before the source is checked, so a missing source leaves
            // an empty destination and returns false.
            CreateFile(newPathFile);
            if (oldFile.exists()) { //文件存在时
                try (FileInputStream inStream = new FileInputStream(oldPathFile); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPathFile)) {
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Logs even when nothing existed, and the result of delete is ignored.
     */
    public void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        Log.i(TAG, "deleteFile:" + filePath);
    }

    public void saveLog(String savemessage) {
        Log.i(TAG, "saveLog:" + savemessage);
        FileOutputStream fos = null;
        OutputStreamWriter osw;
        BufferedWriter bw;

        CreateFile(Constants.LOG_CACHE);
        try {
            // Opened in append mode, so each call adds one CRLF-terminated line.
            fos = new FileOutputStream(Constants.LOG_CACHE, true);
            osw = new OutputStreamWriter(fos, "UTF-8");
            bw = new BufferedWriter(osw);
            bw.write(savemessage + "\r\n");
            bw.flush();
            bw.close();
            osw.close();
            fos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        try {
            // Asks the system to flush buffers to storage; exec does not wait for the process to
            // finish.
            Runtime.getRuntime().exec("sync");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public String getDate() {
        // Created on each call because SimpleDateFormat is not thread-safe. It uses the default
        // locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);
    }

    public String getCurAndrodVersion() {
        // Returns Build.ID, the build label, not Build.VERSION.RELEASE.
        String display = Build.ID;
        return display;
    }
}

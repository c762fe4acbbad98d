/*
 * File-system helpers for the app. They move and copy single files, copy a directory tree and then
 * empty and delete the source, copy bundled assets under Parameters.sdcard, read a text file into
 * one string, and list files in modification order. The methods are static and share no state.
 * transferDir chains copyFolder with clearDir, and copyFolder uses the FileChannel copy for each
 * file. The asset copiers map each asset path to the same relative path under the sdcard root.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtil {
    public static boolean move(File file, String toDir) {
        File folder = new File(toDir);
        // The file keeps its name inside toDir. toDir is not created here, and the result of
        // renameTo is returned unchanged.
        return file.renameTo(new File(folder, file.getName()));
    }

    public static boolean move(String filepath, String toDir) {
        File sourcefile = new File(filepath);
        File folder = new File(toDir);
        return sourcefile.renameTo(new File(folder, sourcefile.getName()));
    }

    /**复制文件
     * @param fileFrom File from
     * @param fileTo File to
     * @return void 返回类型
     */
    public static void copy(String fileFrom, String fileTo) throws IOException {
        // A missing source is a silent no-op. Unlike the File overload, this one does not create
        // the target's parent directory.
        if (new File(fileFrom).exists()) {
            try (InputStream fosfrom = new FileInputStream(fileFrom);
                 FileOutputStream fosto = new FileOutputStream(fileTo)) {
                byte bt[] = new byte[1024];
                int c;
                int count = 0;
                while ((c = fosfrom.read(bt)) != -1) {
                    count += c;
                    // Prints the running byte total to standard output after every block of up to
                    // 1024 bytes.
                    System.out.println(count);
                    fosto.write(bt, 0, c);
                }
            }
        }
    }

    /**复制文件
     * @param fileFrom File from
     * @param fileTo File to
     * @return void 返回类型
     */
    public static void copy(File fileFrom, File fileTo) throws IOException {
        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;

        FileChannel channelFrom = null;
        FileChannel channelTo = null;

        // Creates the target's parent directories first. Errors during the copy are logged and
        // then passed on to the caller.
        if (fileFrom.exists()) {
            if (!fileTo.getParentFile().exists()) fileTo.getParentFile().mkdirs();
            Log.e("拷贝开始", fileFrom.getAbsolutePath() + "|" + fileTo.getAbsolutePath());

            try {
                fosfrom = new FileInputStream(fileFrom);
                fosto = new FileOutputStream(fileTo);

                channelFrom = fosfrom.getChannel();
                channelTo = fosto.getChannel();

                channelFrom.transferTo(0, channelFrom.size(), channelTo);
                Log.e("拷贝结束", "");
            }catch (Exception ex){
                Log.e("copy", ex.getMessage());
                ex.printStackTrace();
                throw ex;
            }
            finally {
                // Streams are closed before their channels. The finally block runs even when the
                // copy threw.
                if (fosfrom != null) fosfrom.close();
                if (channelFrom != null) channelFrom.close();
                if (fosto != null) fosto.close();
                if (channelTo != null) channelTo.close();
            }
        }
    }

    public static void transferDir(String sourcepath, String targetpath) throws IOException{
        try {
            File sourcefile = new File(sourcepath);
            File targetfile = new File(targetpath);
            // The source is cleared and deleted only after copyFolder returns. If copyFolder
            // throws, the catch below logs the error, the source stays in place, and the caller is
            // not told.
            if (sourcefile.exists()) {
                copyFolder(sourcefile, targetfile);
                clearDir(sourcefile);
                // clearDir leaves the top directory itself, so it is deleted here once it is
                // empty.
                sourcefile.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("transferDir", ex.getMessage());
        }
    }

    public static void copyFolder(File oldfile, File newfile) throws IOException {
        if (!oldfile.exists()) return;
        // Directories are mirrored with mkdirs and walked recursively. Each regular file goes
        // through copy(File, File), which overwrites an existing target.
        if (oldfile.isDirectory()) {
            if (!newfile.exists()) newfile.mkdirs();
            String[] list = oldfile.list();
            for (String name : list) {
                File old = new File(oldfile, name);
                File mk = new File(newfile, name);
                copyFolder(old, mk);
            }
        } else {
            copy(oldfile, newfile);
        }
    }

    /**删除目录下的所有文件
     * @param file File to
     *@return void 返回类型
     */
    public static void clearDir(File file) {
        // Works depth-first, emptying each subdirectory before its own delete, because a non-empty
        // directory cannot be deleted. The directory passed in survives; only its contents are
        // removed.
        if (file.isFile()) return;
        File[] flis = file.listFiles();
        // listFiles returns null when the path is missing or cannot be listed, and that ends the
        // call.
        if (flis == null) return;
        for (int j = 0; j < flis.length; j++) {
            if (flis[j].isDirectory()) {
                clearDir(flis[j]);
                flis[j].delete();
            } else {
                flis[j].delete();
            }
        }
    }

    /**完整的根据Assets目录下文件在sdcard目录中生成相同的文件结构
     * @param context 上下文
     */
    public static void deepCopyAssetsFile(Context context, String assetDir) throws IOException {
        // A non-empty listing is treated as a directory and anything else as a file, so the
        // recursion continues down until it reaches files.
        String[] list = context.getAssets().list(assetDir);
        String sdcard = Parameters.sdcard;
        if (list.length > 0) { // 如果是目录
            File dir = new File(sdcard + "/" + assetDir);
            if (!dir.exists()) dir.mkdirs();
            for (String file : list) {
                String path = assetDir + "/" + file;
                deepCopyAssetsFile(context, path);
                assetDir = path.substring(0, path.lastIndexOf('/'));
            }
        } else { // 如果是文件
            File file = new File(sdcard + "/" + assetDir);
            // Files already present on the sdcard are kept, not overwritten.
            if (!file.exists()) {
                try (InputStream inputStream = context.getAssets().open(assetDir);
                     FileOutputStream outputStream = new FileOutputStream(new File(sdcard + "/" + assetDir))) {
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                }
            }
        }
    }

    /**
     * 复制Assets目录下实况目录里面的资源文件到sdcard目录
     * @param context 上下文
     * @param assetDir Assets下的实况目录
     */
    public static void copyAssetsWeatherFile(Context context, String assetDir) throws IOException {
        // Copies only the direct entries of assetDir, opening each one as a file. Unlike
        // deepCopyAssetsFile, it overwrites any existing copies.
        String[] list = context.getAssets().list(assetDir);
        String sdcard = Parameters.sdcard;
        File dir = new File(sdcard + "/" + assetDir);
        if (!dir.exists()) dir.mkdirs();
        for (String file : list) {
            String toPath = sdcard + "/" + assetDir + "/" + file;
            try (InputStream inputStream = context.getAssets().open(assetDir + "/" + file);
                 FileOutputStream outputStream = new FileOutputStream(new File(toPath))) {
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            }
        }
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // A missing path gives 0, the same as an empty file.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 读取文本
     */
    public static String read(String path, String encoding) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, encoding));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators. A file holding "ab" and "cd" on two lines
                // yields "abcd".
                sb.append(line);
            }
            fis.close();
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**获取指定目录下的所有文件
     * @param filePath String
     * @param sourceList List<String>
     * @return List<String>
     */
    public static List<String> getFiles(String filePath, List<String> sourceList) {
        File source = new File(filePath);
        if (source.exists()) {
            File[] list = source.listFiles();
            // Sorting happens per directory, oldest first. Subdirectories are walked at their
            // sorted position, so the result is depth-first and is not sorted across directories.
            Arrays.sort(list, new CompratorByLastModified());
            for (File item : list) {
                if (item.isDirectory()) {
                    getFiles(item.getAbsolutePath(), sourceList);
                } else {
                    // Paths are appended to the caller's list, and that same list is the return
                    // value.
                    sourceList.add(item.getAbsolutePath());
                }
            }
        }
        return sourceList;
    }

    static class CompratorByLastModified implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // The long difference is reduced to its sign instead of being cast to int, because the
            // cast could zero it or flip its sign. For example, a difference of 4294967296 cast to
            // int is 0.
            long diff = f1.lastModified() - f2.lastModified();
            if (diff > 0) return 1;
            else if (diff == 0) return 0;
            else return -1;
        }
    }

    /**
     * Creates the directory when it is absent and reports nothing.
     */
    public static void ensureDir(String filePath) {
        try {
            File dir = new File(filePath);
            if (!dir.exists()) dir.mkdirs();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}

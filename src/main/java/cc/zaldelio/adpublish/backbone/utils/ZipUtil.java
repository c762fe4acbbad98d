/*
 * Extracts a zip archive entry by entry into a target directory, streaming each file through one 8
 * KB buffer.
 */
package cc.zaldelio.adpublish.backbone.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * 解压 zipFileString 到 outPathString：所有条目按其相对路径写入该目录，目录按需创建。
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        File outDir = new File(outPathString);
        String outCanonical = outDir.getCanonicalPath();
        byte[] buffer = new byte[8192];
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            while ((entry = inZip.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
                // the target and aborts extraction with an IOException; files already written
                // stay. The separator suffix keeps a sibling such as "out2" from matching "out".
                String fileCanonical = file.getCanonicalPath();
                if (!fileCanonical.equals(outCanonical)
                        && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are created here because an archive may list a file without a
                // directory entry before it.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}

/*
 * Checks ZipUtil.UnZipFolder by building a small archive in a temporary folder and comparing each
 * extracted file byte for byte, with a folder entry, a file whose folders have no entry of their
 * own, and a non-ASCII name.
 */
package cc.zaldelio.adpublish.backbone.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes name/content pairs, so the count must be even; a null content writes an empty entry,
     * used here for a name ending in a slash, which ZipEntry treats as a folder. The fixed file
     * name allows one call per test, since TemporaryFolder.newFile fails on an existing file.
     */
    private File zip(String... namesAndContents) throws IOException {
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                if (namesAndContents[i + 1] != null) {
                    out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zip;
    }

    private static void assertContent(String expected, File file) throws IOException {
        assertArrayEquals(expected.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void unzipsEveryEntryIntoANewFolder() throws IOException {
        File zip = zip("program.json", "[{\"id\":1}]",
                "resource/material/0/", null,
                "resource/material/0/a.png", "png-bytes",
                "resource/material/2/节目.mp4", "video");
        // This folder does not exist yet, so UnZipFolder has to create it along with everything
        // below.
        File out = new File(tmp.getRoot(), "temp/pack");

        ZipUtil.UnZipFolder(zip.getPath(), out.getPath());

        assertContent("[{\"id\":1}]", new File(out, "program.json"));
        assertContent("png-bytes", new File(out, "resource/material/0/a.png"));
        // resource/material/2 has no entry of its own, so its folders must be made from the file's
        // path; the non-ASCII name also checks that entry names come back as ZipOutputStream wrote
        // them, in UTF-8.
        assertContent("video", new File(out, "resource/material/2/节目.mp4"));
        assertTrue(new File(out, "resource/material/0").isDirectory());
    }
}

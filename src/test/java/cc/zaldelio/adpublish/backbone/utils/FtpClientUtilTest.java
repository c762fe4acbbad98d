/*
 * Runs one FTP round trip against an embedded server whose only user has a temporary folder as
 * home and may write there. The port the server picked is written, with host and login, into the
 * stored settings that FtpClientUtil reads. The upload must show up as a file under that folder,
 * and downloads are checked for a target whose folders do not exist yet, for a target already
 * partly on disk, and for a file the server lacks.
 */
package cc.zaldelio.adpublish.backbone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;

/**
 * Uploads and downloads through FtpClientUtil against an Apache FtpServer on 127.0.0.1, with the
 * server address, port, user and password taken from the stored settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpClientUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadThenDownload() throws Exception {
        File root = tmp.newFolder("ftproot");
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free port, which is read back from the listener once the
        // server runs.
        listenerFactory.setPort(0);
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser user = new BaseUser();
        user.setName("ftpuser");
        user.setPassword("ftppwd");
        user.setHomeDirectory(root.getAbsolutePath());
        // WritePermission lets the user store files, which the upload needs.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        FtpServer server = serverFactory.createServer();
        // The server runs on its own threads; the finally block stops it even when an assertion
        // fails.
        server.start();
        try {
            // The bound port is only known after start.
            int port = serverFactory.getListener("default").getPort();
            // The settings live in the greenDAO database, so it is opened on the Robolectric
            // application first; clear drops values left by earlier tests before the four keys are
            // added.
            GreenDaoManager.initInstance(RuntimeEnvironment.getApplication());
            AdSystemParamUtil.getClassInstance().clear();
            AdSystemParamUtil.getClassInstance().addBatch(Arrays.asList(
                    new AdSystemParam("fileServerHost", "127.0.0.1"),
                    new AdSystemParam("fileServerPort", String.valueOf(port)),
                    new AdSystemParam("fileServerUsername", "ftpuser"),
                    new AdSystemParam("fileServerPassword", "ftppwd")));

            File local = tmp.newFile("shot.png");
            Files.write(local.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
            // Remote paths are resolved inside the user's home folder, so /shot.png lands as
            // ftproot/shot.png.
            assertTrue(FtpClientUtil.uploadFile(local.getPath(), "/shot.png"));
            assertEquals("picture bytes", new String(Files.readAllBytes(new File(root, "shot.png").toPath()), StandardCharsets.UTF_8));

            // The parent folder is made, and a file that is partly there is completed (RESUME).
            File target = new File(tmp.getRoot(), "material/2/shot.png");
            // A result of 1 marks success, 0 failure, as the missing file below shows.
            assertEquals(1, FtpClientUtil.download("/shot.png", target.getPath()));
            assertEquals("picture bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
            // Cuts the target down to its first 7 bytes; the exact 13-byte result after the next
            // download shows the whole file was not appended after them.
            Files.write(target.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
            assertEquals(1, FtpClientUtil.download("/shot.png", target.getPath()));
            assertEquals("picture bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

            // A file absent on the server gives 0.
            assertEquals(0, FtpClientUtil.download("/missing.png", new File(tmp.getRoot(), "missing.png").getPath()));
        } finally {
            server.stop();
        }
    }
}

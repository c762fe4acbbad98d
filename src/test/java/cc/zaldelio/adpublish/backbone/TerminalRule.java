package cc.zaldelio.adpublish.backbone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMaterialUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdQueueUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;
import cc.zaldelio.adpublish.standin.FastDfsServer;
import cc.zaldelio.adpublish.standin.FileServer;
import cc.zaldelio.adpublish.standin.ManagementServer;

/**
 * A terminal as InitialManager leaves it: empty tables, settings filled, the heartbeat's and the
 * boards' maps, its storage in a folder of its own, and beside it the FTP file server (FileServer,
 * on a free port, home ftpHome), the FastDFS servers on the same home (FastDfsServer, which
 * command 42 switches to) and the management stand-in that the settings point at.
 */
public class TerminalRule extends ExternalResource {
    public Application app;
    public File storage;
    public File ftpHome;
    public FileServer fileServer;
    public FastDfsServer dfsServer;
    public ManagementServer server;
    private File root;

    @Override
    protected void before() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        new Parameters(app);
        AdQueueUtil.getClassInstance().clear();
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        AdMaterialUtil.getClassInstance().clear();
        AdMessageUtil.getClassInstance().clear();
        AdPublishingMessageUtil.getClassInstance().clear();
        AdTimedTaskUtil.getClassInstance().clear();
        AdSystemParamUtil.getClassInstance().clear();
        SettingHelper.getClassInstance().initSettings("uuid-1", "mac-1", 1920, 1080, 1f, 1, "1.0", 1, "1.0", "127.0.0.1");
        HeartbeatProvider.initTypeToMsgClassMap();
        HeartbeatProvider.initTypeToExecutorClassMap();
        MasterboardHelper.getClassInstance().initMasterBoard(app);
        ProgramDataResolver.destroy();
        MessageDataResolver.destroy();

        root = Files.createTempDirectory("terminal").toFile();
        storage = new File(root, "storage");
        ftpHome = new File(root, "ftp");
        fileServer = FileServer.start(ftpHome, 0);
        dfsServer = FastDfsServer.start(ftpHome, 0, 0);
        server = ManagementServer.start(0, 0);
        setting("storagePath", storage.getPath());
        setting("fileServerPort", String.valueOf(fileServer.getPort()));
        setting("serverPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        fileServer.stop();
        try {
            dfsServer.stop();
            server.stop();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        FileUtil.clearDir(root);
        root.delete();
    }

    public void setting(String name, String value) {
        SettingHelper.getClassInstance().singleSetting(name, value);
    }

    /** A file of the given text on the FTP server (and FastDFS), under the material path given. */
    public File serve(String path, String text) throws Exception {
        File file = new File(ftpHome, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** Polls until the condition holds; false after the time is up. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(100);
        }
        return Boolean.TRUE.equals(condition.call());
    }

    /** Polls as waitFor does, running the main looper (where the app's handlers deliver) before each check. */
    public static boolean waitOnMainLooper(Callable<Boolean> condition, long millis) throws Exception {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return condition.call();
        }, millis);
    }
}

/*
 * Configures log4j for the app: a rolling error.log in the log folder under Parameters.baseDir,
 * flushed on every write, with only ERROR and above recorded.
 */
package cc.zaldelio.adpublish.backbone.exception;

import cc.zaldelio.adpublish.backbone.common.Parameters;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

public class Log4jConfig {
    
    private static final String DEFAULT_LOG_DIR =  Parameters.baseDir + File.separator + "log";
    private static final String DEFAULT_LOG_FILE_NAME = "error.log";
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the size at which the file rolls over;
     * setMaxBackupSize(4) keeps up to four old files.
     */
    private static final int MAX_FILE_SIZE = 10 * 1024 * 1024;

    public static void config() {
        final LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setFileName(DEFAULT_LOG_DIR + File.separator
                + DEFAULT_LOG_FILE_NAME);
        logConfigurator.setMaxBackupSize(4);
        logConfigurator.setMaxFileSize(MAX_FILE_SIZE);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setFilePattern("%d\t%p/%c:\t%m%n");
        logConfigurator.setRootLevel(Level.ERROR);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        logConfigurator.configure();
    }

}

// Stands in for the publishing file server (FTP) that the management server hands its terminals: see the class comment.
package cc.zaldelio.adpublish.standin;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;

/**
 * The file server that the terminals download published materials and update packages from
 * (FtpClientUtil) and upload screenshots to. A real FTP server (Apache FtpServer) on 127.0.0.1
 * with the account of the app's defaults (Parameters.fileServerPort/Username/Password:
 * 2121, adpublish/adpublish), serving the folder given on the command line: a material path
 * "/resource/material/0/a.png" is the file home/resource/material/0/a.png.
 * Start: java ... cc.zaldelio.adpublish.standin.FileServer homeFolder [port].
 */
public class FileServer {
    public static final String USER = "adpublish";
    public static final String PASSWORD = "adpublish";
    private final FtpServer server;
    private final int port;

    private FileServer(FtpServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        FileServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 2121);
        System.out.println("file server stand-in: ftp://" + USER + "@127.0.0.1:" + server.getPort() + " on " + args[0]);
    }

    /** Port 0 takes a free port; getPort tells which. */
    public static FileServer start(File home, int port) throws FtpException {
        home.mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return new FileServer(server, factory.getListener("default").getPort());
    }

    public int getPort() {
        return port;
    }

    public void stop() {
        server.stop();
    }
}

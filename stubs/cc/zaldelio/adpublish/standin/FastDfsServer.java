// Stands in for the FastDFS tracker and storage servers that the management server hands its terminals: see the class comment.
package cc.zaldelio.adpublish.standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The FastDFS servers that the terminals download published materials and update packages from
 * when the setting dfsFileServerGo is 1 (FastDFSClientUtil, on the org.csource.fastdfs client).
 * Plain sockets on 127.0.0.1 that answer the two requests of StorageClient.download_file: the
 * tracker (port 22122, the app's default dfsFileServerPort) answers the fetch query with this
 * storage's address, and the storage (port 23000) sends a file of the folder given on the command
 * line from the offset asked: "/group1/M00/a.png" as the code passes it is home/group1/M00/a.png.
 * A file that is not there gets the status ENOENT (2), as FastDFS answers.
 * Start: java ... cc.zaldelio.adpublish.standin.FastDfsServer homeFolder [trackerPort [storagePort]].
 */
public class FastDfsServer {
    private static final byte CMD_QUERY_FETCH_ONE = 102;
    private static final byte CMD_DOWNLOAD_FILE = 14;
    private static final byte CMD_RESP = 100;
    private static final byte ENOENT = 2;
    private static final int GROUP_NAME_LEN = 16;
    private static final int IP_ADDR_LEN = 15;
    private static final String HOST = "127.0.0.1";

    private final File home;
    private final ServerSocket tracker;
    private final ServerSocket storage;

    private FastDfsServer(File home, ServerSocket tracker, ServerSocket storage) {
        this.home = home;
        this.tracker = tracker;
        this.storage = storage;
    }

    public static void main(String[] args) throws Exception {
        FastDfsServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 22122,
                args.length > 2 ? Integer.parseInt(args[2]) : 23000);
        System.out.println("FastDFS stand-in: tracker " + HOST + ":" + server.getTrackerPort() + ", storage "
                + HOST + ":" + server.getStoragePort() + " on " + args[0]);
        // the servers' threads are daemons, so that a test's JVM can end: here main keeps them up
        Thread.currentThread().join();
    }

    /** Port 0 takes a free port; getTrackerPort and getStoragePort tell which. */
    public static FastDfsServer start(File home, int trackerPort, int storagePort) throws IOException {
        home.mkdirs();
        InetAddress host = InetAddress.getByName(HOST);
        FastDfsServer server = new FastDfsServer(home, new ServerSocket(trackerPort, 50, host), new ServerSocket(storagePort, 50, host));
        server.accept(server.tracker);
        server.accept(server.storage);
        return server;
    }

    public int getTrackerPort() {
        return tracker.getLocalPort();
    }

    public int getStoragePort() {
        return storage.getLocalPort();
    }

    public void stop() throws IOException {
        tracker.close();
        storage.close();
    }

    private void accept(final ServerSocket listener) {
        daemon(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    daemon(() -> serve(socket, listener == tracker));
                } catch (IOException e) {
                    // closed by stop
                }
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Answers the requests of one connection, each a header (body length, command, status) and a
     * body, until the client quits (command 82) or closes it; anything else ends it as well.
     */
    private void serve(Socket socket, boolean isTracker) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] body = new byte[(int) in.readLong()];
                byte cmd = in.readByte();
                in.readByte();
                in.readFully(body);
                if (isTracker && cmd == CMD_QUERY_FETCH_ONE) {
                    // the group asked for, then this storage's address and port
                    ByteBuffer reply = ByteBuffer.allocate(GROUP_NAME_LEN + IP_ADDR_LEN + 8);
                    reply.put(body, 0, GROUP_NAME_LEN);
                    reply.put(HOST.getBytes(StandardCharsets.US_ASCII));
                    reply.position(GROUP_NAME_LEN + IP_ADDR_LEN);
                    reply.putLong(getStoragePort());
                    out.write(header(reply.capacity(), (byte) 0));
                    out.write(reply.array());
                } else if (!isTracker && cmd == CMD_DOWNLOAD_FILE) {
                    download(body, out);
                } else {
                    return;
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    /** The body holds the offset, the byte count (0: to the end), the group and the file name. */
    private void download(byte[] body, OutputStream out) throws IOException {
        ByteBuffer request = ByteBuffer.wrap(body);
        long offset = request.getLong();
        long count = request.getLong();
        String group = text(body, 16, GROUP_NAME_LEN);
        String name = text(body, 16 + GROUP_NAME_LEN, body.length - 16 - GROUP_NAME_LEN);
        File file = new File(new File(home, group), name);
        if (!file.isFile()) {
            out.write(header(0, ENOENT));
            return;
        }
        try (RandomAccessFile source = new RandomAccessFile(file, "r")) {
            long from = Math.min(offset, source.length());
            long remaining = count == 0 ? source.length() - from : Math.min(count, source.length() - from);
            out.write(header(remaining, (byte) 0));
            source.seek(from);
            byte[] buffer = new byte[64 * 1024];
            while (remaining > 0) {
                int read = source.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                out.write(buffer, 0, read);
                remaining -= read;
            }
        }
    }

    private static byte[] header(long bodyLength, byte status) {
        return ByteBuffer.allocate(10).putLong(bodyLength).put(CMD_RESP).put(status).array();
    }

    /** A text field, cut at its first zero byte. */
    private static String text(byte[] bytes, int from, int length) {
        int end = from;
        while (end < from + length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, from, end - from, StandardCharsets.UTF_8);
    }
}

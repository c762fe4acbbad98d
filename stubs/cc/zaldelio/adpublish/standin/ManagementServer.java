// Stands in for the management server (registration, heartbeat, reports): see the class comment.
package cc.zaldelio.adpublish.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for the management server that the terminals register with. That server commands
 * other machines and is not in this tree, so this plain one serves, under WEB_PATH (the app's
 * Parameters.serverWebPath; Parameters itself needs Android, so its defaults are repeated here),
 * what the app calls: register (POST /machine), GET /machine/serverinfo, POST /machine/heartbeat,
 * the reports, the progress PUTs, the screenshot and the weather request; and the heartbeat
 * websocket (Websocket.java) on its own port.
 * It keeps every request that it receives (GET .../test/received reads them back) and hands a
 * command queued with POST .../test/queue?mac=..&msgType=..[&id=..] (body: the msgContext JSON) to
 * that terminal's next heartbeat, by HTTP or websocket; a command queued without mac goes to the
 * next terminal that beats.
 * It holds no private key: the data of the register and serverinfo replies is the plain JSON in
 * Base64, not RSA-encrypted, so the app's decryption of it fails.
 * Start: java ... cc.zaldelio.adpublish.standin.ManagementServer [httpPort [wsPort]].
 */
public class ManagementServer {
    static final String WEB_PATH = "/adpublish";
    /** the file server account that the register reply names: the FTP stand-in's (Parameters.fileServer*) */
    static final String FTP_ACCOUNT = "{\"host\":\"127.0.0.1\",\"port\":2121,\"user\":\"adpublish\",\"pass\":\"adpublish\"}";
    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> queues = new HashMap<>();
    private final JsonArray received = new JsonArray();
    private String weather = "{\"city\":\"stand-in\",\"day_weather\":\"-\",\"night_weather\":\"-\","
            + "\"day_air_temperature\":\"0\",\"night_air_temperature\":\"0\",\"day_weather_pic\":\"\",\"night_weather_pic\":\"\"}";
    private HttpServer http;
    private WsServer ws;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        ManagementServer server = start(port, wsPort);
        System.out.println("management stand-in: http://127.0.0.1:" + server.getPort() + WEB_PATH
                + "  ws://127.0.0.1:" + server.getWsPort() + "/websocket");
    }

    /** Port 0 takes a free port; getPort and getWsPort tell which. */
    public static ManagementServer start(int port, int wsPort) throws Exception {
        ManagementServer server = new ManagementServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext(WEB_PATH, server::handle);
        server.http.start();
        server.ws = server.new WsServer(wsPort);
        server.ws.start();
        server.ws.started.await();
        if (server.ws.failure != null) {
            server.http.stop(0);
            throw server.ws.failure;
        }
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return ws.getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    public synchronized void queue(String mac, int msgType, String msgContext, Integer id) {
        JsonObject control = new JsonObject();
        control.addProperty("msgType", msgType);
        control.addProperty("msgContext", msgContext);
        if (id != null) {
            control.addProperty("id", id);
        }
        queues.computeIfAbsent(mac == null ? "" : mac, k -> new ArrayList<>()).add(control);
    }

    /** Every request received, oldest first: method, path, query and form fields, or the websocket frame. */
    public synchronized String received() {
        return received.toString();
    }

    private synchronized JsonArray take(String mac) {
        JsonArray controls = new JsonArray();
        for (String key : new String[]{mac == null ? "" : mac, ""}) {
            List<JsonObject> list = queues.remove(key);
            if (list != null) {
                list.forEach(controls::add);
            }
        }
        return controls;
    }

    private synchronized void record(JsonObject request) {
        request.addProperty("time", System.currentTimeMillis());
        received.add(request);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(WEB_PATH.length());
        byte[] raw = read(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean isForm = type != null && type.startsWith("application/x-www-form-urlencoded") && !path.startsWith("/test/");
        if (isForm) {
            params.putAll(form(body));
        }
        String reply;
        JsonObject request = null;
        if (path.startsWith("/test/")) {
            if (path.equals("/test/queue")) {
                queue(params.get("mac"), Integer.parseInt(params.get("msgType")), body,
                        params.containsKey("id") ? Integer.valueOf(params.get("id")) : null);
                reply = ok("");
            } else if (path.equals("/test/weather")) {
                weather = body;
                reply = ok("");
            } else {
                reply = received();
            }
        } else {
            request = new JsonObject();
            request.addProperty("method", method);
            request.addProperty("path", path);
            request.add("params", gson.toJsonTree(params));
            if (!isForm && raw.length > 0) {
                // a multipart screenshot upload: only its type and size are kept
                request.addProperty("contentType", type);
                request.addProperty("bodyLength", raw.length);
            }
            if (path.equals("/machine")) {
                reply = ok(plain(FTP_ACCOUNT));
            } else if (path.equals("/machine/serverinfo")) {
                reply = ok(plain("{\"hbWebsocketUrl\":\"ws://127.0.0.1:" + getWsPort() + "/websocket\",\"hbWebsocketInterval\":30}"));
            } else if (path.equals("/machine/heartbeat")) {
                JsonObject data = new JsonObject();
                data.add("controls", take(params.get("mac")));
                reply = ok(data.toString());
            } else if (path.equals("/weather")) {
                reply = weather;
            } else {
                reply = ok("");
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        // kept once answered, so a tester who reads it back finds the exchange done
        if (request != null) {
            record(request);
        }
    }

    /** The reply's data as the real server would send it before its RSA step, which needs its private key. */
    private static String plain(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String ok(String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", 0);
        reply.addProperty("data", data);
        reply.addProperty("message", "");
        return reply.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                map.put(URLDecoder.decode(key, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** The heartbeat websocket: each Request frame is answered (respEvent 10, same seqId) with the queued commands. */
    class WsServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        Exception failure;

        WsServer(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            try {
                conn.setAttachment(form(URI.create(handshake.getResourceDescriptor()).getRawQuery()).get("mac"));
            } catch (IOException e) {
                conn.close();
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            JsonObject frame = new JsonObject();
            frame.addProperty("method", "WS");
            frame.addProperty("path", "/websocket");
            frame.add("params", request);
            JsonObject child = new JsonObject();
            child.addProperty("isOK", true);
            child.addProperty("data", take(conn.<String>getAttachment()).toString());
            JsonObject response = new JsonObject();
            response.addProperty("respEvent", 10);
            response.addProperty("seqId", request.get("seqId").getAsLong());
            response.add("action", request.get("action"));
            response.addProperty("resp", child.toString());
            conn.send(response.toString());
            record(frame);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
            if (conn == null) {
                // the port could not be opened
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}

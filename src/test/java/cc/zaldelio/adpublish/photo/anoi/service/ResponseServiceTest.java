/*
 * Tests ResponseService as a peer on the loopback. Each test binds a client DatagramSocket on port
 * 54000, starts the service, sends JSON messages that carry a dataType and reads the JSON answers.
 * Broadcast, task and program questions are answered from the pairing settings and the tables. A
 * connect message makes the service listen on the TCP port named in machinePort. Over that port
 * the test sends a publish message and then files, each with a one-byte handshake. The service
 * then reports stop and success by UDP, and the program appears in storage and in the play list.
 * tearDown waits until port 53000 can be bound again, so the next test's service can listen on it.
 */
package cc.zaldelio.adpublish.photo.anoi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.photo.anoi.activity.PhRegisterActivity;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

/**
 * A client on this machine talks to ResponseService as a phone would: UDP messages to port 53000,
 * answers on its own port 54000, and the files of a program over TCP.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseServiceTest {
    @Rule
    public TerminalRule t = new TerminalRule();

    private ServiceController<ResponseService> service;
    /**
     * Every answer from the service arrives on this socket; an answer left unread here is taken by
     * the next receive.
     */
    private DatagramSocket client;

    @Before
    public void setUp() throws Exception {
        // Bound before the service starts, so the port is ready when the first answer comes.
        client = new DatagramSocket(54000);
        service = Robolectric.buildService(ResponseService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        // the listener sees that it is stopped after the next message: one more, then the port is free
        send("{}");
        client.close();
        // Tries to bind 53000 every 100 ms for up to 10 s; a successful bind means the listener
        // has let the port go.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try {
                new DatagramSocket(53000).close();
                return;
            } catch (java.net.SocketException e) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void broadcastTaskAndProgramAreAnswered() throws Exception {
        // the pairing screen sets what the broadcast answer carries
        PhRegisterActivity screen = Robolectric.buildActivity(PhRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ph_organization_id)).setText("7");
        // The click stores organization id 7, which the broadcast answer then carries; the checked
        // box gives exclusive 1.
        screen.findViewById(R.id.ph_set_organization_id_btn).performClick();
        ((CheckBox) screen.findViewById(R.id.ph_exclusive)).setChecked(true);
        // One volume task in the table; the task answer must list it with its start clock and
        // volume.
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "volume",
                "{\"type\":\"volume\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\",\"startClock\":\"08:00\","
                        + "\"endClock\":\"\",\"schedule\":\"[1,1,1,1,1,1,1]\",\"volume\":30}"));

        // firstAnswer rather than ask, because the listener may not be listening yet.
        JSONObject machine = firstAnswer("{\"dataType\":\"broadcast\"}");
        assertEquals("response", machine.getString("dataType"));
        assertEquals("machineMsg", machine.getString("dataMsg"));
        // Only the leading slash of the address is checked.
        assertTrue(machine.getString("dataPhip").startsWith("/"));
        // dataContext is JSON text inside a string field and is parsed a second time.
        JSONObject bean = new JSONObject(machine.getString("dataContext"));
        assertEquals("1920*1080", bean.getString("machinePinxel"));
        assertEquals("uuid-1", bean.getString("machineUuid"));
        assertEquals(7, bean.getInt("organizationId"));
        assertEquals(1, bean.getInt("exclusive"));

        JSONObject task = ask("{\"dataType\":\"task\"}");
        assertEquals("result", task.getString("dataType"));
        assertEquals("taskMsg", task.getString("dataMsg"));
        JSONArray tasks = new JSONArray(task.getString("dataContext"));
        assertEquals(1, tasks.length());
        assertEquals("volume", tasks.getJSONObject(0).getString("taskName"));
        assertEquals("08:00", tasks.getJSONObject(0).getString("startClock"));
        assertEquals(30, tasks.getJSONObject(0).getInt("volume"));

        JSONObject program = ask("{\"dataType\":\"program\"}");
        assertEquals("programMsg", program.getString("dataMsg"));
        // The program table is empty, so the program answer holds an empty array.
        assertEquals(0, new JSONArray(program.getString("dataContext")).length());
    }

    @Test
    public void programSentWithItsFilesLandsInTheDatabaseAndPlays() throws Exception {
        // The resolver is initialised so that the player side can read the stored program at the
        // end.
        ProgramDataResolver.init(t.app);
        // Sent only to know that the listener is running.
        firstAnswer("{\"dataType\":\"broadcast\"}");
        // A port that was free a moment ago; the service is told to listen on it through
        // machinePort.
        int port = freePort();
        String publish = "{\"materials\":\"/sdcard/DCIM/front.jpg:/sdcard/DCIM/back.png\",\"publishType\":\"image\","
                + "\"machinePort\":\"" + port + "\"}";
        // dataPhip tells the service the phone's address, and the answer returns it as machineIp.
        JSONObject connect = new JSONObject().put("dataType", "connect").put("dataPhip", "/127.0.0.1")
                .put("dataContext", publish);

        JSONObject answer = ask(connect.toString());
        assertEquals("result", answer.getString("dataType"));
        assertEquals("publishMsg", answer.getString("dataMsg"));
        assertEquals("/127.0.0.1", new JSONObject(answer.getString("dataContext")).getString("machineIp"));

        // connect retries while the service opens the port.
        try (Socket socket = connect(port)) {
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            // '1' accepts the publish message.
            assertEquals('1', message(out, in, publish));
            // '8' after the first of the two files: the service expects another.
            assertEquals('8', file(out, in, "front.jpg", "front image bytes"));
            // '9' after the last file: the program is complete.
            assertEquals('9', file(out, in, "back.png", "back image"));
        }
        // Once the transfer is over, the service reports by UDP with dataType stop.
        JSONObject stop = receive(10000);
        assertEquals("stop", stop.getString("dataType"));
        assertEquals("success", stop.getString("dataMsg"));

        // Both images are stored under resource/material/0 of the test storage, with their bytes
        // exactly as sent.
        assertEquals("front image bytes", read(new File(t.storage, "resource/material/0/front.jpg")));
        assertEquals("back image", read(new File(t.storage, "resource/material/0/back.png")));
        List<AdPublishingProgram> rows = ProgramManager.getClassInstance().getAllPlayList();
        assertEquals(1, rows.size());
        assertEquals("PH-PIC-2", rows.get(0).getProgramName());
        assertEquals(1, rows.get(0).getStatus().intValue());

        // Idles the main looper, so work posted after the import has run before the play items are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<cc.zaldelio.adpublish.player.model.AdPublishingProgram> playing =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(false);
        assertEquals(1, playing.size());
        boolean image = false;
        for (AdProgramComponent c : playing.get(0).getProgram().getComponentList()) {
            // Looks for an image component that carries both materials.
            image |= "image".equals(c.getType()) && c.getMaterialList().size() == 2;
        }
        assertTrue(image);
    }

    /**
     * A file of a single byte must not swallow the next file's header; after "x" the service still
     * answers '8' and takes b.png.
     */
    @Test
    public void aOneByteFileIsFollowedByTheNextFile() throws Exception {
        firstAnswer("{\"dataType\":\"broadcast\"}");
        int port = freePort();
        String publish = "{\"materials\":\"/sdcard/DCIM/a.jpg:/sdcard/DCIM/b.png\",\"publishType\":\"image\","
                + "\"machinePort\":\"" + port + "\"}";
        ask(new JSONObject().put("dataType", "connect").put("dataPhip", "/127.0.0.1").put("dataContext", publish).toString());

        try (Socket socket = connect(port)) {
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            assertEquals('1', message(out, in, publish));
            assertEquals('8', file(out, in, "a.jpg", "x"));
            assertEquals('9', file(out, in, "b.png", "second"));
        }
        assertEquals("success", receive(10000).getString("dataMsg"));
        assertEquals("x", read(new File(t.storage, "resource/material/0/a.jpg")));
        assertEquals(1, ProgramManager.getClassInstance().getAllPlayList().get(0).getStatus().intValue());
    }

    @Test
    public void malformedMessageIsIgnored() throws Exception {
        firstAnswer("{\"dataType\":\"broadcast\"}");
        // Neither plain text nor JSON without a dataType gets an answer.
        send("not a message");
        send("{\"dataMsg\":\"no type\"}");
        // One second passes with nothing received.
        assertNull(receive(1000));
        // the listener goes on
        assertEquals("machineMsg", ask("{\"dataType\":\"broadcast\"}").getString("dataMsg"));
    }

    /** Sent again until the listener, which starts on its own thread, answers; the answers to the repeats are dropped. */
    private JSONObject firstAnswer(String message) throws Exception {
        // Up to 40 tries of 500 ms each, about 20 s in all.
        for (int i = 0; i < 40; i++) {
            JSONObject answer = ask(message, 500);
            if (answer != null) {
                // Drains answers to earlier repeats that arrived late, so each later receive sees
                // only the answer to its own message.
                while (receive(500) != null) {
                }
                return answer;
            }
        }
        throw new AssertionError("no answer to " + message);
    }

    private JSONObject ask(String message) throws Exception {
        return ask(message, 10000);
    }

    private JSONObject ask(String message, int millis) throws Exception {
        send(message);
        return receive(millis);
    }

    private void send(String message) throws Exception {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        // Always addressed to the service's port 53000 on the loopback.
        client.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), 53000));
    }

    private JSONObject receive(int millis) throws Exception {
        // 8192 bytes; a longer datagram would be cut at this size and then fail to parse.
        byte[] buffer = new byte[8192];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        // Each call sets its own timeout, replacing the one from the previous call.
        client.setSoTimeout(millis);
        try {
            client.receive(packet);
        } catch (SocketTimeoutException e) {
            // A timeout is returned as null, which the tests read as no answer.
            return null;
        }
        // Only the received length is decoded, not the whole buffer.
        return new JSONObject(new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8));
    }

    /** The service opens its port on its own thread after the connect message. */
    private static Socket connect(int port) throws Exception {
        // Up to 51 tries, 100 ms apart, about 5 s; after that the last ConnectException is thrown.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** '0' opens a text message, a zero byte ends it; the answer byte is returned. */
    private static char message(OutputStream out, InputStream in, String text) throws Exception {
        out.write('0');
        // The service echoes '0' before it takes the text.
        assertEquals('0', in.read());
        // A zero byte after the UTF-8 text ends the message.
        out.write((text + "\0").getBytes(StandardCharsets.UTF_8));
        return (char) in.read();
    }

    /** Name, length, '5', the bytes: '8' asks for the next file, '9' ends the program. */
    private static char file(OutputStream out, InputStream in, String name, String content) throws Exception {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // The name is sent with a '0' prefix, then the length as decimal text with a '1' prefix,
        // and each is accepted with '1'; for content "x" the length message is "11".
        assertEquals('1', message(out, in, "0" + name));
        assertEquals('1', message(out, in, "1" + bytes.length));
        out.write('5');
        // '5' is echoed before the raw bytes go out.
        assertEquals('5', in.read());
        // Exactly the declared number of bytes, with no terminator; the next byte read is the
        // service's verdict.
        out.write(bytes);
        return (char) in.read();
    }

    private static int freePort() throws Exception {
        // Port 0 makes the system pick a free port, which is released when the socket closes.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

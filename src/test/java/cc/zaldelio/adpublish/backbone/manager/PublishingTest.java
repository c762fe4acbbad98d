/*
 * Runs heartbeat publishing and management commands end to end under Robolectric. A TerminalRule
 * supplies an app, a file server that logs the terminal's requests, and a storage folder for
 * downloads. Queued tests submit JSON commands through HandleDispatcher while DownloadService runs
 * its loops, then poll the database with waitFor until a status changes. Other tests call a
 * manager or executor directly on the test thread, so their effects are in place when the call
 * returns. The static builders produce the server's nested JSON, where each inner object travels
 * as a serialised string inside its parent.
 */
package cc.zaldelio.adpublish.backbone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.reportor.ProgramReportor;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdQueueUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.heartbeat.HandleDispatcher;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.BusinessLogicExecutorBase;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserClearExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDeleteMessageExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserDeleteProgramExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserFlushProgramOrderExecutor;
import cc.zaldelio.adpublish.backbone.heartbeat.exec.UserSyncExecutor;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.manager.anoi.service.DownloadService;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessagePackage;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramPackage;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

/**
 * Heartbeat commands 10, 11, 12, 24, 25, 27, 40 and 60: through the queue and DownloadService, the
 * FTP file server (or FastDFS, once command 42 turns it on) and the program generation into files
 * and rows, and on to the player's resolvers.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishingTest {
    private static final Gson GSON = new Gson();
    /**
     * A single play rule with empty dates and clock, play type 1, 30 s, played once, on all seven
     * days. It is a JSON text held as a string value. Both package builders store it as a string,
     * and the material test quotes it with toJson before splicing it into hand-built JSON.
     */
    private static final String PLAY_PARAMS = "[{\"startDate\":\"\",\"endDate\":\"\",\"startClock\":\"\",\"playType\":1,"
            + "\"playTime\":30,\"playNum\":1,\"schedule\":\"[1,1,1,1,1,1,1]\"}]";

    /**
     * A fresh rule for each test. serve registers a path and body on the file server, storage is
     * where downloads land, and server.received() returns the JSON array of requests the terminal
     * sent.
     */
    @Rule
    public TerminalRule t = new TerminalRule();

    @Test
    public void programPublishedThroughTheQueueLandsOnDiskInTheDatabaseAndThePlayer() throws Exception {
        // The body lengths match the declared file sizes below: "png bytes" is 9 bytes and "mp4
        // bytes, longer" is 17.
        t.serve("/resource/material/0/shop.png", "png bytes");
        t.serve("/resource/material/2/shop.mp4", "mp4 bytes, longer");
        // The resolver is initialised before publishing so it is already in place when the data
        // changes, and it must start out empty.
        ProgramDataResolver.init(t.app);
        assertTrue(ProgramDataResolver.getInstance().getAllProgramsPlayItems(false).isEmpty());

        // startCommand(0, 1) runs onStartCommand with no flags and start id 1. That starts the
        // loops that take commands from the queue and fetch files.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        try {
            // Command 10 carries one program (publishing 7, program 70) with an image and a video
            // component. The material arguments are id, path, type, size and play time.
            HandleDispatcher.submit(command(10, publishings(programPackage(7, 70, "Shop",
                    component(3, "image", material(1, "/resource/material/0/shop.png", 0, 9, 10)),
                    component(4, "video", material(2, "/resource/material/2/shop.mp4", 2, 17, 15))))));
            // status returns -1 until the row exists and 0 while files are missing, so this waits
            // up to 20 s for the whole program to be marked downloaded.
            assertTrue(TerminalRule.waitFor(() -> status(70) == 1, 20000));
        } finally {
            stop(service);
        }

        assertEquals("png bytes", read(new File(t.storage, "resource/material/0/shop.png")));
        assertEquals("mp4 bytes, longer", read(new File(t.storage, "resource/material/2/shop.mp4")));
        // Both material rows, in material id order 1 then 2, are marked downloaded.
        assertEquals("[1, 1]", materialStatuses(70));
        assertEquals("Shop", ProgramManager.getClassInstance().getAllProgramList().get(0).getProgramName());
        // DataProvider's notice made the player's resolver reload on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        List<cc.zaldelio.adpublish.player.model.AdPublishingProgram> playing =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(false);
        assertEquals(1, playing.size());
        List<String> types = new ArrayList<>();
        for (AdProgramComponent c : playing.get(0).getProgram().getComponentList()) {
            types.add(c.getType());
        }
        // The global component that programPackage puts first comes before the two media
        // components.
        assertEquals(Arrays.asList("global", "image", "video"), types);
        assertTrue(t.server.received().contains("\"path\":\"/publishing/program/progress/7/70\""));
        // The reported size is the sum of both files, 9 + 17 = 26.
        assertTrue(t.server.received().contains("\"fileSizeSuccess\":\"26\""));
    }

    @Test
    public void afterCommandFortyTwoTheProgramsMaterialsComeFromFastDfs() throws Exception {
        t.serve("/group1/M00/00/00/shop.png", "png from dfs");
        Map<String, Object> image = material(1, "/resource/material/0/shop.png", 0, 12, 10);
        // The DFS path differs from path, so the file's location on disk shows which server it
        // came from.
        image.put("dfsPath", "/group1/M00/00/00/shop.png");

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        try {
            // The tracker port of the DFS server started by the rule, passed as a setting in
            // command 42.
            int port = t.dfsServer.getTrackerPort();
            // Command 42 sets three system params: the switch to 1, then the host and the port.
            HandleDispatcher.submit(command(42, "{\"systemParams\":[{\"name\":\"dfsFileServerGo\",\"value\":\"1\"},"
                    + "{\"name\":\"dfsFileServerHost\",\"value\":\"127.0.0.1\"},{\"name\":\"dfsFileServerPort\",\"value\":\"" + port + "\"}]}"));
            // Command 42 is handled on the service's thread. Waiting until the port is stored
            // makes sure the publishing below is handled with DFS already switched on.
            assertTrue(TerminalRule.waitFor(() -> SettingHelper.getClassInstance().getSettings().getDfsFileServerPort() == port, 5000));
            HandleDispatcher.submit(command(10, publishings(programPackage(7, 70, "Shop", component(3, "image", image)))));
            assertTrue(TerminalRule.waitFor(() -> status(70) == 1, 20000));
        } finally {
            stop(service);
        }

        assertEquals("png from dfs", read(new File(t.storage, "group1/M00/00/00/shop.png")));
        // The FTP-style path was not fetched as well.
        assertFalse(new File(t.storage, "resource/material/0/shop.png").exists());
        assertEquals("[1]", materialStatuses(70));
        // 12 is the length of "png from dfs".
        assertTrue(t.server.received().contains("\"fileSizeSuccess\":\"12\""));
    }

    @Test
    public void messagePublishedThroughTheQueueReachesThePlayer() throws Exception {
        MessageDataResolver.init(t.app);
        assertTrue(MessageDataResolver.getInstance().getAllMessagesPlayItems(false).isEmpty());

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        try {
            // Command 11 publishes one message. A message has no files, so it is finished once its
            // publishing row is stored.
            HandleDispatcher.submit(command(11, publishings(messagePackage(8, 80, "50% off today"))));
            // Waits until at least one publishing message row exists.
            assertTrue(TerminalRule.waitFor(() -> !AdPublishingMessageUtil.getClassInstance().queryAll().isEmpty(), 20000));
        } finally {
            stop(service);
        }

        // Runs the resolver's reload, which is posted to the main looper, before it is queried.
        shadowOf(Looper.getMainLooper()).idle();
        List<cc.zaldelio.adpublish.player.model.AdPublishingMessage> playing =
                MessageDataResolver.getInstance().getAllMessagesPlayItems(false);
        assertEquals(1, playing.size());
        assertEquals("50% off today", playing.get(0).getMessage().getContent());
        assertTrue(t.server.received().contains("\"path\":\"/publishing/message/progress/8/80\""));
    }

    @Test
    public void materialPublishedAloneBecomesAGeneratedProgram() throws Exception {
        t.serve("/resource/material/0/flyer.png", "flyer");
        // Size 6 matches the "flyer" body. A play time of 0 is passed for a material published on
        // its own.
        Map<String, Object> material = material(31, "/resource/material/0/flyer.png", 0, 6, 0);
        // The material also carries an "id" key, alongside materialId.
        material.put("id", 31);
        Map<String, Object> pkg = new HashMap<>();
        // Command 12's material package has a publishingMaterial with publishing id 9 and the play
        // rule quoted as a string.
        pkg.put("publishingMaterial", "{\"publishingId\":9,\"playParams\":" + GSON.toJson(PLAY_PARAMS) + "}");
        pkg.put("material", GSON.toJson(material));

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        try {
            HandleDispatcher.submit(command(12, publishings(pkg)));
            // Waits until the generated program row exists and is marked downloaded. The list is
            // read afresh on each call.
            assertTrue(TerminalRule.waitFor(() -> !playList().isEmpty() && playList().get(0).getStatus() == 1, 20000));
        } finally {
            stop(service);
        }

        AdPublishingProgram row = playList().get(0);
        assertEquals(9, row.getPublishingId().intValue());
        // The generated program takes the material's file name, which material() cut from the
        // path.
        assertEquals("flyer.png", row.getProgramName());
        // The program id that the expectation gives the generated program.
        assertEquals(100000, row.getProgramId().intValue());
        String components = AdProgramUtil.getClassInstance().queryByProgramId(100000).getComponents();
        assertTrue(components.contains("\"type\":\"image\""));
        assertEquals("flyer", read(new File(t.storage, "resource/material/0/flyer.png")));
        // Progress is reported per material: publishing 9, material 31.
        assertTrue(t.server.received().contains("\"path\":\"/publishing/material/progress/9/31\""));
    }

    @Test
    public void aFileMissingOnTheServerLeavesTheProgramUndownloadedAndIsReported() throws Exception {
        t.serve("/resource/material/0/shop.png", "png bytes");
        // Calls downloadPublishing directly, so the download runs on the test thread and has
        // finished when it returns. The Gson round trip turns the builder's map into a
        // PublishingProgramPackage.
        ProgramManager.getClassInstance().downloadPublishing(GSON.fromJson(GSON.toJson(programPackage(7, 70, "Shop",
                component(3, "image", material(1, "/resource/material/0/shop.png", 0, 9, 10)),
                component(4, "video", material(2, "/resource/material/2/gone.mp4", 2, 17, 15)))), PublishingProgramPackage.class));

        // One file is missing, so the program stays at status 0.
        assertEquals(0, status(70));
        // Material 1 downloaded and material 2 did not.
        assertEquals("[1, 0]", materialStatuses(70));
        assertFalse(new File(t.storage, "resource/material/2/gone.mp4").exists());
        // Only the image's 9 bytes are reported as fetched, never the full 26.
        assertTrue(t.server.received().contains("\"fileSizeSuccess\":\"9\""));
        assertFalse(t.server.received().contains("\"fileSizeSuccess\":\"26\""));
    }

    @Test
    public void eachProgramOfAPublishingIsReportedWithItsOwnPlayParams() throws Exception {
        // Two programs under one publishing id 7. Each carries its own copy of the one play rule.
        publishWithoutFiles(7, 70);
        publishWithoutFiles(7, 71);

        // report sends asynchronously, so the result is polled below.
        new ProgramReportor().report();

        // Polls until the last program report lists both programs.
        assertTrue(TerminalRule.waitFor(() -> lastProgramReport().length() == 2, 10000));
        JSONArray programs = lastProgramReport();
        for (int i = 0; i < programs.length(); i++) {
            // Each program's playParams string parses to a one-rule array.
            assertEquals(1, new JSONArray(programs.getJSONObject(i).getString("playParams")).length());
        }
    }

    /**
     * Scans every logged request and keeps the publishings of the last one sent to
     * /machine/publishing/program. That value is itself a JSON string, so it is parsed again. If
     * no report has been sent, an empty array is returned, which keeps the caller polling.
     */
    private JSONArray lastProgramReport() throws Exception {
        JSONArray received = new JSONArray(t.server.received());
        JSONArray programs = new JSONArray();
        for (int i = 0; i < received.length(); i++) {
            JSONObject request = received.getJSONObject(i);
            if ("/machine/publishing/program".equals(request.optString("path"))) {
                programs = new JSONArray(request.getJSONObject("params").getString("publishings"));
            }
        }
        return programs;
    }

    @Test
    public void deleteCommandsRemoveOneProgramAndOneMessage() throws Exception {
        publishWithoutFiles(7, 70);
        publishWithoutFiles(7, 71);
        MessageManager.getClassInstance().download(GSON.fromJson(GSON.toJson(messagePackage(8, 80, "a")), PublishingMessagePackage.class));
        MessageManager.getClassInstance().download(GSON.fromJson(GSON.toJson(messagePackage(8, 81, "b")), PublishingMessagePackage.class));

        // Executors are run directly with their command numbers, 24 for a program and 25 for a
        // message. Each one removes only the ids named in its context.
        run(new UserDeleteProgramExecutor(), 24, "{\"publishingId\":7,\"programId\":70}");
        run(new UserDeleteMessageExecutor(), 25, "{\"publishingId\":8,\"messageId\":80}");

        assertEquals(1, playList().size());
        assertEquals(71, playList().get(0).getProgramId().intValue());
        // The program row for program 70 is removed along with its play-list row.
        assertEquals(null, AdProgramUtil.getClassInstance().queryByProgramId(70));
        assertEquals(1, AdPublishingMessageUtil.getClassInstance().queryAll().size());
        // The message rows kept are those of message 81.
        assertEquals(81, AdMessageUtil.getClassInstance().queryAll().get(0).getMessageId().intValue());
    }

    @Test
    public void flushOrderStoresTheOrderOfEachRow() throws Exception {
        publishWithoutFiles(7, 70);
        publishWithoutFiles(7, 71);
        // Row ids are the primary keys that command 60 addresses.
        long first = playList().get(0).getId();
        long second = playList().get(1).getId();

        // Command 60 takes an array of id and order pairs. Here it reverses the two rows, giving
        // the first order 2 and the second order 1.
        run(new UserFlushProgramOrderExecutor(), 60, "[{\"id\":" + first + ",\"order\":2},{\"id\":" + second + ",\"order\":1}]");

        for (AdPublishingProgram row : playList()) {
            assertEquals(row.getId() == first ? 2 : 1, row.getOrder().intValue());
        }
    }

    @Test
    public void synchronizeStoresNameAddressAndCompany() throws Exception {
        // Command 40's hostname, address and companyId are stored as the terminal's name, address
        // and company id.
        run(new UserSyncExecutor(), 40, "{\"hostname\":\"Lobby\",\"address\":\"Hall 1\",\"companyId\":5}");

        assertEquals("Lobby", SettingHelper.getClassInstance().getSettings().getName());
        assertEquals("Hall 1", SettingHelper.getClassInstance().getSettings().getAddress());
        assertEquals(5, SettingHelper.getClassInstance().getSettings().getCompanyId().intValue());
    }

    @Test
    public void clearEmptiesProgramsMessagesTasksAndQueue() throws Exception {
        publishWithoutFiles(7, 70);
        MessageManager.getClassInstance().download(GSON.fromJson(GSON.toJson(messagePackage(8, 80, "a")), PublishingMessagePackage.class));
        // A task with a null id, so the table assigns one, and an empty params object.
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "reboot", "{}"));
        // A queue entry of type 1 with an empty body. The clear command must also drop it.
        QueueManager.getClassInstance().pushQueue(new cc.zaldelio.adpublish.backbone.greendao.models.AdQueue(null, 1, "{}"));

        run(new UserClearExecutor(), 27, "{}");

        assertTrue(playList().isEmpty());
        assertTrue(AdProgramUtil.getClassInstance().queryAll().isEmpty());
        assertTrue(AdPublishingMessageUtil.getClassInstance().queryAll().isEmpty());
        assertTrue(AdMessageUtil.getClassInstance().queryAll().isEmpty());
        assertTrue(AdTimedTaskUtil.getClassInstance().queryAll().isEmpty());
        // Queries queue types 1 to 4, so every queued type is checked empty.
        assertTrue(AdQueueUtil.getClassInstance().getQueueList(new Integer[]{1, 2, 3, 4}).isEmpty());
    }

    // ---- the server's side of the commands

    static Map<String, Object> material(int materialId, String path, int type, long size, int playTime) {
        // The keys are those of a server material. Tests that need a DFS source overwrite dfsPath
        // after building.
        Map<String, Object> m = new HashMap<>();
        m.put("materialId", materialId);
        // The name is the last path segment, for example "/resource/material/0/flyer.png" gives
        // "flyer.png".
        m.put("name", path.substring(path.lastIndexOf('/') + 1));
        m.put("path", path);
        m.put("dfsPath", "");
        m.put("type", type);
        m.put("fileSize", size);
        m.put("playTime", playTime);
        m.put("displaySize", "");
        return m;
    }

    @SafeVarargs
    static Map<String, Object> component(int componentId, String type, Map<String, Object>... materials) {
        Map<String, Object> c = new HashMap<>();
        c.put("componentId", componentId);
        c.put("type", type);
        c.put("pageNo", 1);
        c.put("attrs", "{\"top\":0,\"left\":0,\"width\":1920,\"height\":1080,\"index\":1,\"play_time\":15}");
        // The materials array is stored as a JSON string, not a nested array.
        c.put("materials", GSON.toJson(materials));
        return c;
    }

    @SafeVarargs
    static Map<String, Object> programPackage(int publishingId, int programId, String name, Map<String, Object>... media) {
        List<Map<String, Object>> components = new ArrayList<>();
        Map<String, Object> global = new HashMap<>();
        global.put("componentId", 0);
        global.put("type", "global");
        global.put("pageNo", 0);
        global.put("attrs", "{\"bg_color\":\"#000000\",\"bg_url\":\"\",\"index\":0,\"play_time\":30}");
        global.put("materials", "");
        components.add(global);
        components.addAll(Arrays.asList(media));
        Map<String, Object> program = new HashMap<>();
        program.put("programId", programId);
        program.put("type", 1);
        program.put("assistId", 0);
        program.put("name", name);
        program.put("fullscreen", 1);
        program.put("playTime", 30);
        program.put("displaySize", "1920*1080");
        program.put("components", GSON.toJson(components));
        Map<String, Object> publishing = new HashMap<>();
        publishing.put("publishingId", publishingId);
        publishing.put("programId", programId);
        publishing.put("programName", name);
        publishing.put("playParams", PLAY_PARAMS);
        // isUpdate 0 marks a new publishing, not an update.
        publishing.put("isUpdate", 0);
        Map<String, Object> pkg = new HashMap<>();
        pkg.put("publishingProgram", GSON.toJson(publishing));
        pkg.put("program", GSON.toJson(program));
        return pkg;
    }

    /**
     * Builds a message package of the same shape: a publishingMessage and a message, each as a
     * JSON string. The name is "m" plus the id, for example "m80".
     */
    static Map<String, Object> messagePackage(int publishingId, int messageId, String content) {
        Map<String, Object> message = new HashMap<>();
        message.put("messageId", messageId);
        message.put("name", "m" + messageId);
        message.put("content", content);
        message.put("fontColor", "#FFFFFF");
        message.put("fontSize", "40");
        message.put("fontFamily", "default");
        message.put("bgColor", "#000000");
        message.put("bgOpacity", 0);
        message.put("position", "bottom");
        message.put("speed", "normal");
        Map<String, Object> publishing = new HashMap<>();
        publishing.put("publishingId", publishingId);
        publishing.put("messageId", messageId);
        publishing.put("messageName", "m" + messageId);
        publishing.put("playParams", PLAY_PARAMS);
        Map<String, Object> pkg = new HashMap<>();
        pkg.put("publishingMessage", GSON.toJson(publishing));
        pkg.put("message", GSON.toJson(message));
        return pkg;
    }

    @SafeVarargs
    static String publishings(Map<String, Object>... packages) {
        // Wraps the packages in the {"publishings": [...]} object that commands 10, 11 and 12
        // carry. Each element keeps its string-valued fields.
        return "{\"publishings\":" + GSON.toJson(packages) + "}";
    }

    /**
     * A heartbeat command as the dispatcher and executors take it: a numeric msgType and a
     * msgContext string.
     */
    static JSONObject command(int msgType, String msgContext) throws Exception {
        JSONObject command = new JSONObject();
        command.put("msgType", msgType);
        command.put("msgContext", msgContext);
        return command;
    }

    /**
     * Runs the executor on the calling thread, so its database changes are visible when run
     * returns.
     */
    static void run(BusinessLogicExecutorBase executor, int msgType, String msgContext) throws Exception {
        executor.setMsgObject(command(msgType, msgContext));
        executor.run();
    }

    // ---- the terminal's side

    /** A program with no media: nothing to fetch, so it is stored as downloaded. */
    static void publishWithoutFiles(int publishingId, int programId) {
        ProgramManager.getClassInstance().downloadPublishing(
                GSON.fromJson(GSON.toJson(programPackage(publishingId, programId, "p" + programId)), PublishingProgramPackage.class));
    }

    static List<AdPublishingProgram> playList() {
        return ProgramManager.getClassInstance().getAllProgramList();
    }

    /**
     * Returns -1 when the program has no row yet. A wait for 0 or 1 therefore keeps polling until
     * the row appears.
     */
    static int status(int programId) {
        for (AdPublishingProgram row : playList()) {
            // The Integer id is unboxed for the comparison.
            if (row.getProgramId() == programId) {
                return row.getStatus();
            }
        }
        return -1;
    }

    /** The download states of a program's materials, in material id order, as the table holds them. */
    static String materialStatuses(int programId) {
        List<Integer> statuses = new ArrayList<>();
        // Reads the material table directly with SQL, because the test needs statuses for one
        // program id sorted by material id.
        Cursor cursor = GreenDaoManager.getInstance().getMaster().getDatabase().rawQuery(
                "SELECT status FROM ad_material WHERE program_id=? ORDER BY material_id", new String[]{String.valueOf(programId)});
        while (cursor.moveToNext()) {
            statuses.add(cursor.getInt(0));
        }
        // The cursor is closed after reading every row.
        cursor.close();
        return statuses.toString();
    }

    static String read(File file) throws Exception {
        // The served bodies are ASCII, so UTF-8 reads them back as given.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Stops the service and ends its two loops at once instead of after their 5 s sleep. */
    static void stop(ServiceController<DownloadService> service) throws InterruptedException {
        // destroy alone leaves the service's threads in their sleep. Each thread whose class is
        // nested in DownloadService is then interrupted and joined for up to 10 s, so it stops
        // before the assertions read the database.
        service.destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(DownloadService.class.getName() + "$")) {
                thread.interrupt();
                thread.join(10000);
            }
        }
    }
}

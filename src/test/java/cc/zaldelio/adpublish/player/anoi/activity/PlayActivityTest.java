/*
 * Runs PlayActivity end to end under Robolectric on a 1920x1080 screen. setUp empties the program,
 * message and parameter tables, destroys the player's resolvers, writes the settings rows, puts a
 * few three-byte media files under a store folder, and makes every media source prepare at once.
 * Each test writes parameters and program rows and opens the activity. runFor then alternates real
 * sleeps with main-looper idling, so the player's own threads and its posted work both move on.
 * Finally the test checks the view tree, the overlays and the activities and services that were
 * started. component and box build a program's JSON, and find walks the view tree to collect
 * component views.
 */
package cc.zaldelio.adpublish.player.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cc.zaldelio.adpublish.player.manager.ProgramManagerTest.awayFromDayEnd;
import static cc.zaldelio.adpublish.player.manager.ProgramManagerTest.clock;
import static cc.zaldelio.adpublish.player.manager.ProgramManagerTest.seconds;
import static cc.zaldelio.adpublish.player.manager.ProgramManagerTest.todayAt;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cc.zaldelio.adpublish.R;
import teaonly.rk.droidipcam.HdmiInterface;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.manager.anoi.activity.MainActivity;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.component.common.AgentWebView;
import cc.zaldelio.adpublish.player.anoi.component.common.ButtonComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.CaptionsTextView;
import cc.zaldelio.adpublish.player.anoi.component.common.DocumentComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.Hdmi358ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.ImageComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.StreamMediaComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.TextComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.VideoComponentView;
import cc.zaldelio.adpublish.player.anoi.service.MusicPlayerService;
import cc.zaldelio.adpublish.player.anoi.view.PageView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView2;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;
import cc.zaldelio.adpublish.player.resolver.SystemParamDataResolver;

/**
 * Opens the player on a 1920x1080 screen with programs put in the database through the backbone's
 * Util classes, as the manager's play button does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PlayActivityTest {
    /**
     * Play on all seven weekdays.
     */
    private static final String EVERY_DAY = "[1,1,1,1,1,1,1]";
    /**
     * Today's date as yyyy-MM-dd, used as weatherDate next to the stored weather string.
     */
    private static final String TODAY = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    private Application app;
    /**
     * Root for the material files; tests point the storagePath setting at it.
     */
    private File storage;
    /**
     * Set by open and closed in tearDown; the board loop closes each controller itself and then
     * sets this to null.
     */
    private ActivityController<PlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants every permission in Parameters.permissions up front.
        shadowOf(app).grantPermissions(Parameters.permissions);
        GreenDaoManager.initInstance(app);
        AppUtil.init(app);
        new MasterboardHelper().initMasterBoard(app);
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        AdMessageUtil.getClassInstance().clear();
        AdPublishingMessageUtil.getClassInstance().clear();
        AdSystemParamUtil.getClassInstance().clear();
        // The resolvers are destroyed after the tables are cleared, so none of them keeps data
        // from an earlier test.
        ProgramDataResolver.destroy();
        MessageDataResolver.destroy();
        SystemParamDataResolver.destroy();
        // the settings rows as a fresh install writes them
        SettingHelper.getClassInstance().initSettings("uuid", "mac", 1920, 1080, 1f, 1, "1.0", 1, "1.0", "127.0.0.1");

        storage = new File(app.getFilesDir(), "store");
        // The paths match those that the components name, relative to storage; each file holds the
        // three bytes 1, 2, 3.
        writeFile("/material/0/a.png");
        writeFile("/material/2/v.mp4");
        writeFile("/material/1/s.mp3");
        writeFile("/doc/report/report_1.png");
        writeFile("/doc/report/report_2.png");
        // the host has no codecs: every media source prepares at once and lasts a minute
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the opened activity through pause, stop and destroy.
            controller.pause().stop().destroy();
        }
    }

    private void writeFile(String path) throws Exception {
        File f = new File(storage, path);
        // Creates the parent folders as needed.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    private void param(String name, String value) {
        SettingHelper.getClassInstance().singleSetting(name, value);
    }

    /** One component of the components JSON: attrs and materials are JSON text in strings. */
    private static String component(int id, String type, int pageNo, String attrs, String materials) {
        // Gson writes attrs and materials as string values and escapes their quotes, so the
        // component JSON holds nested JSON text.
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        c.addProperty("componentId", id);
        c.addProperty("type", type);
        c.addProperty("pageNo", pageNo);
        c.addProperty("attrs", attrs);
        c.addProperty("materials", materials);
        return c.toString();
    }

    private static String box(int left, int top, int width, int height) {
        // Returns a fragment without braces, to be joined into an attrs object; box(10,20,300,40)
        // gives "left":10,"top":20,"width":300,"height":40.
        return "\"left\":" + left + ",\"top\":" + top + ",\"width\":" + width + ",\"height\":" + height;
    }

    /**
     * Font and background fields shared by the text-like components.
     */
    private static final String FONT = "\"font_family\":\"default\",\"font_size\":\"20\",\"font_color\":\"#FFFFFF\","
            + "\"font_bold\":0,\"font_italic\":0,\"font_underline\":0,\"bg_color\":\"#000000\",\"bg_opacity\":1";

    private void addProgram(int programId, String displaySize, String components) {
        // Defaults: play type 1, not new, no start clock, no play time and assist id 0.
        addProgram(programId, displaySize, components, 1, 0, "", 0, 0);
    }

    /**
     * Writes a program row and its publishing row, both keyed by programId. The publishing row has
     * publishing id 1, no date range, every weekday, status 1, and an order equal to programId.
     */
    private void addProgram(int programId, String displaySize, String components, int playType, int isNew,
                            String startClock, int playTime, int assistId) {
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, programId, assistId, "p" + programId, 0, 30, displaySize, components));
        AdPublishingProgram item = new AdPublishingProgram();
        item.setOrder(programId);
        item.setPublishingId(1);
        item.setProgramId(programId);
        item.setProgramName("p" + programId);
        item.setStartDate("");
        item.setEndDate("");
        item.setStartClock(startClock);
        item.setSchedule(EVERY_DAY);
        item.setPlayType(playType);
        item.setPlayTime(playTime);
        item.setPlayNum(0);
        item.setIsNew(isNew);
        item.setIsCurrent(0);
        item.setStatus(1);
        AdPublishingProgramUtil.getClassInstance().add(item);
    }

    /**
     * setup runs create, start, resume and visible; the controller is kept so tearDown can close
     * it.
     */
    private PlayActivity open() {
        controller = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup();
        return controller.get();
    }

    /** Lets the player's own threads (program task, page timers) run, and the main looper follow. */
    private void runFor(long ms) throws InterruptedException {
        // Each 100 ms step sleeps on the real clock and then advances the looper clock by the same
        // amount; runFor(800) makes eight steps.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth first, parent before its children, with the root itself included.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    private static FrameLayout.LayoutParams params(View v) {
        // The cast holds only for views placed in a FrameLayout.
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void theCurrentProgramShowsEveryComponentKindSizedFromItsDisplaySize() throws Exception {
        param("storagePath", storage.getPath());
        param("datetimeSwitch", "off");
        param("datetimePosition", "righttop");
        param("weatherSwitch", "off");
        param("weatherPosition", "rightbottom");
        param("countSwitch", "off");
        param("countPosition", "lefttop");
        param("logoSwitch", "on");
        param("logoPosition", "lefttop");
        param("touchForbidden", "no");
        param("weatherDate", TODAY);
        // Comma-separated weather fields; the third one is the city that the weather overlay shows
        // later.
        param("weather", "file:///w/d.png,file:///w/n.png,Shanghai,sunny,cloudy,28,19");

        // designed for 960*540, shown on 1920*1080: everything doubles
        List<String> c = new ArrayList<>();
        // Page 0 holds the program-wide global and background-sound components.
        c.add(component(1, "global", 0, "{\"bg_color\":\"#000000\",\"bg_url\":\"\"}", "[]"));
        c.add(component(2, "bgsound", 0, "{\"loop\":true,\"sounds\":[{\"path\":\"/material/1/s.mp3\",\"playTime\":0}]}", "[]"));
        c.add(component(10, "text", 1, "{" + box(10, 20, 300, 40) + "," + FONT + ",\"content\":\"hello\",\"index\":1,"
                + "\"play_time\":15,\"bg_url\":\"\",\"bg_sound_switch\":true,\"pageId\":\"page1\"}", "[]"));
        c.add(component(11, "image", 1, "{" + box(0, 100, 200, 100) + ",\"speed\":5}",
                "[{\"path\":\"/material/0/a.png\",\"playTime\":5}]"));
        c.add(component(12, "video", 1, "{" + box(200, 100, 320, 180) + "}",
                "[{\"path\":\"/material/2/v.mp4\",\"playTime\":60}]"));
        c.add(component(13, "captions", 1, "{" + box(0, 300, 960, 40) + "," + FONT + ",\"content\":\"scroll\",\"captionsspeed\":\"normal\"}", "[]"));
        c.add(component(14, "button", 1, "{" + box(600, 20, 100, 40) + "," + FONT + ",\"content\":\"go\",\"linkType\":\"image\",\"bg_url\":\"\"}",
                "[{\"path\":\"/material/0/a.png\",\"playTime\":5}]"));
        c.add(component(15, "webview", 1, "{" + box(520, 100, 200, 150) + ",\"url\":\"http://127.0.0.1/\",\"tool_visiable\":0,\"tool_web_position\":\"top\"}", "[]"));
        c.add(component(16, "document", 1, "{" + box(720, 100, 200, 150) + ",\"speed\":5}",
                "[{\"path\":\"/doc/report.pdf\",\"playTime\":2}]"));
        c.add(component(17, "streammedia", 1, "{" + box(0, 360, 200, 150) + ",\"url\":\"rtsp://127.0.0.1/cam\"}", "[]"));
        c.add(component(18, "HDMI", 1, "{" + box(220, 360, 200, 150) + "}", "[]"));
        c.add(component(19, "datetime", 1, "{" + box(440, 360, 200, 40) + "," + FONT + ",\"style\":\"yyyy-MM-dd HH:mm\",\"time_zone\":\"8\",\"week_enable\":0}", "[]"));
        c.add(component(20, "weather", 1, "{" + box(440, 420, 200, 60) + "," + FONT + "}", "[]"));
        c.add(component(21, "countdown", 1, "{" + box(660, 360, 200, 40) + "," + FONT + ",\"date\":\"2099-01-01\",\"clock\":\"00:00:00\"}", "[]"));
        c.add(component(30, "text", 2, "{" + box(10, 20, 300, 40) + "," + FONT + ",\"content\":\"second\",\"index\":1,"
                + "\"play_time\":4,\"bg_url\":\"\",\"bg_sound_switch\":false,\"pageId\":\"page2\"}", "[]"));
        c.add(component(31, "button", 2, "{" + box(600, 20, 100, 40) + "," + FONT + ",\"content\":\"back\",\"linkType\":\"page\",\"linkPage\":\"page1\"}", "[]"));
        addProgram(1, "960*540", "[" + String.join(",", c) + "]");

        // A message row with id 5 and a publishing row that points to it, every weekday, so there
        // is a message to scroll.
        AdMessageUtil.getClassInstance().add(new AdMessage(null, 5, "m", "a scrolling message", "#FFFFFF", "40", "default", "#000000", 50, "bottom", "normal"));
        AdPublishingMessageUtil.getClassInstance().add(new AdPublishingMessage(null, 20, 5, "m", "", "", "", 0, 0, 1, EVERY_DAY, 1, 0));

        PlayActivity activity = open();
        runFor(800);

        FrameLayout programLayout = activity.findViewById(R.id.program_view);
        List<ProgramView> programs = find(programLayout, ProgramView.class);
        assertEquals(1, programs.size());
        ProgramView program = programs.get(0);
        assertEquals(960 * 2, params(program).width);
        assertEquals(540 * 2, params(program).height);
        assertEquals(2, program.getPages().size());

        PageView page = program.getPages().get(0);
        // The first page is also the first PageView in the tree, so page 1 is the one on screen.
        assertEquals(page, find(program, PageView.class).get(0));
        TextComponentView text = find(page, TextComponentView.class).get(0);
        assertEquals("hello", text.getText().toString());
        // Left 10 and top 20 doubled give 20 and 40, and width 300 gives 600.
        assertEquals(20, params(text).leftMargin);
        assertEquals(40, params(text).topMargin);
        assertEquals(600, params(text).width);

        ImageComponentView image = find(page, ImageComponentView.class).get(0);
        // Image top 100 doubled gives 200, and width 200 gives 400.
        assertEquals(200, params(image).topMargin);
        assertEquals(400, params(image).width);
        VideoComponentView video = find(page, VideoComponentView.class).get(0);
        // Video left 200 doubled gives 400, and width 320 gives 640.
        assertEquals(400, params(video).leftMargin);
        assertEquals(640, params(video).width);
        assertEquals(1, find(page, CaptionsTextView.class).size());
        ButtonComponentView button = find(page, ButtonComponentView.class).get(0);
        // Button left 600 doubled gives 1200.
        assertEquals(1200, params(button).leftMargin);
        assertEquals(1, find(page, AgentWebView.class).size());
        assertEquals(1, find(page, DocumentComponentView.class).size());
        assertEquals(1, find(page, StreamMediaComponentView.class).size());
        assertEquals(1, find(page, Hdmi358ComponentView.class).size());

        // datetime, weather and countdown of the program go to the screen's own overlays
        assertEquals(View.VISIBLE, activity.findViewById(R.id.datetime_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weather_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.countdown_view).getVisibility());
        // The datetime component's left 440, doubled, sets the overlay's margin to 880.
        assertEquals(880, params(activity.findViewById(R.id.datetime_view)).leftMargin);
        assertEquals("Shanghai", ((TextView) activity.findViewById(R.id.weather_view).findViewById(R.id.city)).getText().toString());
        // the desktop logo is on, the desktop date and weather are off
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.g_datetime_view).getVisibility());

        // the background sound of page 1 is handed to the music service
        Intent service;
        boolean music = false;
        // Drains every started-service intent and looks for the music service among them.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (MusicPlayerService.class.getName().equals(service.getComponent().getClassName())) {
                music = true;
            }
        }
        assertTrue(music);

        // the message scrolls
        runFor(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.msg_view).getVisibility());

        // page 1 plays for its 15 s, then page 2 comes in and page 1 leaves
        assertEquals(0, program.getCurrentPage());
        // Up to 200 steps of 100 ms, about 20 s, which covers page 1's 15 s play time; one more
        // second follows to let the change finish.
        for (int i = 0; i < 200 && program.getCurrentPage() != 1; i++) {
            runFor(100);
        }
        runFor(1000);
        assertEquals(1, program.getCurrentPage());
        List<PageView> shown = find(program, PageView.class);
        // Only one page view is left in the tree after the change.
        assertEquals(1, shown.size());
        assertEquals("second", find(shown.get(0), TextComponentView.class).get(0).getText().toString());

        // the button of page 2 jumps back to page 1 before page 2's time is up; page 2's timer
        // must then stay quiet
        List<Throwable> uncaught = new ArrayList<>();
        // Collects exceptions from any thread, so a late page 2 timer that threw would show here.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        find(shown.get(0), ButtonComponentView.class).get(0).performClick();
        // 4000 ms matches page 2's play_time of 4, so its timer would have come due by now.
        runFor(4000);
        // Puts the default handler back for the tests that follow.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(0, program.getCurrentPage());
        assertEquals("[]", uncaught.toString());
        shown = find(program, PageView.class);
        assertEquals(1, shown.size());
        assertEquals("hello", find(shown.get(0), TextComponentView.class).get(0).getText().toString());

        // an image button opens the pictures
        button = find(shown.get(0), ButtonComponentView.class).get(0);
        assertEquals("go", button.getText().toString());
        button.performClick();
        // The button starts the image screen for a result, with the material path resolved against
        // storage.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ButtonActiveImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(storage, "/material/0/a.png").getPath(), opened.getStringArrayListExtra("materials").get(0));
    }

    @Test
    public void anEmptyDatabaseShowsTheEmptyView() throws Exception {
        param("storagePath", storage.getPath());
        param("datetimeSwitch", "on");
        param("datetimePosition", "righttop");
        param("weatherSwitch", "on");
        param("weatherPosition", "rightbottom");
        param("logoSwitch", "off");
        param("logoPosition", "lefttop");
        param("weatherDate", TODAY);
        param("weather", "file:///w/d.png,file:///w/n.png,Shanghai,sunny,cloudy,28,19");

        PlayActivity activity = open();
        runFor(800);

        FrameLayout programLayout = activity.findViewById(R.id.program_view);
        assertEquals(0, find(programLayout, ProgramView.class).size());
        // With no programs, the program layout holds one full-width image and nothing else.
        assertEquals(1, programLayout.getChildCount());
        ImageView empty = (ImageView) programLayout.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, empty.getLayoutParams().width);
        // Glide has been asked for the default picture (the host decodes no resource stream)
        assertNotNull(empty.getTag());
        // the desktop date and weather are on
        assertEquals(View.VISIBLE, activity.findViewById(R.id.g_datetime_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.g_weather_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logo).getVisibility());

        // more than five taps in the top-left corner open the menu, so do MENU and DPAD_CENTER
        for (int i = 0; i < 5; i++) {
            tap(activity, 10, 10);
        }
        // Five taps start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity, 10, 10);
        tap(activity, 10, 10);
        // After seven taps in all, the menu screen has been started.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // BACK ends the player
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static void tap(PlayActivity activity, float x, float y) throws InterruptedException {
        // Down and up at the same point with zero event times; the 50 ms sleep spaces the taps in
        // real time.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Thread.sleep(50);
    }

    private static String textPage(int id, String content) {
        // A one-page program with a single text component, with a pageId built from the id and a
        // 60 s play time.
        return component(id, "text", 1, "{" + box(10, 20, 300, 40) + "," + FONT + ",\"content\":\"" + content + "\",\"index\":1,"
                + "\"play_time\":60,\"bg_url\":\"\",\"bg_sound_switch\":false,\"pageId\":\"p" + id + "\"}", "[]");
    }

    private String shownProgram(PlayActivity activity) {
        FrameLayout programLayout = activity.findViewById(R.id.program_view);
        List<ProgramView> programs = find(programLayout, ProgramView.class);
        // Name of the last ProgramView in tree order, or null when there is none.
        return programs.isEmpty() ? null : programs.get(programs.size() - 1).getProgram().getName();
    }

    private void waitForProgram(PlayActivity activity, String name) throws InterruptedException {
        // Up to 50 steps of 100 ms and then one more second; afterwards exactly one ProgramView
        // must remain, so the old program has gone from the tree.
        for (int i = 0; i < 50 && !name.equals(shownProgram(activity)); i++) {
            runFor(100);
        }
        runFor(1000);
        assertEquals(name, shownProgram(activity));
        FrameLayout programLayout = activity.findViewById(R.id.program_view);
        assertEquals(1, find(programLayout, ProgramView.class).size());
    }

    @Test
    public void aNewProgramThenATimedProgramTakeOver() throws Exception {
        awayFromDayEnd();
        param("storagePath", storage.getPath());
        addProgram(1, "1920*1080", "[" + textPage(10, "first") + "]");
        PlayActivity activity = open();
        waitForProgram(activity, "p1");

        // the manager's import writes a new program and tells the player
        addProgram(2, "1920*1080", "[" + textPage(20, "new") + "]", 1, 1, "", 0, 0);
        // Program 2 is written with isNew 1; the notify call tells the open player that the
        // programs have changed.
        DataProvider.notifyProgramChangeToObserver(app);
        waitForProgram(activity, "p2");

        // a timed program whose window is open now (within today)
        Calendar start = todayAt(-1);
        // Play type 2, with a start clock from todayAt(-1) and a play time equal to the seconds
        // from there to todayAt(9).
        addProgram(3, "1920*1080", "[" + textPage(30, "timed") + "]", 2, 0,
                clock(start), seconds(start, todayAt(9)), 0);
        DataProvider.notifyProgramChangeToObserver(app);
        waitForProgram(activity, "p3");
    }

    @Test
    public void theAssistProgramPlaysOnTheSecondDisplay() throws Exception {
        param("storagePath", storage.getPath());
        // Adds a second display of 1280x720 dp and allows overlays, so the assist program can be
        // shown there in a dialog.
        ShadowDisplayManager.addDisplay("w1280dp-h720dp");
        ShadowSettings.setCanDrawOverlays(true);
        // Program 1 names assist id 2, so program 2 is the one expected on the second display.
        addProgram(1, "1920*1080", "[" + textPage(10, "main") + "]", 1, 0, "", 0, 2);
        addProgram(2, "1280*720", "[" + textPage(20, "assist") + "]");
        PlayActivity activity = open();
        waitForProgram(activity, "p1");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgramView2);
        ProgramView2 second = (ProgramView2) dialog;
        assertTrue(second.isShowing());
        assertEquals("p2", second.getProgram().getName());
        // The dialog must sit on a display other than the default one.
        assertTrue(second.getDisplay().getDisplayId() != Display.DEFAULT_DISPLAY);
        PageView page = second.getPages().get(second.getCurrentPage());
        assertEquals("assist", find(page, TextComponentView.class).get(0).getText().toString());
        // The page is really attached to a window, not just built.
        assertTrue(page.isAttachedToWindow());
    }

    /** The board's HDMI-in service that Hdmi352ComponentView binds: keeps the window it is asked for. */
    static class HdmiService extends HdmiInterface.Stub {
        /**
         * The last window asked for, as left,top,width,height, or empty once it has been
         * dismissed.
         */
        String window = "";

        HdmiService() {
            // attachInterface makes queryLocalInterface return this object, so a bind in the same
            // process gets this instance directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public void showSuspensionwindow(int left, int top, int width, int height) {
            window = left + "," + top + "," + width + "," + height;
        }

        @Override
        public void dissSuspensionwindow() {
            window = "";
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void aVideoClipThatCannotBeOpenedIsSkipped() throws Exception {
        param("storagePath", storage.getPath());
        // Opening gone.mp4 throws an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(storage.getPath() + "/material/2/gone.mp4"), new java.io.IOException("gone"));
        List<DataSource> opened = new ArrayList<>();
        // Records every source the player asks about, in the order asked.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        addProgram(1, "960*540", "[" + textPage(10, "board") + "," + component(12, "video", 1, "{" + box(200, 100, 320, 180) + "}",
                "[{\"path\":\"/material/2/gone.mp4\",\"playTime\":60},{\"path\":\"/material/2/v.mp4\",\"playTime\":60}]") + "]");
        // This product string selects Video3ComponentView, as in the board table below.
        ShadowBuild.setProduct("marconi#");
        PlayActivity activity = open();
        waitForProgram(activity, "p1");
        cc.zaldelio.adpublish.player.anoi.component.kyda301.Video3ComponentView video = find(activity.findViewById(R.id.program_view),
                cc.zaldelio.adpublish.player.anoi.component.kyda301.Video3ComponentView.class).get(0);
        // Calls surfaceCreated directly on the component's own holder to start playback.
        video.surfaceCreated(video.getHolder());
        // v.mp4 was still opened after gone.mp4 failed.
        assertTrue(opened.contains(DataSource.toDataSource(storage.getPath() + "/material/2/v.mp4")));
    }

    @Test
    public void theBoardFiltersChooseTheVideoAndHdmiViews() throws Exception {
        param("storagePath", storage.getPath());
        String page = "[" + textPage(10, "board") + ","
                + component(12, "video", 1, "{" + box(200, 100, 320, 180) + "}", "[{\"path\":\"/material/2/v.mp4\",\"playTime\":60}]") + ","
                + component(18, "HDMI", 1, "{" + box(220, 360, 200, 150) + "}", "[]") + "]";
        addProgram(1, "960*540", page);
        HdmiService hdmiService = new HdmiService();
        // Any bind to this ComponentName receives hdmiService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.selnelor.tvui", "com.selnelor.tvui.service.HdmiService"), hdmiService);
        // Each row holds a product string, the expected video view class and the expected HDMI
        // view class.
        Object[][] boards = {
                {"robolectric", VideoComponentView.class, Hdmi358ComponentView.class},
                {"RT553", cc.zaldelio.adpublish.player.anoi.component.hd.Video2ComponentView.class, Hdmi358ComponentView.class},
                {"marconi#", cc.zaldelio.adpublish.player.anoi.component.kyda301.Video3ComponentView.class, Hdmi358ComponentView.class},
                {"lztek_3288", VideoComponentView.class, cc.zaldelio.adpublish.player.anoi.component.liangzhuan3288.HdmiLiangzuanComponentView.class},
                {"mt5862", cc.zaldelio.adpublish.player.anoi.component.hd.Video2ComponentView.class, cc.zaldelio.adpublish.player.anoi.component.yishengm11.HdmiM11ComponentView.class},
                {"t982_ar301", cc.zaldelio.adpublish.player.anoi.component.hd.Video2ComponentView.class, cc.zaldelio.adpublish.player.anoi.component.yisheng982.Hdmi982ComponentView.class},
                {"Hi3751V352F_DMO", VideoComponentView.class, cc.zaldelio.adpublish.player.anoi.component.yisheng352.Hdmi352ComponentView.class},
        };
        for (Object[] board : boards) {
            ShadowBuild.setProduct((String) board[0]);
            PlayActivity activity = open();
            waitForProgram(activity, "p1");
            FrameLayout programLayout = activity.findViewById(R.id.program_view);
            List<? extends View> video = find(programLayout, (Class<? extends View>) board[1]);
            List<? extends View> hdmi = find(programLayout, (Class<? extends View>) board[2]);
            assertEquals(board[0] + " video", 1, video.size());
            assertEquals(board[0] + " HDMI", 1, hdmi.size());
            // The HDMI box 220,360,200,150 doubled gives the window 440,720,400,300.
            if (board[0].equals("Hi3751V352F_DMO")) {
                // the 352 board's own service shows HDMI-in in the component's place
                assertEquals("440,720,400,300", hdmiService.window);
            }
            // Each board's activity is closed before the next one opens; clearing controller keeps
            // tearDown from closing it a second time.
            controller.pause().stop().destroy();
            controller = null;
        }
        // and closes it when the player ends
        assertEquals("", hdmiService.window);
    }
}

/*
 * Checks that rows written through the backbone Util classes are read back by the player's
 * resolvers and DataProvider, and that writes made through the resolvers land in the same tables.
 * It also checks that MyOpenHelper upgrades an older database without losing rows. setUp opens
 * GreenDaoManager on the Robolectric application, empties the program, publishing, timed-task and
 * system-parameter tables, and destroys the program and message resolvers so each test builds them
 * again. addProgram writes a program with one video component and a publishing row pointing to it;
 * tests vary status and date window to see which ones the resolver keeps.
 */
package cc.zaldelio.adpublish.backbone.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.db.MyOpenHelper;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.provider.ProviderCode;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;
import cc.zaldelio.adpublish.player.resolver.SystemParamDataResolver;

/**
 * Writes through the backbone's Util classes and reads back through the player's resolvers and
 * DataProvider, on the database that GreenDaoManager opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabasePathTest {
    /**
     * Today's date as yyyy-MM-dd, used as a one-day window that contains the time the test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Opened first, since the clears below and every Util call go through the database it
        // opens.
        GreenDaoManager.initInstance(app);
        // AdMessage rows are not cleared here; the message test deletes its own row at its end.
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        AdPublishingMessageUtil.getClassInstance().clear();
        AdSystemParamUtil.getClassInstance().clear();
        AdTimedTaskUtil.getClassInstance().clear();
        // Destroying the resolvers makes the next getInstance build new ones, so nothing loaded in
        // an earlier test carries over.
        ProgramDataResolver.destroy();
        MessageDataResolver.destroy();
    }

    /**
     * Returns the id that AdPublishingProgramUtil.add gives the publishing row.
     */
    private long addProgram(int programId, int publishingId, int status, String startDate, String endDate) {
        // materials is JSON text, and Gson.toJson on a String quotes and escapes it, so the
        // component's "materials" field holds a JSON string, not an array.
        String materials = "[{\"path\":\"/resource/material/2/a.mp4\",\"playTime\":15}]";
        String components = "[{\"componentId\":3,\"type\":\"video\",\"pageNo\":1,\"attrs\":\"{}\",\"materials\":"
                + new com.google.gson.Gson().toJson(materials) + "}]";
        // The program's time is 30 and its resolution is 1920*1080; the first test reads time 30
        // back.
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, programId, 0, "p" + programId, 1, 30, "1920*1080", components));
        AdPublishingProgram item = new AdPublishingProgram();
        item.setPublishingId(publishingId);
        item.setProgramId(programId);
        item.setProgramName("p" + programId);
        item.setStartDate(startDate);
        item.setEndDate(endDate);
        item.setStartClock("");
        // Play type 1 with zero counters, marked new and not current; only status and the date
        // window vary between calls.
        item.setPlayType(1);
        item.setPlayTime(0);
        item.setPlayNum(0);
        item.setIsNew(1);
        item.setIsCurrent(0);
        item.setStatus(status);
        return AdPublishingProgramUtil.getClassInstance().add(item);
    }

    @Test
    public void programsAreReadByTheResolverAndItsFlagsWrittenBack() {
        // Of the four, only status 1 with no window or with a window that includes today are kept:
        // programs 1 and 4.
        addProgram(1, 10, 1, "", "");
        addProgram(2, 10, 0, "", "");                      // not downloaded yet
        addProgram(3, 10, 1, "2000-01-01", "2000-01-02");  // window over
        addProgram(4, 10, 1, TODAY, TODAY);

        List<cc.zaldelio.adpublish.player.model.AdPublishingProgram> items =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(true);
        // Programs 2 and 3 are left out, and 1 and 4 come back in the order they were added.
        assertEquals(2, items.size());
        assertEquals(1, items.get(0).getProgramId().intValue());
        assertEquals(4, items.get(1).getProgramId().intValue());
        cc.zaldelio.adpublish.player.model.AdProgram program = items.get(0).getProgram();
        assertEquals(30, program.getTime().intValue());
        AdProgramComponent component = program.getComponentList().get(0);
        assertEquals("video", component.getType());
        assertEquals("/resource/material/2/a.mp4", component.getMaterialList().get(0).getPath());

        // Clears the new flag of program 1 in publishing 10.
        ProgramDataResolver.getInstance().updateIsNew(10, 1, 0);
        // Records statistics for program 1 in publishing 10; the stored play duration becomes 150.
        ProgramDataResolver.getInstance().updateStatistics(10, 1, 5, 150, false);
        // Reading again with true shows both writes in the table.
        cc.zaldelio.adpublish.player.model.AdPublishingProgram stored =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(true).get(0);
        assertEquals(0, stored.getIsNew().intValue());
        assertEquals(150, stored.getPlayDuration().intValue());
    }

    @Test
    public void aProgramWhoseComponentsCannotBeReadIsLeftOutAndTheOthersStay() {
        addProgram(1, 10, 1, "", "");
        addProgram(2, 10, 1, "", "");
        // "{}" is an object where the resolver expects a component array, so program 1 cannot be
        // read.
        GreenDaoManager.getInstance().getNewSession().getDatabase()
                .execSQL("UPDATE ad_program SET components = ? WHERE program_id = ?", new Object[]{"{}", 1});

        List<cc.zaldelio.adpublish.player.model.AdPublishingProgram> items =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(true);
        // The bad program is dropped without an exception, and program 2 is still returned.
        assertEquals(1, items.size());
        assertEquals(2, items.get(0).getProgramId().intValue());
    }

    @Test
    public void messagesAreReadByTheResolverAndItsFlagsWrittenBack() {
        // Message id 5, with publishing id 20 in the row below.
        AdMessageUtil.getClassInstance().add(new AdMessage(null, 5, "m", "hello", "#fff", "20", "", "#000", 50, "bottom", "3"));
        AdPublishingMessageUtil.getClassInstance().add(
                new AdPublishingMessage(null, 20, 5, "m", "", "", "", 0, 0, 1, "[1,1,1,1,1,1,1]", 1, 0));

        List<cc.zaldelio.adpublish.player.model.AdPublishingMessage> items =
                MessageDataResolver.getInstance().getAllMessagesPlayItems(true);
        assertEquals(1, items.size());
        assertEquals("hello", items.get(0).getMessage().getContent());

        // Marks message 5 in publishing 20 as current, then reads it back as 1.
        MessageDataResolver.getInstance().updateIsCurrent(20, 5, 1);
        assertEquals(1, MessageDataResolver.getInstance().getAllMessagesPlayItems(true).get(0).getIsCurrent().intValue());
        // Removes the message row itself, since setUp does not clear AdMessage.
        AdMessageUtil.getClassInstance().deleteByMessageId(5);
    }

    @Test
    public void settingsAreReadByTheResolverAndTodayDateWrittenBack() {
        AdSystemParamUtil.getClassInstance().addBatch(Arrays.asList(
                new AdSystemParam("todayDate", ""), new AdSystemParam("weatherSwitch", "on")));

        // Writes today's date through the resolver, over the empty value added above.
        SystemParamDataResolver.getInstance().updataTodayDate("todayDate", "2024-05-06");

        List<cc.zaldelio.adpublish.player.model.AdSystemParam> params =
                SystemParamDataResolver.getInstance().getAllSystemParamItems(true);
        // Both parameters come back; each is checked by its name, since no order is assumed.
        assertEquals(2, params.size());
        for (cc.zaldelio.adpublish.player.model.AdSystemParam param : params) {
            assertEquals(param.getName().equals("todayDate") ? "2024-05-06" : "on", param.getValue());
        }
    }

    @Test
    public void timedTasksAreFoundByName() {
        AdTimedtask power = new AdTimedtask(null, "power", "{\"type\":\"week\"}");
        AdTimedTaskUtil.getClassInstance().add(power);
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "volume", "{}"));

        // Of the two names asked for, only power exists, so one task is found and reboot is simply
        // absent.
        List<AdTimedtask> found = AdTimedTaskUtil.getClassInstance().queryByTaskName(new String[]{"power", "reboot"});
        assertEquals(1, found.size());
        assertEquals("{\"type\":\"week\"}", found.get(0).getTaskParams());
        assertEquals(2, AdTimedTaskUtil.getClassInstance().queryAll().size());
        // power's id was set by add, so it can be deleted by id.
        AdTimedTaskUtil.getClassInstance().delete(power.getId());
        assertEquals(null, AdTimedTaskUtil.getClassInstance().query(power.getId()));
    }

    @Test
    public void providerServesAndNotifiesTheResolvers() {
        // The provider is registered under its authority so the content resolver calls below reach
        // it.
        Robolectric.buildContentProvider(DataProvider.class).create(ProviderCode.AUTHORITY);
        // The resolver is set up with the app before the first read, which finds no programs.
        ProgramDataResolver.init(app);
        assertEquals(0, ProgramDataResolver.getInstance().getAllProgramsPlayItems(true).size());

        addProgram(1, 10, 1, "", "");
        // Notifies the provider's observers that programs changed.
        DataProvider.notifyProgramChangeToObserver(app);
        // Idling the main looper delivers the change notification before the next read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read with false this time; after the notification it already sees the new row.
        assertEquals(1, ProgramDataResolver.getInstance().getAllProgramsPlayItems(false).size());

        // The provider serves the same program row straight from its program URI.
        Cursor cursor = app.getContentResolver().query(ProviderCode.ProgramUri, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();

        // a weather update goes to the system parameters, where the weather is kept
        AdSystemParamUtil.getClassInstance().add(new AdSystemParam("weather", "old"));
        // A weather update through WeatherUri with name=? changes the matching system-parameter
        // row's value.
        ContentValues values = new ContentValues();
        values.put("value", "sunny");
        app.getContentResolver().update(ProviderCode.WeatherUri, values, "name=?", new String[]{"weather"});
        // The weather row is the only parameter, so it comes first.
        assertEquals("sunny", SystemParamDataResolver.getInstance().getAllSystemParamItems(true).get(0).getValue());
    }

    @Test
    public void upgradeFromVersion6KeepsRowsAndAddsNewColumns() {
        // A separate file, so the database that GreenDaoManager opens is not touched.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        // The old table lacks play_count, the column the upgrade must add.
        old.execSQL("CREATE TABLE ad_publishing_program (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "program_id INTEGER NOT NULL, program_name TEXT NOT NULL, status INTEGER NOT NULL)");
        old.execSQL("INSERT INTO ad_publishing_program (program_id, program_name, status) VALUES (8, 'kept', 1)");
        // Version 6 makes the helper below run its upgrade when it opens the file.
        old.setVersion(6);
        old.close();

        // Opening for writing is what runs the upgrade.
        SQLiteDatabase db = new MyOpenHelper(app, "old.db", null).getWritableDatabase();
        // Selecting play_count would fail if the upgrade had not added the column.
        Cursor cursor = db.rawQuery("SELECT program_name, play_count FROM ad_publishing_program", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        // The upgrade leaves the file at version 7.
        assertEquals(7, db.getVersion());
        db.close();
    }
}

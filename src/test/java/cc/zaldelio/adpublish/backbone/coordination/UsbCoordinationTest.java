/*
 * Checks that UsbCoordination.generate turns the files of a folder laid out like a USB stick into
 * database rows and copied files. Images and videos become playable programs, text files become
 * messages and the task zip becomes timed tasks. The config file registers the terminal, and
 * images become the desktop and logo. Most tests build their own stick beside the rule's storage
 * by copying chosen files from the example stick. They then call generate directly, or go through
 * the media-mounted broadcast or the import button. Results are read back through ProgramManager,
 * the Util classes, SettingHelper and the material, desktop and logo folders, and mounting waits
 * for the receiver's close-progressbar broadcast.
 */
package cc.zaldelio.adpublish.backbone.coordination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.manager.anoi.activity.ProgramSettingActivity;
import cc.zaldelio.adpublish.manager.anoi.dialog.UsbMessageTimerDialog;
import cc.zaldelio.adpublish.manager.anoi.receiver.UsbBroadcastReceiver;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

/**
 * A USB stick laid out as the README says, read by UsbCoordination: programs, messages, timed
 * tasks, the registration file and the desktop and logo images; the mounted-volume broadcast and
 * the import button lead there.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbCoordinationTest {
    /** The example stick shipped in src/test/resources/usb-stick. */
    private static final File EXAMPLE = new File(UsbCoordinationTest.class.getResource("/usb-stick").getPath());

    /**
     * Tests reach the app, the storage folder and the server whose requests are read back through
     * t, and write single settings with t.setting.
     */
    @Rule
    public TerminalRule t = new TerminalRule();

    /** A stick of its own holding the named files of the example stick. */
    private File stick(String... names) throws Exception {
        // The folder always sits at the same place, beside t.storage, so a second call in one test
        // adds files to the same stick rather than making a new one; mkdirs simply returns false
        // when it already exists.
        File stick = new File(t.storage.getParentFile(), "stick");
        stick.mkdirs();
        for (String name : names) {
            // REPLACE_EXISTING keeps a repeated name from throwing FileAlreadyExistsException when
            // the folder already holds that file.
            Files.copy(new File(EXAMPLE, name).toPath(), new File(stick, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return stick;
    }

    @Test
    public void looseImagesAndVideosBecomeProgramsThatPlay() throws Exception {
        // logo.png goes on the stick beside the picture to show that generate does not make a
        // program of it.
        File stick = stick("picture.png", "logo.png");
        // The bytes are not a real video; its length comes only from the media-info provider set
        // below, so the file just needs the .mp4 name.
        Files.write(new File(stick, "clip.mp4").toPath(), "video bytes".getBytes("UTF-8"));
        // The board's media player tells the video's length: 12 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));

        // generate is called directly with the folder's path, with no broadcast or loader in
        // between, so its effects are visible as soon as it returns.
        UsbCoordination.getClassInstance().generate(stick.getPath());

        List<String> names = new ArrayList<>();
        for (AdPublishingProgram row : ProgramManager.getClassInstance().getAllPlayList()) {
            names.add(row.getProgramName());
        }
        // One program per loose file, picture before video, each numbered within its kind: the
        // first picture is -1 and the first video is also -1.
        assertEquals(Arrays.asList("USB-PIC-1", "USB-VIDEO-1"), names);
        // Materials land in numbered subfolders of the material directory: the picture under 0 and
        // the video under 2.
        File materials = new File(t.storage, Parameters.materialDir2);
        assertTrue(new File(materials, "0/picture.png").exists());
        assertTrue(new File(materials, "2/clip.mp4").exists());
        // Only one entry under 0 means the picture was copied as material and logo.png was not.
        assertEquals(1, new File(materials, "0").list().length);   // logo.png is the logo, not a program
        // Reading through the player's resolver shows the rows are complete enough to play, not
        // merely stored.
        List<cc.zaldelio.adpublish.player.model.AdPublishingProgram> playing =
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(true);
        assertEquals(2, playing.size());
        // The video's play time is in seconds: the provider's 12000 ms reaches the material as
        // 12000 / 1000 = 12.
        int videoSeconds = 0;
        for (cc.zaldelio.adpublish.player.model.AdPublishingProgram item : playing) {
            for (AdProgramComponent component : item.getProgram().getComponentList()) {
                if ("video".equals(component.getType())) {
                    videoSeconds = component.getMaterialList().get(0).getPlayTime();
                }
            }
        }
        assertEquals(12, videoSeconds);
    }

    @Test
    public void textFilesBecomeMessagesInPlaceOfTheOldOnes() throws Exception {
        // An old message (id 5) and its publishing row (publishing 20, message 5) are seeded so
        // the import can be seen to replace them.
        AdMessageUtil.getClassInstance().add(new AdMessage(null, 5, "old", "old text", "#fff", "20", "", "#000", 0, "bottom", "normal"));
        AdPublishingMessageUtil.getClassInstance().add(new AdPublishingMessage(null, 20, 5, "old", "", "", "", 0, 1, 1, "[1,1,1,1,1,1,1]", 1, 0));
        File stick = stick("notice.txt");
        // A second text file that must not become a message: only one row survives below, and it
        // is the notice.
        Files.write(new File(stick, "timing.txt").toPath(), "not a message".getBytes("UTF-8"));

        UsbCoordination.getClassInstance().generate(stick.getPath());

        List<AdPublishingMessage> rows = AdPublishingMessageUtil.getClassInstance().queryAll();
        // One row in all means the old row was removed and timing.txt was not imported.
        assertEquals(1, rows.size());
        assertEquals("USB-notice", rows.get(0).getMessageName());
        // With no message timer set, the imported message gets play type 1; the next test shows
        // type 2 once a timer applies.
        assertEquals(1, rows.get(0).getPlayType().intValue());
        AdMessage message = AdMessageUtil.getClassInstance().queryAll().get(0);
        assertEquals("Welcome! This message was imported from the USB stick.", message.getContent());
        // The colour is stored in six-digit upper-case form, not the short form the seeded message
        // used.
        assertEquals("#FFFFFF", message.getFontColor());
    }

    @Test
    public void theMessageTimerSetInItsDialogSchedulesImportedMessages() throws Exception {
        // A started activity gives the dialog a context it can show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UsbMessageTimerDialog dialog = new UsbMessageTimerDialog(activity);
        // The dialog must be shown before findViewById can find its fields.
        dialog.show();
        ((EditText) dialog.findViewById(R.id.startDateEdit)).setText("2030-01-01");
        ((EditText) dialog.findViewById(R.id.endDateEdit)).setText("2030-12-31");
        ((EditText) dialog.findViewById(R.id.startClockEdit)).setText("08:00");
        ((EditText) dialog.findViewById(R.id.endClockEdit)).setText("09:30");
        // OK saves the four values entered above.
        dialog.findViewById(R.id.okBtn).performClick();
        // The saved window is applied only with this setting on; without it the import would use
        // play type 1 as in the previous test.
        t.setting("usbMessageTimerGroup", "yes");

        // A fresh stick holding only the notice is made and imported in one step.
        UsbCoordination.getClassInstance().generate(stick("notice.txt").getPath());

        AdPublishingMessage row = AdPublishingMessageUtil.getClassInstance().queryAll().get(0);
        assertEquals(2, row.getPlayType().intValue());
        assertEquals("2030-01-01", row.getStartDate());
        assertEquals("08:00", row.getStartClock());
        // Play time is the window's length in seconds: 08:00 to 09:30 is 90 minutes, and 90 × 60 =
        // 5400.
        assertEquals(5400, row.getPlayTime().intValue());
    }

    @Test
    public void theTaskZipReplacesTheTimedTasks() throws Exception {
        // A task not in the zip is seeded so that the import can be seen to drop it.
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "reboot", "{}"));

        UsbCoordination.getClassInstance().generate(stick("zaldelio-tasks.zip").getPath());

        List<String> names = new ArrayList<>();
        for (AdTimedtask task : AdTimedTaskUtil.getClassInstance().queryAll()) {
            names.add(task.getTaskName());
        }
        // Sorted because queryAll promises no order; only the set of names is asserted.
        names.sort(null);
        // reboot is gone and the zip's two tasks took its place.
        assertEquals(Arrays.asList("power", "volume"), names);
    }

    @Test
    public void theConfigRegistersAndTheImagesBecomeDesktopAndLogo() throws Exception {
        File stick = stick("horizon.jpg", "logo.png");
        // The config points at the rule's server by its port, so registration can be checked by
        // what that server receives.
        Files.write(new File(stick, "zaldelio.config").toPath(), ("server-host=127.0.0.1\nserver-port=" + t.server.getPort()
                + "\ncompany-id=3\nname=Lobby\n").getBytes("UTF-8"));
        // An older logo file is put in the logo folder so that the import can be seen to clear it.
        File oldLogo = new File(Parameters.logoDir, "logo.gif");
        Files.write(oldLogo.toPath(), new byte[]{1});

        UsbCoordination.getClassInstance().generate(stick.getPath());

        Settings settings = SettingHelper.getClassInstance().getSettings();
        assertEquals("Lobby", settings.getName());
        assertEquals(3, settings.getCompanyId().intValue());
        assertEquals(t.server.getPort(), settings.getServerPort().intValue());
        // Registration reached the server as a request to /machine.
        assertTrue(t.server.received().contains("\"path\":\"/machine\""));
        assertTrue(new File(Parameters.desktopDir, "horizon.jpg").exists());
        // The logo folder holds exactly logo.png: the old logo.gif was removed and the new logo
        // copied in.
        assertEquals(Arrays.asList("logo.png"), Arrays.asList(new File(Parameters.logoDir).list()));
    }

    @Test
    public void mountingTheExampleStickBringsItAllIn() throws Exception {
        // This goes the whole way through the broadcast receiver, unlike the tests above that call
        // generate themselves.
        mount(EXAMPLE);

        // The mounted volume's path is saved as the usbPath setting, the one the import button
        // reads in the last test.
        assertEquals(EXAMPLE.getPath(), SettingHelper.getClassInstance().getSettings().getUsbPath());
        assertEquals("USB-PIC-1", ProgramManager.getClassInstance().getAllPlayList().get(0).getProgramName());
        assertEquals("USB-notice", AdPublishingMessageUtil.getClassInstance().queryAll().get(0).getMessageName());
        assertEquals(2, AdTimedTaskUtil.getClassInstance().queryAll().size());
        // The name comes from the example stick's config.
        assertEquals("USB-Terminal", SettingHelper.getClassInstance().getSettings().getName());
        assertTrue(new File(Parameters.desktopDir, "horizon.jpg").exists());
        assertTrue(new File(Parameters.logoDir, "logo.png").exists());
    }

    @Test
    public void anEmptyStickChangesNothing() throws Exception {
        // A task and an imported message are set up first, so an empty stick can be seen to leave
        // both alone.
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "reboot", "{}"));
        UsbCoordination.getClassInstance().generate(stick("notice.txt").getPath());
        // An empty folder beside the storage, with nothing to import.
        File empty = new File(t.storage.getParentFile(), "empty");
        empty.mkdirs();

        mount(empty);

        // Message, task, programs and name are all as they were, and no name was registered.
        assertEquals(1, AdPublishingMessageUtil.getClassInstance().queryAll().size());
        assertEquals(1, AdTimedTaskUtil.getClassInstance().queryAll().size());
        assertTrue(ProgramManager.getClassInstance().getAllProgramList().isEmpty());
        assertEquals("", SettingHelper.getClassInstance().getSettings().getName());
    }

    @Test
    public void theImportButtonImportsFromTheStickAndSaysSoWithoutOne() throws Exception {
        // Started without a usbPath setting, so the first click has no stick to import from.
        ProgramSettingActivity activity = Robolectric.buildActivity(ProgramSettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_program_import).performClick();
        // Idling the main looper lets the click's result text be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.usb_fail), ((TextView) activity.findViewById(R.id.text_program_result)).getText().toString());
        assertTrue(ProgramManager.getClassInstance().getAllProgramList().isEmpty());

        // The setting now points at a stick holding one picture.
        t.setting("usbPath", stick("picture.png").getPath());
        activity.findViewById(R.id.btn_program_import).performClick();
        // The import has not finished when performClick returns, so the program list is polled for
        // up to 30000 ms.
        assertTrue(TerminalRule.waitFor(() -> !ProgramManager.getClassInstance().getAllPlayList().isEmpty(), 30000));
        assertEquals("USB-PIC-1", ProgramManager.getClassInstance().getAllPlayList().get(0).getProgramName());
    }

    /**
     * Android hands the mounted volume to the receiver that the manifest names for it (Robolectric
     * registers manifest receivers without their data filter, so it is delivered here as Android
     * would), then waits for the receiver's loader to end.
     */
    private void mount(File volume) throws Exception {
        // The intent carries the volume as a file URI, as a mount broadcast does.
        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume));
        // Asking the package manager checks the manifest, which a direct onReceive call alone
        // would not.
        List<ResolveInfo> receivers = t.app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // The first receiver found must be UsbBroadcastReceiver, so the manifest routes mounted
        // volumes to it.
        assertEquals(UsbBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // onReceive is called directly with the same intent, in place of a delivered broadcast.
        new UsbBroadcastReceiver().onReceive(t.app, intent);
        // Waits up to 30000 ms for the close-progressbar broadcast that marks the loader's end.
        assertTrue(TerminalRule.waitFor(this::loaded, 30000));
    }

    /** The receiver's loader has ended: it closes the progress bar it opened. */
    private boolean loaded() {
        // The list of sent broadcasts is read while the loader's thread may still be adding to it.
        try {
            // Any close-progressbar broadcast found in the list counts, whatever else was sent
            // before it.
            for (Intent intent : shadowOf(t.app).getBroadcastIntents()) {
                if (UsbBroadcastReceiver.ACTION_CLOSE_PROGRESSBAR.equals(intent.getAction())) {
                    return true;
                }
            }
        } catch (ConcurrentModificationException e) {
            // the loader's thread sent a broadcast while the list was read: read it at the next poll
        }
        // Not found yet, or the list changed mid-read; waitFor polls again.
        return false;
    }
}

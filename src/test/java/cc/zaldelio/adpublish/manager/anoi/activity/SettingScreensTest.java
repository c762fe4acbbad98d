/*
 * Opens each setting screen in Robolectric, changes a choice by clicking buttons or editing
 * fields, and reads the value back the way other parts of the app do. Values are read both from
 * SettingHelper's Settings and from SettingManager.getSystemParams(true). Settings are reset with
 * fixed terminal values before each test, so the defaults in Parameters are the starting point
 * that the left and right buttons step from. The other-settings test also saves with the USB
 * location chosen, and waits for the existing material file to move from the local material folder
 * to under the USB path before it reads the settings.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ResourceArraysUtil;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.manager.SettingManager;

/** Each setting screen's choice is stored under its own name, where its reader finds it. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Stored parameters are cleared before initSettings, so each screen starts from defaults
        // rather than a previous test's choices.
        AdSystemParamUtil.getClassInstance().clear();
        // The version passed here is the one the about screen is expected to show.
        SettingHelper.getClassInstance().initSettings("uuid", "mac", 1920, 1080, 1f, 7, "2.3.1", 7, "2.3.1", "127.0.0.1");
        ResourceArraysUtil.clear();
    }

    private static Settings settings() {
        return SettingHelper.getClassInstance().getSettings();
    }

    /**
     * Clicks, then runs queued main-looper work, so a setting saved through a posted task is
     * stored before the test reads it.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void programAndPluginChoicesReachTheProgramBuilderAndThePlayer() {
        ProgramSettingActivity program = Robolectric.setupActivity(ProgramSettingActivity.class);
        click(program, R.id.button_program_switch_right);      // on -> off
        click(program, R.id.button_image_play_speed_right);    // 10 -> 11
        assertEquals("off", settings().getProgramSwitch());
        // One click of the right button raises the image play speed one step above its default.
        assertEquals(Parameters.picPlaySpeed + 1, settings().getPicPlaySpeed().intValue());

        PluginSettingActivity plugin = Robolectric.setupActivity(PluginSettingActivity.class);
        click(plugin, R.id.button_weather_position_left);      // rightbottom -> leftbottom
        click(plugin, R.id.button_datetime_switch_right);      // off -> on
        // The plugin choices are read back through the player's system params, not only through
        // Settings.
        SystemParamsBean params = SettingManager.getSystemParams(true);
        assertEquals("leftbottom", params.getWeatherPosition());
        assertEquals("on", params.getDatetimeSwitch());
    }

    @Test
    public void messageColourAndSpeedAreStoredForTheMessageBuilder() {
        MessageSettingActivity activity = Robolectric.setupActivity(MessageSettingActivity.class);
        click(activity, R.id.button_message_font_color);
        // The colour button opens an AlertDialog whose content is a LinearLayout ending in an
        // EditText for the hex value.
        AlertDialog palette = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout layout = (LinearLayout) shadowOf(palette).getView();
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText("#FF0000");
        palette.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.button_message_speed_right);

        // #FF0000 parses to 0xFFFF0000 because parseColor gives a six-digit colour full alpha;
        // comparing parsed values accepts any stored form of the same colour.
        assertEquals(0xFFFF0000, android.graphics.Color.parseColor(settings().getMessageFontColor()));
        // Only the font colour changed; the background keeps its default.
        assertEquals(Parameters.messageBkColor, settings().getMessageBkColor());
        // One click of the speed button is enough to move the speed off its default.
        assertFalse(Parameters.messageSpeed.equals(settings().getMessageSpeed()));
    }

    @Test
    public void otherSettingsReachThePlayerAndMonitorAndTheMaterialsMove() throws Exception {
        // A temporary folder serves as the USB path the materials are moved under.
        File usb = Files.createTempDirectory("usb").toFile();
        SettingHelper.getClassInstance().singleSetting("usbPath", usb.getPath());
        // A one-byte material file under the local material folder gives the move something to
        // carry.
        File material = new File(Parameters.materialDir + "/0/a.jpg");
        material.getParentFile().mkdirs();
        Files.write(material.toPath(), new byte[]{1});

        OtherSettingActivity activity = Robolectric.setupActivity(OtherSettingActivity.class);
        ((RadioGroup) activity.findViewById(R.id.touch_forbidden)).check(R.id.touch_forbidden_yes);
        ((RadioGroup) activity.findViewById(R.id.navigation_color)).check(R.id.navigation_color_light);
        click(activity, R.id.button_material_location_right);  // 本机 -> U盘
        ((EditText) activity.findViewById(R.id.auto_play_interval_edit)).setText("5");
        // Saving applies every choice at once: the touch lock, the light navigation bar, the
        // material location and the interval of 5.
        click(activity, R.id.btn_save);

        File moved = new File(usb.getPath() + Parameters.prefixDir + Parameters.materialDir2 + "/0/a.jpg");
        // Polls up to 50 times at 100 ms, about 5 seconds, for the file to appear under the USB
        // path; it then waits 300 ms more and runs main-looper work before asserting the source is
        // gone and the toast has shown.
        for (int i = 0; i < 50 && !moved.exists(); i++) Thread.sleep(100);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(moved.exists());
        assertFalse(material.exists());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Settings settings = settings();
        assertEquals(1, settings.getMaterialLocation().intValue());
        // The storage path becomes the USB path with Parameters.prefixDir appended, the same base
        // the moved file was found under.
        assertEquals(usb.getPath() + Parameters.prefixDir, settings.getStoragePath());
        assertEquals(5, settings.getAutoPlayInterval().intValue());
        assertEquals("light", settings.getNavigationColor());
        SystemParamsBean params = SettingManager.getSystemParams(true);
        assertEquals("yes", params.getTouchForbidden());
        // The player reads the material location as the string "1".
        assertEquals("1", params.getMaterialLocation());
    }

    @Test
    public void aboutShowsTheManagerVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("2.3.1", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}

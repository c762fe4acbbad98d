package cc.zaldelio.adpublish.manager.anoi.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.standin.ManagementServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * StatisticService reports the play counts and durations, one entry per publishing and program,
 * to the (stand-in) server as soon as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    private static long play(long publishingId, int programId, int count, int duration) {
        return AdPublishingProgramUtil.getClassInstance().add(new AdPublishingProgram(null, 1, (int) publishingId, programId,
                "p" + programId, "", "", "", "[1,1,1,1,1,1,1]", 0, 0, 1, 0, 0, 1, count, duration));
    }

    @Test
    public void thePlayStatisticsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        ManagementServer server = ManagementServer.start(0, 0);
        SettingHelper.getClassInstance().initSettings("u", "m", 1920, 1080, 1f, 1, "-", 1, "-", "127.0.0.1");
        SettingHelper.getClassInstance().singleSetting("serverPort", String.valueOf(server.getPort()));
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, 5, 77, "p5", 1, 30, "1920*1080", "[]"));
        long first = play(1, 5, 12, 360);
        play(1, 5, 3, 90);     // the same pair again: only the first row counts
        long other = play(2, 6, 4, 40);

        ServiceController<StatisticService> service = Robolectric.buildService(StatisticService.class).create().startCommand(0, 1);
        JsonObject report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(100);
            for (JsonElement request : JsonParser.parseString(server.received()).getAsJsonArray()) {
                if (request.getAsJsonObject().get("path").getAsString().equals("/machine/modifyMachineStatistics")) {
                    report = request.getAsJsonObject().getAsJsonObject("params");
                }
            }
        }
        service.destroy();
        server.stop();

        assertEquals("u", report.get("uuid").getAsString());
        assertEquals("[{\"publishingId\":1,\"programId\":5,\"assistId\":\"77\",\"programName\":\"p5\",\"playCount\":12,\"playDuration\":360,"
                        + "\"machinePublishingProgramId\":" + first + "},{\"publishingId\":2,\"programId\":6,\"programName\":\"p6\",\"playCount\":4,"
                        + "\"playDuration\":40,\"machinePublishingProgramId\":" + other + "}]",
                report.get("context").getAsString());
    }
}

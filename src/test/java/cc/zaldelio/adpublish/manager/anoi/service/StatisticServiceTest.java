/*
 * Checks that StatisticService, once started, sends the stored play statistics to the server that
 * TerminalRule holds, as a modifyMachineStatistics request. Rows go in through the Util classes.
 * The service then runs on its own until the request shows up in the server's received log. The
 * test compares the request's uuid and its context, which is JSON text held in a string.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import static org.junit.Assert.assertEquals;

import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * StatisticService reports the play counts and durations, one entry per publishing and program,
 * to the (stand-in) server as soon as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {
    @Rule
    public TerminalRule t = new TerminalRule();

    /**
     * Adds one publishing-program row with the given count and duration, scheduled every weekday,
     * and returns the id from add, which the report carries as machinePublishingProgramId.
     */
    private static long play(long publishingId, int programId, int count, int duration) {
        return AdPublishingProgramUtil.getClassInstance().add(new AdPublishingProgram(null, 1, (int) publishingId, programId,
                "p" + programId, "", "", "", "[1,1,1,1,1,1,1]", 0, 0, 1, 0, 0, 1, count, duration));
    }

    /**
     * Parses the server's received log as a JSON array of requests and returns the params of the
     * first statistics request. While none has arrived it returns null, so it can serve as the
     * wait condition.
     */
    private JsonObject report() {
        for (JsonElement request : JsonParser.parseString(t.server.received()).getAsJsonArray()) {
            if (request.getAsJsonObject().get("path").getAsString().equals("/machine/modifyMachineStatistics")) {
                return request.getAsJsonObject().getAsJsonObject("params");
            }
        }
        return null;
    }

    @Test
    public void thePlayStatisticsReachTheServer() throws Exception {
        // Program 5 has a stored program with assist id 77, so its entry carries assistId; program
        // 6 has none, and its entry has no assistId field.
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, 5, 77, "p5", 1, 30, "1920*1080", "[]"));
        long first = play(1, 5, 12, 360);
        play(1, 5, 3, 90);     // the same pair again: only the first row counts
        long other = play(2, 6, 4, 40);

        ServiceController<StatisticService> service = Robolectric.buildService(StatisticService.class).create().startCommand(0, 1);
        // Polls report() with a 10000 ms limit; the service is destroyed only after the request
        // has been seen.
        TerminalRule.waitFor(() -> report() != null, 10000);
        service.destroy();

        assertEquals("uuid-1", report().get("uuid").getAsString());
        // The entries follow row order; the values 12 and 360 come from the first row of the pair,
        // and the second row adds no entry of its own.
        assertEquals("[{\"publishingId\":1,\"programId\":5,\"assistId\":\"77\",\"programName\":\"p5\",\"playCount\":12,\"playDuration\":360,"
                        + "\"machinePublishingProgramId\":" + first + "},{\"publishingId\":2,\"programId\":6,\"programName\":\"p6\",\"playCount\":4,"
                        + "\"playDuration\":40,\"machinePublishingProgramId\":" + other + "}]",
                report().get("context").getAsString());
    }
}

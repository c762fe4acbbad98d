/*
 * Drives ProgramActivity with two programs, main (program 1) and assist (program 2), each with its
 * own publishing entry, using MessageActivityTest.chooseFromMenu on the first list row. Play must
 * mark the entry new and start PlayActivity. A timer set through the dialog must change the stored
 * play type, play time and row text, and cancelling it must reset them. Rename and delete must
 * reach the database, and deleting the main row is expected to also remove the assist's publishing
 * entry and leave the list empty.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static cc.zaldelio.adpublish.manager.anoi.activity.MessageActivityTest.chooseFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;

/** The program list's menu actions: play, timer set and removed, rename, delete with its assist entry. */
@RunWith(RobolectricTestRunner.class)
public class ProgramActivityTest {
    /**
     * Publishing keys of the main and assist entries, returned by addPublishing.
     */
    private long mainId;
    private long assistId;
    private ProgramActivity activity;
    private ListView list;

    /**
     * Builds a publishing entry for programId under publishing 10, with empty dates and start
     * clock, all seven days scheduled and status 1, and returns its database key.
     */
    private static long addPublishing(int programId, int playType) {
        AdPublishingProgram item = new AdPublishingProgram();
        item.setPublishingId(10);
        item.setProgramId(programId);
        item.setProgramName("p" + programId);
        item.setStartDate("");
        item.setEndDate("");
        item.setStartClock("");
        item.setSchedule("[1,1,1,1,1,1,1]");
        item.setPlayType(playType);
        item.setPlayTime(0);
        item.setPlayNum(0);
        item.setIsNew(0);
        item.setIsCurrent(0);
        item.setStatus(1);
        return AdPublishingProgramUtil.getClassInstance().add(item);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Both tables are cleared so ids and rows from other tests cannot appear.
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, 1, 2, "main", 1, 30, "1920*1080", "[]"));
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, 2, null, "assist", 1, 30, "1920*1080", "[]"));
        mainId = addPublishing(1, 1);
        // The assist entry gets play type 0 and the main one 1; the tests read the main entry from
        // row 0, along with its assist's name on that row.
        assistId = addPublishing(2, 0);
        activity = Robolectric.setupActivity(ProgramActivity.class);
        list = activity.findViewById(R.id.program_list);
    }

    private AdPublishingProgram stored(long id) {
        // Drops cached entities so the query reflects what the activity wrote, not an object
        // loaded earlier.
        AdPublishingProgramUtil.getClassInstance().clearCache();
        return AdPublishingProgramUtil.getClassInstance().query(id);
    }

    @Test
    public void playAndTimer() {
        chooseFromMenu(list, 0); // 播放
        // Play is expected to mark the entry new in the database as well as start the player.
        assertEquals(1, stored(mainId).getIsNew().intValue());
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Dialog timer = chooseFromMenu(list, 2); // 编辑定时
        ((EditText) timer.findViewById(R.id.startClockEdit)).setText("08:30");
        ((EditText) timer.findViewById(R.id.endClockEdit)).setText("10:00");
        timer.findViewById(R.id.okBtn).performClick();
        // Lets posted work run so the stored values and the list refresh are in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stored(mainId).getPlayType().intValue());
        // 08:30 to 10:00 is 90 minutes, so 5400 seconds.
        assertEquals(5400, stored(mainId).getPlayTime().intValue());
        shadowOf(list).populateItems();
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.play_type)).getText().toString().startsWith("定时插播(08:30-10:00"));

        chooseFromMenu(list, 2); // 取消定时
        assertEquals(1, stored(mainId).getPlayType().intValue());
        // Cancelling clears the start clock back to the empty string the entry was created with.
        assertEquals("", stored(mainId).getStartClock());
    }

    @Test
    public void renameAndDeleteWithItsAssist() {
        shadowOf(list).populateItems();
        // Before any change, row 0 shows the name of program 2 in its assist slot.
        assertEquals("assist", ((TextView) list.getChildAt(0).findViewById(R.id.assist_name)).getText().toString());
        MaterialDialog input = (MaterialDialog) chooseFromMenu(list, 3); // 修改节目名称
        input.getInputEditText().setText("lobby");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("lobby", stored(mainId).getProgramName());

        chooseFromMenu(list, 1); // 删除
        // Both entries are gone, so query returns null for each key.
        assertNull(stored(mainId));
        assertNull(stored(assistId));
        assertEquals(0, list.getAdapter().getCount());
    }
}

/*
 * Drives MessageActivity under Robolectric over a database that holds one message. Each action
 * clicks the list's first row to open its menu, then clicks one menu entry, and checks both the
 * stored AdPublishingMessage and the row text. chooseFromMenu is shared with ProgramActivityTest.
 * It relies on the row menu being the newest dialog, and on the chosen entry's dialog, if it opens
 * one, becoming the newest after it. The tests assume the menu changes with state: index 2 opens
 * rename while the message has no timer, and cancels the timer once one is set.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

/** The message list's menu actions, through the list, its menu and the dialogs they open. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Database key returned by add in setUp; every assertion re-reads the message through it.
     */
    private long id;
    private ListView list;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Clearing first keeps rows from other tests out, so the list holds just this one message
        // and row 0 is it.
        AdPublishingMessageUtil.getClassInstance().clear();
        id = AdPublishingMessageUtil.getClassInstance().add(
                new AdPublishingMessage(null, 20, 5, "notice", "", "", "", 0, 0, 1, "[1,1,1,1,1,1,1]", 1, 0));
        // The message is added before the activity is set up, so the list is filled with it on
        // creation.
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        list = activity.findViewById(R.id.message_list);
    }

    /** Clicks the first row, then the menu item at index; returns the dialog that it opened, if any. */
    static Dialog chooseFromMenu(ListView list, int index) {
        // Robolectric does not lay out a ListView by itself; populateItems creates its child views
        // so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row click shows the menu as an AlertDialog whose content view is the ListView of
        // entries.
        ListView menu = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // The entry view is built from the adapter because the menu's own children are not laid
        // out; both the position and the id passed are the index.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        return ShadowDialog.getLatestDialog();
    }

    private String rowText(int viewId) {
        // Runs main-looper tasks posted by the save, so the adapter refresh has happened before
        // the rows are rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(0).findViewById(viewId)).getText().toString();
    }

    @Test
    public void timerIsSetThroughItsDialogAndRemovedAgain() {
        Dialog timer = chooseFromMenu(list, 1);
        ((CheckBox) timer.findViewById(R.id.sunday)).setChecked(false);
        ((EditText) timer.findViewById(R.id.startClockEdit)).setText("08:30");
        ((EditText) timer.findViewById(R.id.endClockEdit)).setText("10:00");
        timer.findViewById(R.id.okBtn).performClick();

        AdPublishingMessage stored = AdPublishingMessageUtil.getClassInstance().query(id);
        // 08:30 to 10:00 is 90 minutes, stored as 5400 seconds; Sunday is the first schedule
        // entry, so unchecking it gives [0,1,1,1,1,1,1].
        assertEquals(2, stored.getPlayType().intValue());
        assertEquals(5400, stored.getPlayTime().intValue());
        assertEquals("[0,1,1,1,1,1,1]", stored.getSchedule());
        assertTrue(rowText(R.id.play_type).startsWith("定时插播(08:30-10:00"));

        chooseFromMenu(list, 2); // 取消定时
        stored = AdPublishingMessageUtil.getClassInstance().query(id);
        // Cancelling brings back play type 1 and the all-days schedule the message had before the
        // timer was set.
        assertEquals(1, stored.getPlayType().intValue());
        assertEquals("[1,1,1,1,1,1,1]", stored.getSchedule());
    }

    @Test
    public void renameRefusesAnEmptyNameAndDeleteRemovesTheRow() {
        MaterialDialog input = (MaterialDialog) chooseFromMenu(list, 2);
        Button ok = input.getButton(AlertDialog.BUTTON_POSITIVE);
        input.getInputEditText().setText("");
        // An empty name leaves the positive button disabled, so no rename can be confirmed with
        // it.
        assertFalse(ok.isEnabled());
        input.getInputEditText().setText("morning");
        ok.performClick();
        assertEquals("morning", AdPublishingMessageUtil.getClassInstance().query(id).getMessageName());
        assertEquals("morning", rowText(R.id.primary_name));

        // Index 0 deletes; both the database and the list adapter are expected to end up empty.
        chooseFromMenu(list, 0);
        assertEquals(0, AdPublishingMessageUtil.getClassInstance().queryAll().size());
        assertEquals(0, list.getAdapter().getCount());
    }
}

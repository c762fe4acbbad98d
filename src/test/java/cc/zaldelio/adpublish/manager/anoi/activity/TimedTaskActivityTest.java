/*
 * Exercises TimedTaskActivity. A power task is added through the dialog that the screen's add
 * button opens, then checked in four places: the stored AdTimedtask, its JSON params,
 * TimedTaskManager's list of power tasks and the list row. Tasks are also deleted, once through
 * the row menu and once with the DEL key on a selected row. pickDate is reusable: it opens a
 * field's DatePickerDialog with a touch and confirms a date.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

/** The timed task list: a power task added through TimedTaskDialog, tasks deleted by menu or DEL key. */
@RunWith(RobolectricTestRunner.class)
public class TimedTaskActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Only the timed task table is cleared; the tests count every row in it.
        AdTimedTaskUtil.getClassInstance().clear();
    }

    /** Touches the date field and confirms the picker on the given date. */
    static void pickDate(Dialog dialog, int fieldId, int year, int month, int day) {
        // A single ACTION_UP touch at 0,0 opens the picker; no ACTION_DOWN is sent first.
        dialog.findViewById(fieldId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePicker, so 0 is January and 11 is December.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted on confirming the date, so the field holds the date before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerTaskAddedInTheDialogIsListedAndPassedOnToThePowerTimer() {
        TimedTaskActivity activity = Robolectric.setupActivity(TimedTaskActivity.class);
        // On this screen the button with this id opens TimedTaskDialog for a new task.
        activity.findViewById(R.id.back_manual_import).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickDate(dialog, R.id.startDateEdit, 2000, 0, 1);
        // 1 January 2000 to 31 December 2099, given in picker months 0 and 11.
        pickDate(dialog, R.id.endDateEdit, 2099, 11, 31);
        ((EditText) dialog.findViewById(R.id.startClockEdit)).setText("07:00");
        ((EditText) dialog.findViewById(R.id.endClockEdit)).setText("22:00");
        dialog.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AdTimedtask task = AdTimedTaskUtil.getClassInstance().queryAll().get(0);
        assertEquals("power", task.getTaskName());
        TimerParamBean params = new Gson().fromJson(task.getTaskParams(), TimerParamBean.class);
        // Picker date 2000, 0, 1 is written as 2000-01-01.
        assertEquals("2000-01-01", params.getStartDate());
        assertEquals("07:00", params.getStartClock());
        // The new task is also what the power timer manager lists, so exactly one entry is
        // expected.
        assertEquals(1, TimedTaskManager.getClassInstance().listPowerTimedtasks().size());

        ListView list = activity.findViewById(R.id.timer_list);
        shadowOf(list).populateItems();
        // A task named power is shown under its display name in the row.
        assertEquals("定时开关机", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void tasksAreDeletedFromTheMenuAndWithTheDelKey() {
        // Both tasks share the same params JSON; only the task name tells them apart in the
        // assertions.
        String params = "{\"type\":\"timer\",\"startClock\":\"07:00\",\"endClock\":\"22:00\",\"schedule\":\"[1,1,1,1,1,1,1]\"}";
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "volume", params));
        AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, "reboot", params));
        TimedTaskActivity activity = Robolectric.setupActivity(TimedTaskActivity.class);
        ListView list = activity.findViewById(R.id.timer_list);
        shadowOf(list).populateItems();

        list.performItemClick(list.getChildAt(0), 0, 0);
        ListView menu = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // Menu entry 0 deletes the clicked row, the first task, which leaves reboot.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        assertEquals("reboot", AdTimedTaskUtil.getClassInstance().queryAll().get(0).getTaskName());

        // Rows are rebuilt after the delete so the list shows the one task left.
        shadowOf(list).populateItems();
        // The list needs focus and a selection for the key to act on row 0; the event sent is a
        // key up.
        list.requestFocus();
        list.setSelection(0);
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals(0, AdTimedTaskUtil.getClassInstance().queryAll().size());
        assertEquals(0, list.getAdapter().getCount());
    }
}

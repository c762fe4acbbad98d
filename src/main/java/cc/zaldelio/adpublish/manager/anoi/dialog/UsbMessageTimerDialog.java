/*
 * Shows a dialog for editing when USB messages play: seven weekday check boxes, an optional start
 * and end date, and a start and end clock time. The constructor calls init, which builds the views
 * and fills them from the stored Settings values. The date and clock fields open picker dialogs on
 * touch or Enter, and the pickers write zero-padded text back into those fields. Pressing OK runs
 * saveResult, which checks the fields in turn. If every check passes, it stores the dates, the
 * start clock, the span in seconds and a JSON weekday array through SettingHelper, and the dialog
 * closes.
 */
package cc.zaldelio.adpublish.manager.anoi.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UsbMessageTimerDialog extends Dialog {

    /**
     * The hosting activity, kept separately from getContext() because the picker dialogs and
     * toasts are built against it.
     */
    private Activity mContext;
    private CheckBox sundayCheckBox, mondayCheckBox, tuesdayCheckBox, wednesdayCheckBox, thursdayCheckBox,
        fridayCheckBox, saturdayCheckBox;
    private EditText startDateEdit, endDateEdit, startClockEdit, endClockEdit;
    /**
     * Shared "HH:mm" parser for clock text. init uses it to turn the stored start clock into a
     * Date, and saveResult uses it to parse both clock fields before taking their difference.
     */
    private DateFormat df = new SimpleDateFormat("HH:mm");
    /**
     * Snapshot taken once at construction and only read to prefill the fields; saving goes through
     * SettingHelper instead of this field.
     */
    private Settings settings;

    public UsbMessageTimerDialog(Activity context) {
        super(context);
        mContext = context;
        // init runs after the settings are fetched, because it reads the stored schedule, dates,
        // clock and play time from this object.
        settings = SettingHelper.getClassInstance().getSettings();
        init();
    }

    private void init() {
        // The title feature is requested before setContentView, which Android requires for window
        // features to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_timer, null);
        super.setContentView(v);

        // The string array is read by index 0 to 6 as Sunday through Saturday, the same order used
        // for the stored schedule array and for getScheduleStr.
        String[] weekArray = getContext()
        .getResources()
        .getStringArray(R.array.adapter_schedule_view_array);
        sundayCheckBox = (CheckBox) findViewById(R.id.sunday);
        mondayCheckBox = (CheckBox) findViewById(R.id.monday);
        tuesdayCheckBox = (CheckBox) findViewById(R.id.tuesday);
        wednesdayCheckBox = (CheckBox) findViewById(R.id.wednesday);
        thursdayCheckBox = (CheckBox) findViewById(R.id.thursday);
        fridayCheckBox = (CheckBox) findViewById(R.id.friday);
        saturdayCheckBox = (CheckBox) findViewById(R.id.saturday);

        sundayCheckBox.setText(weekArray[0]);
        mondayCheckBox.setText(weekArray[1]);
        tuesdayCheckBox.setText(weekArray[2]);
        wednesdayCheckBox.setText(weekArray[3]);
        thursdayCheckBox.setText(weekArray[4]);
        fridayCheckBox.setText(weekArray[5]);
        saturdayCheckBox.setText(weekArray[6]);

        // The schedule is a JSON array of seven flags, index 0 being Sunday. When it is the
        // all-ones array or empty, the boxes keep the state the layout gives them; otherwise each
        // position holding "0" unchecks its day.
        String scheduleStr = settings.getUsbMessageSchedule();
        if (!(scheduleStr.equals("[1,1,1,1,1,1,1]") || scheduleStr.isEmpty())) {
            Gson gson = new Gson();
            String[] schedulestrs = gson.fromJson(scheduleStr, String[].class);
            // Only unchecking happens here: a position holding "1" leaves its box as the layout
            // set it. An array shorter than seven leaves the later days untouched.
            for (int i = 0; i < schedulestrs.length; i++) {
                if (schedulestrs[i].equals("0") && i == 0) {
                    sundayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 1) {
                    mondayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 2) {
                    tuesdayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 3) {
                    wednesdayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 4) {
                    thursdayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 5) {
                    fridayCheckBox.setChecked(false);
                }
                if (schedulestrs[i].equals("0") && i == 6) {
                    saturdayCheckBox.setChecked(false);
                }
            }
        }

        startDateEdit = v.findViewById(R.id.startDateEdit);
        endDateEdit = v.findViewById(R.id.endDateEdit);
        // Listeners are attached before the stored text is set; setText does not fire touch or key
        // listeners, so no picker opens during prefill.
        initDateEdit();
        String startDate = settings.getUsbMessageStartDate();
        String endDate = settings.getUsbMessageEndDate();
        startDateEdit.setText(startDate);
        endDateEdit.setText(endDate);

        // The end clock is not stored directly. It is rebuilt from the stored start clock plus the
        // stored play time in seconds.
        startClockEdit = v.findViewById(R.id.startClockEdit);
        endClockEdit = v.findViewById(R.id.endClockEdit);
        initClockEdit();
        String startClock = settings.getUsbMessageStartClock();
        String play_time = settings.getUsbMessagePlayTime();
        // Both values must be present; otherwise neither clock field is filled.
        if (!startClock.isEmpty() && !play_time.isEmpty()) {
            try {
                Date d = df.parse(startClock);
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // Example: start "08:00" with play time "5400" adds 5400 seconds and gives 09:30,
                // shown as "9:30" because hours and minutes are concatenated without padding.
                c.add(Calendar.SECOND, Integer.parseInt(play_time));
                Date endDtae = c.getTime();
                startClockEdit.setText(startClock);
                endClockEdit.setText(endDtae.getHours() + ":" + endDtae.getMinutes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button okBtn = (Button) findViewById(R.id.okBtn);
        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);

        // The dialog closes only when saveResult returns true; on any failed check it stays open
        // with a toast shown.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveResult()) {
                    dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }

    /**
     * Wires both date fields so that a touch, or Enter on a key event, opens a DatePickerDialog on
     * today's date. The chosen date replaces the field's text as yyyy-MM-dd.
     */
    private void initDateEdit() {
        DatePickerDialog.OnDateSetListener startDateSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String sYear = String.valueOf(year);
                // DatePicker months are zero-based, hence +1. Month and day are zero-padded to
                // yyyy-MM-dd, because the stored dates are compared with today's as text.
                String sMonth = String.valueOf(monthOfYear + 1);
                String sDay = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) sMonth = "0" + sMonth;
                if (dayOfMonth < 10) sDay = "0" + sDay;
                String sDate = sYear + "-" + sMonth + "-" + sDay;
                startDateEdit.setText(sDate);
            }
        };

        // Same formatting as startDateSet, writing into endDateEdit. For example, 5 March 2024
        // becomes "2024-03-05".
        DatePickerDialog.OnDateSetListener endDateSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String sYear = String.valueOf(year);
                String sMonth = String.valueOf(monthOfYear + 1);
                String sDay = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) sMonth = "0" + sMonth;
                if (dayOfMonth < 10) sDay = "0" + sDay;
                String sDate = sYear + "-" + sMonth + "-" + sDay;
                endDateEdit.setText(sDate);
            }
        };

        startDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter opens a picker, so one key press opens a single dialog
                // rather than one for the press and one for the release.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dp = new DatePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, startDateSet, c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    // The button colours are set after show(), because the dialog's buttons only
                    // exist once it has been created.
                    dp.show();
                    dp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    dp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                // Returning false lets the EditText also handle the key normally.
                return false;
            }
        });

        endDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dp = new DatePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, endDateSet, c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dp.show();
                    dp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    dp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        // Returning true from a touch listener consumes the touch, so the EditText's own touch
        // handling does not run; the field is changed through the picker.
        startDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dp = new DatePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, startDateSet, c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dp.show();
                    dp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    dp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });

        endDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dp = new DatePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, endDateSet, c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dp.show();
                    dp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    dp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Mirrors initDateEdit for the clock fields. Each touch release or Enter release opens a
     * 24-hour TimePickerDialog on the current time, and the choice is written as zero-padded
     * "HH:mm", so 7:05 becomes "07:05".
     */
    private void initClockEdit() {
        TimePickerDialog.OnTimeSetListener startTimeSet = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Padding keeps the text in the "HH:mm" form that df parses in saveResult.
                String sh = hourOfDay < 10 ? ("0" + hourOfDay) : String.valueOf(hourOfDay);
                String sm = minute < 10 ? ("0" + minute) : String.valueOf(minute);
                String sTime = sh + ":" + sm;
                startClockEdit.setText(sTime);
            }
        };

        TimePickerDialog.OnTimeSetListener endTimeSet = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String sh = hourOfDay < 10 ? ("0" + hourOfDay) : String.valueOf(hourOfDay);
                String sm = minute < 10 ? ("0" + minute) : String.valueOf(minute);
                String sTime = sh + ":" + sm;
                endClockEdit.setText(sTime);
            }
        };

        startClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    // The last argument true selects 24-hour mode, matching the HH pattern of df.
                    TimePickerDialog tp = new TimePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, startTimeSet,
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    tp.show();
                    tp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    tp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        endClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog tp = new TimePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, endTimeSet,
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    tp.show();
                    tp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    tp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        startClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog tp = new TimePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, startTimeSet,
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    tp.show();
                    tp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    tp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });

        endClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog tp = new TimePickerDialog(mContext,
                            R.style.MyDatePickerDialogTheme, endTimeSet,
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    tp.show();
                    tp.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                    tp.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: at least one weekday, start
     * date not after end date, both dates given or neither, a start clock, an end clock, and an
     * end later than the start. Each failure shows its own toast and returns false. Only when all
     * pass are the values stored and true returned.
     */
    private boolean saveResult() {
        String scheduleStr = getScheduleStr();
        // getScheduleStr returns an empty string exactly when no weekday box is ticked.
        if (scheduleStr.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.schedule_error),
                    Toast.LENGTH_LONG).show();
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        // An empty or unparsable date makes parse throw. The exception is only printed, so the
        // order check is skipped and the pairing check below still runs. As a result, two empty
        // dates pass and are saved as empty.
        try {
            Date d1 = format.parse(startDate);
            Date d2 = format.parse(endDate);
            // Equal dates pass; only a start strictly after the end is refused.
            if (d1.after(d2)) {
                Toast
                .makeText(mContext,
                        getContext().getResources().getString(R.string.start_end_date_error),
                        Toast.LENGTH_LONG)
                .show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Exactly one of the two date fields filled is refused, so a date range is either complete
        // or absent.
        if (startDate.isEmpty() && !endDate.isEmpty() || !startDate.isEmpty() && endDate.isEmpty()) {
            Toast
            .makeText(mContext,
                    getContext().getResources().getString(R.string.start_end_date_error2),
                    Toast.LENGTH_LONG)
            .show();
            return false;
        }

        // Clock fields are filled only by the time picker, so the checks here are for emptiness
        // only.
        String startClock = startClockEdit.getText().toString();
        if (startClock.isEmpty()) {
            Toast
            .makeText(mContext,
                    getContext().getResources().getString(R.string.start_clock_error),
                    Toast.LENGTH_LONG)
            .show();
            return false;
        }

        String endClock = endClockEdit.getText().toString();
        if (endClock.isEmpty()) {
            Toast
            .makeText(mContext, getContext().getResources().getString(R.string.end_clock_error),
                    Toast.LENGTH_LONG)
            .show();
            return false;
        }

        String play_time = null;
        try {
            Date d1 = df.parse(startClock);
            Date d2 = df.parse(endClock);
            // Both clocks parse onto the same day, so the difference is the span in milliseconds.
            // For example "08:00" to "09:30" gives 5,400,000 ms, stored as "5400". An end that is
            // not later than the start is refused.
            long diff = d2.getTime() - d1.getTime();
            if (diff <= 0) {
                Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_error), Toast.LENGTH_LONG).show();
                return false;
            }
            // The span is stored in seconds as text, the same unit init adds back with
            // Calendar.SECOND to rebuild the end clock.
            play_time = String.valueOf((int) diff / 1000);
            // startDate and endDate are saved as typed text, so both may be empty here.
            SettingHelper
            .getClassInstance()
            .usbMessageTimerSetting(startDate, endDate, startClock, play_time, scheduleStr);
            Toast.makeText(
                    mContext,
                    getContext()
                    .getResources()
                    .getString(R.string.auto_play_save_success),
                    Toast.LENGTH_LONG)
            .show();
            return true;
        } catch (Exception e) {
            Toast
            .makeText(mContext, getContext().getResources().getString(R.string.save_failed),
                    Toast.LENGTH_LONG)
            .show();
            return false;
        }
    }

    /**
     * Builds the seven 0/1 flags from the boxes, Sunday first. ORing them gives 0 only when every
     * box is unticked. In that case the method returns an empty string; otherwise Gson serialises
     * the array, for example "[1,0,1,0,0,0,1]", which is the form init parses back.
     */
    private String getScheduleStr() {
        int[] scheduleInt = { 0, 0, 0, 0, 0, 0, 0 };
        scheduleInt[0] = sundayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[1] = mondayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[2] = tuesdayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[3] = wednesdayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[4] = thursdayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[5] = fridayCheckBox.isChecked() ? 1 : 0;
        scheduleInt[6] = saturdayCheckBox.isChecked() ? 1 : 0;
        int scheduleSum = scheduleInt[0] | scheduleInt[1] | scheduleInt[2] | scheduleInt[3]
        | scheduleInt[4] | scheduleInt[5] | scheduleInt[6];
        if (scheduleSum == 0) {
            return "";
        } else {
            return new Gson().toJson(scheduleInt);
        }
    }
}

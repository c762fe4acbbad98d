/*
 * Builds a settings dialog that edits when one publishing program plays: which weekdays, an
 * optional start and end date, and a daily start and end clock time. init fills the widgets from
 * the program. initDateEdit and initClockEdit connect the text fields to picker dialogs that write
 * zero-padded text back. The confirm button runs saveResult, which checks the fields in order and
 * turns the two clock times into a length in seconds. It then writes the values onto the program
 * and hands it to ProgramManager.updatePublishing, and only then lets the dialog close. The
 * program object comes from the caller and is changed in place through its setters.
 */
package cc.zaldelio.adpublish.manager.anoi.dialog;

import android.annotation.SuppressLint;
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
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditProgramTimerDialog extends Dialog {
    /**
     * The program being edited; init only reads it, and saveResult overwrites its timing fields
     * directly, so the caller's object changes as well.
     */
    private AdPublishingProgram publishingProgram;
    private Activity mContext;

    private CheckBox sundayCheckBox, mondayCheckBox, tuesdayCheckBox, wednesdayCheckBox, thursdayCheckBox, fridayCheckBox, saturdayCheckBox;

    private EditText startDateEdit, endDateEdit;
    private EditText startClockEdit, endClockEdit;
    /**
     * Shared "HH:mm" format. init uses it to rebuild the end clock and saveResult uses it to
     * measure the play length; both parsed values fall on the same default day, so only hour and
     * minute matter.
     */
    private DateFormat df = new SimpleDateFormat("HH:mm");

    /**
     * Everything is built in the constructor, so the widgets are filled and wired before show() is
     * called.
     */
    public EditProgramTimerDialog(Activity mContext, AdPublishingProgram publishingProgram) {
        super(mContext);
        this.mContext = mContext;
        this.publishingProgram = publishingProgram;

        init();
    }

    /**
     * requestWindowFeature must run before any content is set, which is why it comes first here.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_timer, null);
        super.setContentView(view);

        // The first seven entries of this array are taken as Sunday through Saturday, the same
        // order getScheduleStr writes.
        String[] scheduleStrings = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);

        sundayCheckBox = findViewById(R.id.sunday);
        mondayCheckBox = findViewById(R.id.monday);
        tuesdayCheckBox = findViewById(R.id.tuesday);
        wednesdayCheckBox = findViewById(R.id.wednesday);
        thursdayCheckBox = findViewById(R.id.thursday);
        fridayCheckBox = findViewById(R.id.friday);
        saturdayCheckBox = findViewById(R.id.saturday);

        sundayCheckBox.setText(scheduleStrings[0]);
        mondayCheckBox.setText(scheduleStrings[1]);
        tuesdayCheckBox.setText(scheduleStrings[2]);
        wednesdayCheckBox.setText(scheduleStrings[3]);
        thursdayCheckBox.setText(scheduleStrings[4]);
        fridayCheckBox.setText(scheduleStrings[5]);
        saturdayCheckBox.setText(scheduleStrings[6]);

        // The stored schedule is a JSON array of seven flags, index 0 for Sunday. The all-ones
        // value and an empty string skip this block, so the boxes keep whatever checked state the
        // layout gives them.
        String schedule = publishingProgram.getSchedule();
        if (!schedule.equals("[1,1,1,1,1,1,1]") && !schedule.isEmpty()) {
            // Gson reads each numeric flag as its text, so a flag 0 compares equal to "0"; only
            // boxes whose flag is "0" are unchecked, and nothing here checks a box.
            String[] scheduleString = new Gson().fromJson(schedule, String[].class);
            for (int i = 0; i < scheduleString.length; i++) {
                // Index i maps to the box in the same position as the labels above; a shorter
                // array leaves the remaining boxes untouched and entries past index 6 match no
                // box.
                if (scheduleString[i].equals("0") && i == 0) sundayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 1) mondayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 2) tuesdayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 3) wednesdayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 4) thursdayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 5) fridayCheckBox.setChecked(false);
                if (scheduleString[i].equals("0") && i == 6) saturdayCheckBox.setChecked(false);
            }
        }

        startDateEdit = view.findViewById(R.id.startDateEdit);
        endDateEdit = view.findViewById(R.id.endDateEdit);
        // Listeners are wired before the stored dates are filled in; setText fires no key or touch
        // event, so no picker opens here.
        initDateEdit();
        String startDate = publishingProgram.getStartDate();
        String endDate = publishingProgram.getEndDate();
        startDateEdit.setText(startDate);
        endDateEdit.setText(endDate);

        startClockEdit = view.findViewById(R.id.startClockEdit);
        endClockEdit = view.findViewById(R.id.endClockEdit);
        initClockEdit();

        // Only for play type 2, the value saveResult stores, are the clock fields filled; for
        // other types they start empty, and saveResult rejects them until the user picks times.
        if (publishingProgram.getPlayType() == 2) {
            try {
                Date backDate = df.parse(publishingProgram.getStartClock());
                Calendar backGc = Calendar.getInstance();
                backGc.setTime(backDate);
                // The end clock is rebuilt as start plus the stored length in seconds: "08:30"
                // plus 5400 gives "10:00". Past midnight it wraps because only HH:mm is shown, so
                // "23:00" plus 7200 shows "01:00".
                backGc.add(Calendar.SECOND, publishingProgram.getPlayTime());
                Date backDate2 = backGc.getTime();
                startClockEdit.setText(publishingProgram.getStartClock());
                endClockEdit.setText(df.format(backDate2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button confirmBtn = findViewById(R.id.okBtn);
        Button cancelBtn = findViewById(R.id.cancelBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only when saveResult returns true; after a failed check it
                // stays open with a toast so the user can correct the fields.
                if (saveResult()) dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes without saving; the program is untouched at this point, because
                // only saveResult writes to it.
                cancel();
            }
        });
    }

    /**
     * Each date field opens a DatePickerDialog on an Enter key release or a tap, and the chosen
     * date is written back as yyyy-MM-dd, the form saveResult parses.
     */
    private void initDateEdit() {
        DatePickerDialog.OnDateSetListener startListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 is written as 3. Month and
                // day are zero-padded to yyyy-MM-dd, because the player compares the stored dates
                // with today's as text (start_date ... BETWEEN).
                String fixedMonth = String.valueOf(monthOfYear + 1);
                String fixedDay = String.valueOf(dayOfMonth);
                String fixedYear = String.valueOf(year);
                if (monthOfYear + 1 < 10) fixedMonth = "0" + fixedMonth;
                if (dayOfMonth < 10) fixedDay = "0" + fixedDay;
                startDateEdit.setText(fixedYear + "-" + fixedMonth + "-" + fixedDay);

            }
        };

        // Same formatting as the start listener, but writes into the end field.
        DatePickerDialog.OnDateSetListener endListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String fixedMonth = String.valueOf(monthOfYear + 1);
                String fixedDay = String.valueOf(dayOfMonth);
                String fixedYear = String.valueOf(year);
                if (monthOfYear + 1 < 10) fixedMonth = "0" + fixedMonth;
                if (dayOfMonth < 10) fixedDay = "0" + fixedDay;
                endDateEdit.setText(fixedYear + "-" + fixedMonth + "-" + fixedDay);

            }
        };

        startDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the Enter key release opens the picker; the listener returns false, so the
                // key event still reaches the text field's own handling.
                if ((keyEvent.getAction() == MotionEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Calendar c = Calendar.getInstance();
                    // The picker starts at today's date, not at the date already in the field.
                    DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, startListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                    // getButton returns the dialog's buttons only after show() has created them,
                    // so the colors are set after showing.
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        endDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == MotionEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, endListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        // Returning true consumes every touch, so the field's own touch handling (focus, cursor,
        // soft keyboard) does not run and a tap only opens the picker.
        startDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP) || motionEvent.getAction() == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, startListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });

        endDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The end field opens its picker on the finger-up event, once per tap.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme, endListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Mirrors initDateEdit for the clock fields, using 24-hour TimePickerDialogs whose result is
     * written back as zero-padded HH:mm.
     */
    private void initClockEdit() {
        TimePickerDialog.OnTimeSetListener startListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String hour = String.valueOf(hourOfDay);
                String newMinute = String.valueOf(minute);

                // Padding keeps every clock value at five characters, which the string comparison
                // in saveResult depends on; 9:05 is written as "09:05".
                if (hourOfDay < 10) hour = "0" + hourOfDay;
                if (minute < 10) newMinute = "0" + minute;

                startClockEdit.setText(hour + ":" + newMinute);
            }
        };

        TimePickerDialog.OnTimeSetListener endListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String hour = String.valueOf(hourOfDay);
                String newMinute = String.valueOf(minute);

                if (hourOfDay < 10) hour = "0" + hourOfDay;
                if (minute < 10) newMinute = "0" + minute;

                endClockEdit.setText(hour + ":" + newMinute);
            }
        };

        startClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == MotionEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Calendar c = Calendar.getInstance();
                    // The final true selects 24-hour mode; the picker starts at the current hour
                    // and minute, not at the field's text.
                    TimePickerDialog dialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme, startListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        endClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == MotionEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme, endListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        startClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme, startListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });

        endClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme, endListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast and false;
     * only when every check passes does it write to the program and return true.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean saveResult() {
        // An empty string here means no weekday box is checked.
        String schedule = getScheduleStr();
        if (schedule.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.schedule_error), Toast.LENGTH_LONG).show();
            return false;
        }

        // Dates are entered by the picker as year-month-day
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        try {
            // An empty or malformed date throws ParseException, which is caught below and skips
            // only the order check; the emptiness check that follows still runs.
            Date startDates = dateFormat.parse(startDate);
            Date endDates = dateFormat.parse(endDate);
            // Equal start and end dates pass, so a single-day range is allowed.
            if (startDates.after(endDates)) {
                Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Dates must be both set or both empty; two empty dates pass and are stored as empty
        // strings.
        if ((startDate.isEmpty() && !endDate.isEmpty()) || (!startDate.isEmpty() && endDate.isEmpty())) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error2), Toast.LENGTH_LONG).show();
            return false;
        }

        String startTime = startClockEdit.getText().toString();
        if (startTime.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }

        String endTime = endClockEdit.getText().toString();
        if (endTime.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.end_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }

        // Plain string comparison works because both values are zero-padded HH:mm, so "09:05"
        // sorts before "10:00". Equal times pass and give a length of zero, and an end before the
        // start is rejected, so a range cannot cross midnight.
        int timeCompare = startTime.compareTo(endTime);
        if (timeCompare > 0) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_error), Toast.LENGTH_LONG).show();
            return false;
        }

        try {
            Date startDateTime = df.parse(startTime);
            Date endDateTime = df.parse(endTime);
            long startTimeStamp = startDateTime.getTime();
            long endTimeStamp = endDateTime.getTime();
            // Both times parse onto the same day, so the difference is the span in milliseconds:
            // "08:30" to "10:00" gives 5400000.
            long totalTimeStamp = endTimeStamp - startTimeStamp;

            // The cast applies before the division; a span within one day stays far below the int
            // limit, so 5400000 becomes 5400 seconds.
            int totalTime = (int) totalTimeStamp / 1000;

            // Play type 2 is the value init checks to restore the clock fields, so the saved times
            // reappear when the dialog opens again for this program.
            publishingProgram.setPlayType(2);
            publishingProgram.setStartDate(startDate);
            publishingProgram.setEndDate(endDate);
            publishingProgram.setStartClock(startTime);
            publishingProgram.setPlayTime(totalTime);
            publishingProgram.setSchedule(schedule);
            // Play count and the IsNew field are reset to 0 on every successful save.
            publishingProgram.setPlayNum(0);
            publishingProgram.setIsNew(0);
            // The program is changed in place before this call, so if updatePublishing throws, the
            // caller's object already holds the new values while the user sees the failure toast.
            new ProgramManager().updatePublishing(publishingProgram);
            Toast.makeText(mContext, getContext().getResources().getString(R.string.auto_play_save_success), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catching Exception here covers both a parse error on the clock text and any failure
            // thrown from updatePublishing; either way the dialog stays open.
            Toast.makeText(mContext, getContext().getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Encodes the seven boxes as a JSON int array, Sunday first; Monday to Friday gives
     * "[0,1,1,1,1,1,0]". It returns an empty string when no box is checked, which saveResult
     * treats as an error.
     */
    private String getScheduleStr() {
        int[] weekDayArray = new int[]{0, 0, 0, 0, 0, 0, 0};

        weekDayArray[0] = (sundayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[1] = (mondayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[2] = (tuesdayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[3] = (wednesdayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[4] = (thursdayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[5] = (fridayCheckBox.isChecked() ? 1 : 0);
        weekDayArray[6] = (saturdayCheckBox.isChecked() ? 1 : 0);

        // The OR of all seven 0/1 flags is zero only when no box is checked.
        if ((weekDayArray[0] | weekDayArray[1] | weekDayArray[2] | weekDayArray[3] | weekDayArray[4] | weekDayArray[5] | weekDayArray[6]) == 0) {
            return "";
        }

        Gson gson = new Gson();
        return gson.toJson(weekDayArray);
    }
}

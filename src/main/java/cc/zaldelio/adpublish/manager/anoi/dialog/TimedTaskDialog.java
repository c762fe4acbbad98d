/*
 * Collects a weekly timed-task schedule from the user and saves it. init inflates the layout,
 * labels the seven weekday check boxes from a string array, and wires the date and clock fields. A
 * tap or the Enter key on any of these fields opens a picker seeded with the current date or time,
 * and the picker's callback writes zero-padded text back into that field. The OK button runs
 * saveResult, which checks the weekdays, the optional date range and both required clock times. It
 * then stores them as JSON in a new AdTimedtask, appends that task to the caller's list and hands
 * it to TimedTaskManager; the dialog closes only when saving succeeds.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TimedTaskDialog extends Dialog {
    private DateFormat df = new SimpleDateFormat("HH:mm");
    private EditText startClockEdit;
    private EditText endClockEdit;
    private EditText startDateEdit;
    private EditText endDateEdit;
    private CheckBox sundayCheckBox;
    private CheckBox mondayCheckBox;
    private CheckBox tuesdayCheckBox;
    private CheckBox wednesdayCheckBox;
    private CheckBox thursdayCheckBox;
    private CheckBox fridayCheckBox;
    private CheckBox saturdayCheckBox;
    /**
     * Held by reference from the constructor rather than copied, so each task that saveResult
     * builds is appended to the caller's own list.
     */
    List<AdTimedtask> adTimedtasks;
    /**
     * Kept as an Activity rather than only the dialog context because the pickers and toasts are
     * created against it.
     */
    private Activity mContext;
    /**
     * All views and listeners are set up here in the constructor, so the dialog is fully wired
     * before the caller shows it.
     */
    public TimedTaskDialog(Activity context,List<AdTimedtask> adTimedtasks) {
        super(context);
        this.adTimedtasks = adTimedtasks;
        mContext=  context;
        init();
    }
    private void init() {
        requestWindowFeature(1);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_timed_task,null);
        // The content view has to be set first, because the findViewById calls that follow search
        // the dialog's content and would find nothing before it exists.
        super.setContentView(view);
        // Index 0 labels Sunday and index 6 labels Saturday, the same order getScheduleStr uses
        // for its flags, so the array needs at least seven entries.
        String[] viewArray = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);
        sundayCheckBox = findViewById(R.id.sunday);
        mondayCheckBox  = findViewById(R.id.monday);
        tuesdayCheckBox = findViewById(R.id.tuesday);
        wednesdayCheckBox = findViewById(R.id.wednesday);
        thursdayCheckBox = findViewById(R.id.thursday);
        fridayCheckBox = findViewById(R.id.friday);
        saturdayCheckBox = findViewById(R.id.saturday);
        sundayCheckBox.setText(viewArray[0]);
        mondayCheckBox.setText(viewArray[1]);
        tuesdayCheckBox.setText(viewArray[2]);
        wednesdayCheckBox.setText(viewArray[3]);
        thursdayCheckBox.setText(viewArray[4]);
        fridayCheckBox.setText(viewArray[5]);
        saturdayCheckBox.setText(viewArray[6]);

        startDateEdit = view.findViewById(R.id.startDateEdit);
        endDateEdit = view.findViewById(R.id.endDateEdit);
        initDateEdit();

        startClockEdit = view.findViewById(R.id.startClockEdit);
        endClockEdit = view.findViewById(R.id.endClockEdit);
        initClockEdit();

        Button okButton = (Button) findViewById(R.id.okBtn);
        Button cancelButton = (Button) findViewById(R.id.cancelBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only on success; on a validation error saveResult has
                // already shown a toast, and the entries stay in place for correction.
                boolean result = saveResult();
                if (result){
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling saves nothing and leaves the caller's task list untouched.
                cancel();
            }
        });
    }

    /**
     * Each date field gets its own set listener so a picker result lands only in the field that
     * opened it. Touch and Enter both lead to the same picker.
     */
    private void initDateEdit() {
        final DatePickerDialog.OnDateSetListener dateSetListeners1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String years = String.valueOf(year);
                // DatePicker months are zero-based, so January arrives as 0 and is written as 1.
                // Month and day are zero-padded, because TimedTaskManager compares the stored
                // dates with today's yyyy-MM-dd as text.
                String months = String.valueOf(monthOfYear + 1);
                String days = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) months = "0" + months;
                if (dayOfMonth < 10) days = "0" + days;
                startDateEdit.setText(years + "-" + months + "-" + days);
            }
        };
        // Formats the picked date the same way as the start listener but writes into the end
        // field, so the two dates stay in one text format.
        final DatePickerDialog.OnDateSetListener dateSetListeners2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String years = String.valueOf(year);
                String months = String.valueOf(monthOfYear + 1);
                String days = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) months = "0" + months;
                if (dayOfMonth < 10) days = "0" + days;
                endDateEdit.setText(years + "-" + months + "-" + days);
            }
        };

        // Opens the picker when Enter is released; returning false lets the key event continue to
        // the field's normal handling.
        startDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                    Calendar calendar = Calendar.getInstance();
                    // The picker opens on today's date, not on any date already in the field.
                    DatePickerDialog dialog = new DatePickerDialog(
                        mContext, R.style.MyDatePickerDialogTheme,dateSetListeners1,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.show();
                    // The picker's buttons exist only after show(), so they are recoloured after
                    // it returns.
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });
        endDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(
                        mContext, R.style.MyDatePickerDialogTheme,dateSetListeners2,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        // Returning true consumes every touch on the field, so its default handling (cursor
        // placement, soft keyboard) never runs and the date can only come from the picker. The
        // picker opens when the finger lifts.
        startDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == KeyEvent.KEYCODE_ENTER){
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(
                        mContext,R.style.MyDatePickerDialogTheme, dateSetListeners1,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
        // Same touch handling as the start field, opening the picker bound to the end-date
        // listener.
        endDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(
                        mContext,R.style.MyDatePickerDialogTheme, dateSetListeners2,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.show();
                    dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Mirrors initDateEdit for the start and end clock fields, using time pickers and HH:mm text.
     */
    private void initClockEdit() {
        final TimePickerDialog.OnTimeSetListener timeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                String time1 = null;
                String time2 = null;
                // Hour and minute are each padded to two digits, so hour 7 and minute 5 become
                // "07:05", the fixed HH:mm form saved for the clock times.
                if(i < 10){
                    time1 = "0" + i;
                }else{
                    time1 = String.valueOf(i);
                }
                if(i1 <10){
                    time2 = "0" + i1;
                }else{
                    time2 = String.valueOf(i1);
                }
                startClockEdit.setText(time1 + ":" + time2);
            }
        };

        final TimePickerDialog.OnTimeSetListener timeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // Same padding as the start listener, written into the end clock field.
                String time1 = null;
                String time2 = null;
                if(i < 10){
                    time1 = "0" + i;
                }else{
                    time1 = String.valueOf(i);
                }
                if(i1 <10){
                    time2 = "0" + i1;
                }else{
                    time2 = String.valueOf(i1);
                }
                endClockEdit.setText(time1 + ":" + time2);
            }
        };

        startClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                    Calendar calendar = Calendar.getInstance();
                    // The final true selects 24-hour mode, so the hour delivered to the listener
                    // runs from 0 to 23 and fits the HH:mm text without an AM/PM marker.
                    TimePickerDialog dialog = new TimePickerDialog(
                        mContext,R.style.MyDatePickerDialogTheme,timeSetListener1,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    );
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });
        endClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                    Calendar calendar = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(
                        mContext,R.style.MyDatePickerDialogTheme,timeSetListener2,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    );
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        // Consumes the touch like the date fields, so the clock text is only ever set through the
        // picker.
        startClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    Calendar calendar = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(
                            mContext,R.style.MyDatePickerDialogTheme,timeSetListener1,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            true
                    );
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
        endClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    Calendar calendar = Calendar.getInstance();
                    TimePickerDialog dialog = new TimePickerDialog(
                            mContext,R.style.MyDatePickerDialogTheme,timeSetListener2,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            true
                    );
                    dialog.show();
                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns false:
     * at least one weekday, start not after end, dates both set or both empty, start clock set,
     * end clock set. Only then is the task built and saved.
     */
    private boolean saveResult() {
        String schedule = getScheduleStr();
        if(schedule.isEmpty()){
            Toast.makeText(mContext, getContext().getResources().getString(R.string.schedule_error), Toast.LENGTH_LONG).show();
            return false;
        }
        String startDate = "";
        String endDate = "";
        // The pattern matches the yyyy-MM-dd text that the date listeners write, so picked dates
        // parse directly.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = startDateEdit.getText().toString();
        endDate = endDateEdit.getText().toString();
        try {
            // after() is strict, so equal start and end dates pass. If either field is empty,
            // parsing throws ParseException, the catch below skips the order check, and the
            // following test decides whether one empty date is acceptable.
            if(simpleDateFormat.parse(startDate).after(simpleDateFormat.parse(endDate))){
                Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Exactly one filled date is rejected; both empty is allowed and means no date limit.
        if((startDate.isEmpty() && !endDate.isEmpty()) || (!startDate.isEmpty() && endDate.isEmpty())){
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error2), Toast.LENGTH_LONG).show();
            return false;
        }

        String startClock = "";
        startClock = startClockEdit.getText().toString();
        if(startClock.isEmpty()){
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }
        String endClock = "";
        endClock = endClockEdit.getText().toString();
        if(endClock.isEmpty()){
            Toast.makeText(mContext, getContext().getResources().getString(R.string.end_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            TimerParamBean timerParamBean = new TimerParamBean();
            // Empty date fields are stored as null rather than as empty strings.
            timerParamBean.setStartDate(startDate.isEmpty() ? null : startDate);
            timerParamBean.setEndDate(endDate.isEmpty() ? null : endDate);
            timerParamBean.setStartClock(startClock);
            timerParamBean.setEndClock(endClock);
            timerParamBean.setSchedule(schedule);
            timerParamBean.setType("timer");
            //保存计时器任务
            AdTimedtask adTimedtask = new AdTimedtask();
            adTimedtask.setTaskName(Parameters.jobNames[2]);
            // The whole parameter bean is stored as one JSON string in the task's params, next to
            // the task name.
            adTimedtask.setTaskParams(new Gson().toJson(timerParamBean));
            // The task goes into the caller's list before it is persisted, so the caller's list
            // already holds it by the time AddTimedtask is called.
            adTimedtasks.add(adTimedtask);
            TimedTaskManager timedTaskUtil = new TimedTaskManager();
            timedTaskUtil.AddTimedtask(adTimedtask);
            Toast.makeText(mContext, getContext().getResources().getString(R.string.auto_play_save_success), Toast.LENGTH_LONG).show();
            return true;
        }catch (Exception e){
            Toast.makeText(mContext, getContext().getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Builds the weekday selection as JSON, or an empty string when no day is checked, which
     * saveResult treats as an error.
     */
    private String getScheduleStr(){
        // Seven flags in Sunday-to-Saturday order, each 1 for a checked day and 0 otherwise.
        int[] schedule = new int[]{0,0,0,0,0,0,0};
        schedule[0] = sundayCheckBox.isChecked() ? 1 : 0;
        schedule[1] = mondayCheckBox.isChecked() ? 1 : 0;
        schedule[2] = tuesdayCheckBox.isChecked() ? 1 : 0;
        schedule[3] = wednesdayCheckBox.isChecked() ? 1 : 0;
        schedule[4] = thursdayCheckBox.isChecked() ? 1 : 0;
        schedule[5] = fridayCheckBox.isChecked() ? 1 : 0;
        schedule[6] = saturdayCheckBox.isChecked() ? 1 : 0;
        // Because each flag is 0 or 1, the OR is 1 if any day is checked and 0 only when none are.
        int sum = schedule[0] | schedule[1] | schedule[2] | schedule[3] | schedule[4] | schedule[5] | schedule[6];
        if(sum == 0){
            return "";
        }else{
            Gson gson = new Gson();
            // Gson writes the int array as a JSON array; for example, checking only Monday and
            // Friday gives "[0,1,0,0,0,1,0]".
            return gson.toJson(schedule);
        }
    }
}

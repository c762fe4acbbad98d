/*
 * Shows a dialog for setting when USB programs play: which weekdays, an optional start and end
 * date, and a daily start and end clock time, all loaded from the stored settings. The constructor
 * builds the view once, filling the checkboxes and fields from the settings. Tapping a date or
 * clock field opens a system picker whose listener writes the zero-padded text back into that
 * field. The OK button runs saveResult, which checks the fields in a fixed order and stores the
 * start clock with a play time in seconds rather than an end time. The end clock shown on
 * reopening is rebuilt from those two stored values.
 */
package cc.zaldelio.adpublish.manager.anoi.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UsbProgramTimerDialog extends Dialog {
    private CheckBox sundayCheckBox, mondayCheckBox, tuesdayCheckBox;
    private CheckBox wednesdayCheckBox, thursdayCheckBox, fridayCheckBox, saturdayCheckBox;
    private EditText startClockEdit, endClockEdit, startDateEdit, endDateEdit;
    /**
     * The hosting Activity, used as the context for the picker dialogs, the toasts and the
     * resource lookups.
     */
    private Activity mContext;
    /**
     * Shared by init and saveResult. It parses clock text such as "08:30" into a Date on the epoch
     * day, so two parsed clocks differ only by their time of day.
     */
    private DateFormat df = new SimpleDateFormat("HH:mm");
    private Settings settings;

    private AdPublishingProgram publishingProgram;

    public UsbProgramTimerDialog(Activity context) {
        super(context);
        mContext = context;
        // Settings is read before init() runs, because init fills every field from it.
        settings = SettingHelper.getClassInstance().getSettings();

        init();
    }

    private void init() {
        // Android needs the no-title feature requested before the content view is set, so this
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_play_timer, null);
        super.setContentView(view);
        // init schedule view
        String[] displays = getContext().getResources().getStringArray(R.array.adapter_schedule_view_array);
        sundayCheckBox = (CheckBox) findViewById(R.id.sunday);
        mondayCheckBox = (CheckBox) findViewById(R.id.monday);
        tuesdayCheckBox = (CheckBox) findViewById(R.id.tuesday);
        wednesdayCheckBox = (CheckBox) findViewById(R.id.wednesday);
        thursdayCheckBox = (CheckBox) findViewById(R.id.thursday);
        fridayCheckBox = (CheckBox) findViewById(R.id.friday);
        saturdayCheckBox = (CheckBox) findViewById(R.id.saturday);
        sundayCheckBox.setText(displays[0]);
        mondayCheckBox.setText(displays[1]);
        tuesdayCheckBox.setText(displays[2]);
        wednesdayCheckBox.setText(displays[3]);
        thursdayCheckBox.setText(displays[4]);
        fridayCheckBox.setText(displays[5]);
        saturdayCheckBox.setText(displays[6]);
        String usbProgramSchedule = settings.getUsbProgramSchedule();
        // An all-ones schedule or an empty setting means no weekday restriction, so the checkboxes
        // keep their layout state. The empty check comes second, so a null setting would fail on
        // equals first.
        if (!usbProgramSchedule.equals("[1,1,1,1,1,1,1]") && !usbProgramSchedule.isEmpty()) {
            Gson gson = new Gson();
            // The stored value is the int array JSON written by getScheduleStr, such as
            // "[1,0,1,1,1,1,1]". Gson reads each number as a string here, so "0" marks an
            // unchecked day.
            String[] scheduleList = gson.fromJson(usbProgramSchedule, String[].class);
            // Index 0 is Sunday and index 6 is Saturday, the same order getScheduleStr writes. The
            // loop only ever clears boxes, so a "1" leaves the box as the layout set it, and
            // entries past index 6 change nothing.
            for (int i = 0; i < scheduleList.length; i++) {
                if (scheduleList[i].equals("0") && i == 0) {
                    sundayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 1) {
                    mondayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 2) {
                    tuesdayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 3) {
                    wednesdayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 4) {
                    thursdayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 5) {
                    fridayCheckBox.setChecked(false);
                }
                if (scheduleList[i].equals("0") && i == 6) {
                    saturdayCheckBox.setChecked(false);
                }
            }
        }

        // 初始化日期调整 EditText
        startDateEdit = (EditText) view.findViewById(R.id.startDateEdit);
        endDateEdit = (EditText) view.findViewById(R.id.endDateEdit);
        // The picker listeners are attached before the stored dates are written into the fields.
        // The dates are shown exactly as stored, so empty strings leave the fields blank.
        initDateEdit();
        String usbProgramStartDate = settings.getUsbProgramStartDate();
        String usbProgramEndDate = settings.getUsbProgramEndDate();
        startDateEdit.setText(usbProgramStartDate);
        endDateEdit.setText(usbProgramEndDate);

        // 初始化时钟调整 EditText
        startClockEdit = (EditText) view.findViewById(R.id.startClockEdit);
        endClockEdit = (EditText) view.findViewById(R.id.endClockEdit);
        initClockEdit();
        String usbProgramStartClock = settings.getUsbProgramStartClock();
        String usbProgramPlayTime = settings.getUsbProgramPlayTime();
        // The end clock is not stored. It is rebuilt as start clock plus play time seconds, and
        // only when both values exist.
        if (!usbProgramStartClock.isEmpty() && !usbProgramPlayTime.isEmpty()) {
            try {
                Date startTime = df.parse(usbProgramStartClock);
                Calendar c = Calendar.getInstance();
                c.setTime(startTime);
                // For example, start "08:30" with play time "5400" gives 10:00. The text below
                // builds "10:0" from getHours and getMinutes, which is not zero-padded like the
                // picker's output.
                c.add(Calendar.SECOND, Integer.parseInt(usbProgramPlayTime));
                Date endTime = c.getTime();
                startClockEdit.setText(usbProgramStartClock);
                endClockEdit.setText(endTime.getHours() + ":" + endTime.getMinutes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 初始化底部按钮
        Button okBtn = (Button) findViewById(R.id.okBtn);
        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open whenever saveResult rejects the input. The user then sees
                // that check's toast and can correct the field.
                if (saveResult()) {
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved on cancel. The stored settings keep their old values.
                cancel();
            }
        });
    }

    /**
     * 初始化日期 EditText
     */
    private void initDateEdit() {
        // DatePickerDialog reports the chosen date here, and the text is written into the start
        // field in yyyy-MM-dd, the pattern saveResult parses.
        final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String year_s = String.valueOf(year);
                // DatePicker months are zero-based. Month and day are zero-padded to yyyy-MM-dd,
                // because the stored dates are compared with today's as text.
                String month_s = String.valueOf(monthOfYear + 1);
                String day_s = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) month_s = "0" + month_s;
                if (dayOfMonth < 10) day_s = "0" + day_s;
                startDateEdit.setText(year_s + "-" + month_s + "-" + day_s);
            }
        };
        // Formats the date the same way as the start listener, but writes it to the end field.
        final DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String year_s = String.valueOf(year);
                String month_s = String.valueOf(monthOfYear + 1);
                String day_s = String.valueOf(dayOfMonth);
                if (monthOfYear + 1 < 10) month_s = "0" + month_s;
                if (dayOfMonth < 10) day_s = "0" + day_s;
                endDateEdit.setText(year_s + "-" + month_s + "-" + day_s);
            }
        };

        startDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // KeyEvent.ACTION_UP and MotionEvent.ACTION_UP share the value 1, so this test
                // matches the Enter key's release. Returning false below lets the EditText still
                // handle the key itself.
                if (event.getAction() == MotionEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    // The picker always opens on today's date, not on the date already in the
                    // field.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            startDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                    datePickerDialog.show();
                    // 修改按钮颜色
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    // AlertDialog creates its buttons only when shown, so the button colors are
                    // set after show(). Called before show(), getButton would return null.
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });
        endDateEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            endDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                    datePickerDialog.show();
                    // 修改按钮颜色
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });

        startDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            startDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                    datePickerDialog.show();
                    // 修改按钮颜色
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                // Returning true consumes every touch on the field, so a tap opens the picker
                // instead of moving the cursor in the text.
                return true;
            }
        });

        endDateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only when the finger lifts, so a single tap shows it once and
                // not once for the press and again for the lift.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            endDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                    datePickerDialog.show();
                    // 修改按钮颜色
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * 初始化时钟 EditText
     */
    private void initClockEdit() {
        // Writes the chosen time zero-padded as HH:mm, so 7 and 5 become "07:05". This matches the
        // df pattern that saveResult parses.
        final TimePickerDialog.OnTimeSetListener startClockListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String minu = minute < 10 ? "0" + minute : String.valueOf(minute);
                startClockEdit.setText(hour + ":" + minu);
            }
        };
        // Formats the time the same way as the start listener, but writes it to the end clock
        // field.
        final TimePickerDialog.OnTimeSetListener endClockListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String minu = minute < 10 ? "0" + minute : String.valueOf(minute);
                endClockEdit.setText(hour + ":" + minu);
            }
        };
        startClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    // The final true selects 24-hour mode, which keeps hours in 0 to 23 to match
                    // the HH in df. The picker starts at the current time.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            startClockListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                    // 修改按钮颜色
                    timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });
        endClockEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            endClockListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                    // 修改按钮颜色
                    timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return false;
            }
        });
        // As with the date fields, consuming the touch means a tap only opens the time picker and
        // never starts text editing.
        startClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            startClockListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                    // 修改按钮颜色
                    timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
        endClockEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar c = Calendar.getInstance();
                    TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.MyDatePickerDialogTheme,
                            endClockListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                    timePickerDialog.show();
                    // 修改按钮颜色
                    timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                    timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.zaldelio_color));
                }
                return true;
            }
        });
    }

    /**
     * 保存方案计划任务
     */
    private boolean saveResult() {
        // The checks run in a fixed order: weekdays, date order, date pairing, start clock, end
        // clock, then positive duration. Each failure shows its own toast and returns false before
        // anything is stored.
        String schedule = getScheduleStr();

        if (schedule.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.schedule_error), Toast.LENGTH_LONG).show();
            return false;
        }

        // 判断开始日期与结束日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        try {
            // Empty or malformed date text throws ParseException. The order check is then skipped
            // and validation carries on, so two empty dates are accepted and saved as empty
            // strings.
            Date dateTime1 = simpleDateFormat.parse(startDate);
            Date dateTime2 = simpleDateFormat.parse(endDate);
            // Equal start and end dates pass, because only a strictly later start is rejected.
            if (dateTime1.after(dateTime2)) {
                Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs after the order check and catches exactly one date being empty. An empty date
        // never parses, so the order check above does not catch that case.
        if (startDate.isEmpty() && !endDate.isEmpty() || !startDate.isEmpty() && endDate.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_date_error2), Toast.LENGTH_LONG).show();
            return false;
        }

        String startClock = startClockEdit.getText().toString();
        if (startClock.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.start_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }

        String endClock = endClockEdit.getText().toString();
        if (endClock.isEmpty()) {
            Toast.makeText(mContext, getContext().getResources().getString(R.string.end_clock_error), Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            // Both clocks parse onto the same epoch day, so the difference is just the gap between
            // the two times of day.
            long time1 = df.parse(startClock).getTime();
            long time2 = df.parse(endClock).getTime();
            // The cast applies to the millisecond difference before dividing. For example, 08:30
            // to 10:00 gives 5,400,000 ms, which becomes 5400 seconds.
            int playTime = (int) (time2 - time1) / 1000;
            // An end clock equal to or earlier than the start gives zero or a negative value and
            // is rejected. As a result, a play window cannot run past midnight.
            if (playTime <= 0) {
                Toast.makeText(mContext, getContext().getResources().getString(R.string.start_end_error), Toast.LENGTH_LONG).show();
                return false;
            }

            // Stores the clock window as a start plus a duration in seconds, in the argument order
            // startDate, endDate, startClock, playTime, schedule. init reverses this to rebuild
            // the end clock.
            SettingHelper.getClassInstance().usbProgramTimerSetting(startDate, endDate, startClock, String.valueOf(playTime), schedule);

            Toast.makeText(mContext, getContext().getResources().getString(R.string.auto_play_save_success), Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            // Any exception from parsing or saving reaches here. The user sees a generic failure
            // and the dialog stays open.
            Toast.makeText(mContext, getContext().getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * 获取 CheckBox 勾选状态的 JSON 字符串，全部未勾选时返回空字符串
     */
    private String getScheduleStr() {
        // Slot order runs Sunday to Saturday, the same order init reads the stored schedule back
        // in.
        int[] arr = new int[]{0, 0, 0, 0, 0, 0, 0};
        arr[0] = sundayCheckBox.isChecked() ? 1 : 0;
        arr[1] = mondayCheckBox.isChecked() ? 1 : 0;
        arr[2] = tuesdayCheckBox.isChecked() ? 1 : 0;
        arr[3] = wednesdayCheckBox.isChecked() ? 1 : 0;
        arr[4] = thursdayCheckBox.isChecked() ? 1 : 0;
        arr[5] = fridayCheckBox.isChecked() ? 1 : 0;
        arr[6] = saturdayCheckBox.isChecked() ? 1 : 0;

        // The values are only 0 or 1, so their bitwise OR is 0 only when no day is checked.
        // saveResult treats the empty string as an error.
        if ((arr[0] | arr[1] | arr[2] | arr[3] | arr[4] | arr[5] | arr[6]) == 0)
            return "";
        Gson gson = new Gson();
        // Gson writes the int array as JSON text, such as "[0,1,1,1,1,1,0]" for weekdays only. If
        // every day is checked, this gives the all-ones string that init treats as unrestricted.
        return gson.toJson(arr);
    }
}

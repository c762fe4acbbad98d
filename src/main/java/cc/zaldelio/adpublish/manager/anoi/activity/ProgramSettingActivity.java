/*
 * Settings screen for importing programs from a USB drive. In onCreate every view is looked up
 * first, then each init method reads its current value from the shared Settings object. On a
 * change, each control writes the new value both to that in-memory Settings and, through
 * SettingHelper.singleSetting under a string key, to the stored settings. The import button saves
 * the program name, reloads the settings and checks the USB path. It then runs
 * ProgramManager.generatePublishing on a worker thread behind a progress dialog. Result text is
 * changed only through the handler, with message 0 clearing it and 1 showing a failure.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ResourceArraysUtil;
import cc.zaldelio.adpublish.manager.anoi.dialog.UsbProgramTimerDialog;
import cc.zaldelio.adpublish.manager.usermodel.ResourceArrayItem;

import java.util.List;

/**
 * Screen state lives in the fields below; every listener is attached once in onCreate and closes
 * over them, so the views must be found before any init method runs.
 */
public class ProgramSettingActivity extends BaseActivity {

	private Spinner spnProgramSwitch;
	private Spinner spnClearSwitch;
	private Spinner spnProgramImportType;
	private Spinner spnProgramPlayPattern;
    private Spinner spnPicPlaySpeed;
	private Button btnImport;
	/**
	 * Set once in onCreate from SettingHelper; the listeners update it in place so later reads in
	 * this activity, such as the visibility checks, see new choices.
	 */
	private Settings settings;
	private ProgressDialog progressDialog;
	private TextView textProgramResult;
    RadioGroup setProgramNameRadioGroup;
	EditText programNameEdit;
	/**
	 * spinnerProgramPlayView is shown only while the play type key is "all" or "pic+video"; both
	 * the stored-value check and the import-type listener toggle it.
	 */
	View  spinnerProgramPlayView,programNameView;
	RadioGroup setProgramTimerRadioGroup;
	Button programTimerBtn;
	View programTimerView;

	/*
	 * @描述：导入结果提示的handler
	 */
	final Handler handler = new Handler() {
		// Message 0 blanks the result text before an import starts and message 1 shows usb_fail
		// when no USB path is stored; other values are ignored. The no-argument Handler binds to
		// the looper of the thread that builds the activity, so these setText calls run there.
		@Override
		public void handleMessage(Message msg) {
			// 提示框消失
			if (msg.what == 0 ) {
				textProgramResult.setText("");
				
			}
			if (msg.what == 1) {
				textProgramResult.setText(R.string.usb_fail);
				
			} 
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature is requested before setContentView, since window features have to
		// be set before content is added.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_program_setting);
		initBaseActivity();
		
		// Must be read before the init calls below, each of which reads its starting value from
		// this object.
		settings = SettingHelper.getClassInstance().getSettings();
		spnProgramSwitch = (Spinner) findViewById(R.id.spinner_program_switch);
		spnClearSwitch = (Spinner) findViewById(R.id.spinner_clear_switch);
		spnProgramImportType = (Spinner) findViewById(R.id.spinner_program_import_type); // 节目更新方式设定
		spnProgramPlayPattern = (Spinner) findViewById(R.id.spinner_program_play_pattern); // 播放模式设定
		spinnerProgramPlayView = findViewById(R.id.spinner_program_play);  //播放模式设定显示控制
		spnPicPlaySpeed = (Spinner)findViewById(R.id.spinner_image_play_speed); // 图片播放时间设定
		btnImport = (Button) findViewById(R.id.btn_program_import); // 开始导入
        textProgramResult = (TextView) findViewById(R.id.text_program_result); // 导入执行结果
        setProgramTimerRadioGroup = (RadioGroup) findViewById(R.id.program_timer_group); //定时开关机
        programTimerBtn = (Button)findViewById(R.id.program_timer_edit);
        programTimerView  = findViewById(R.id.program_timer);
        setProgramNameRadioGroup = (RadioGroup) findViewById(R.id.program_name_group); //节目命名
         programNameEdit = (EditText) findViewById(R.id.program_name_edit);
        programNameView =  findViewById(R.id.program_name);
		//匯入執行中顯示一個[忙]的旋轉圖案
		progressDialog = new ProgressDialog(ProgramSettingActivity.this);
		progressDialog.setMessage(getResources().getString(R.string.usb_loading));
		progressDialog.setCancelable(true);
		
		// button_top and button_bottom hand focus on to the first spinner and the import button
		// whenever they receive it.
		findViewById(R.id.button_top).setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					 spnProgramSwitch.requestFocus();
				}
			}
		});
		
		findViewById(R.id.button_bottom).setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					btnImport.requestFocus();
				}
			}
		});
		
		initSpnProgramSwitchView();
		initSpnClearSwitchView();
        initSpnProgramImportTypeView();
		initSpnProgramPlayPatternView();
		initSpnPicPlaySpeedView();
        initBtnImportView();
        initProgramNameView();
		initProgramTimerView();
	}

	/**
	 * 插入USB后的更新开关设定
	 */
	private void initSpnProgramSwitchView() {
		// The stored key is read before the listener is attached and handed to
		// initSpnStringArrayView as the value to preselect.
		final String checkedProgramSwitch = settings.getProgramSwitch();
		final List<ResourceArrayItem> playTypes = ResourceArraysUtil.getArrayOfResource(ProgramSettingActivity.this, R.array.normal_switch);
		spnProgramSwitch.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes playTypes, built from the same R.array.normal_switch passed to
				// initSpnStringArrayView below, so spinner rows and keys line up only while both
				// use one array.
				settings.setProgramSwitch(playTypes.get(position).getKey());
				
				SettingHelper
					.getClassInstance()
					.singleSetting(
						"programSwitch",
						playTypes.get(position).getKey()
					);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Button leftButton = (Button) findViewById(R.id.button_program_switch_left);
		Button rigthButton = (Button) findViewById(R.id.button_program_switch_right);
		
		initSpnStringArrayView(spnProgramSwitch, leftButton, rigthButton, checkedProgramSwitch, R.array.normal_switch);
	}

	/**
	 * 項目命名設定
	 */
	private void initProgramNameView() {
		// A null-safe compare: only "yes" checks program_name_yes and hides the name field; null
		// or any other value checks "no" and shows it.
		if ("yes".equals(settings.getUsbProgramNameGroup())) {
			setProgramNameRadioGroup.check(R.id.program_name_yes);
			programNameView.setVisibility(View.GONE);
		} else {
			setProgramNameRadioGroup.check(R.id.program_name_no);
			programNameView.setVisibility(View.VISIBLE);
		}
		
		setProgramNameRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.program_name_yes) {
					// Choosing "yes" stores an empty usbProgramName before the group flag, while
					// the in-memory name and the edit box are left unchanged.
					settings.setUsbProgramNameGroup("yes");
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramName",
							""
					);
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramNameGroup",
							"yes"
					);
					programNameView.setVisibility(View.GONE);
					
					
				} else {
					settings.setUsbProgramNameGroup("no");
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramNameGroup",
							"no"
					);
					programNameView.setVisibility(View.VISIBLE);
					
				}
			}
		});
		// The edit box is filled from the stored name even while its panel is hidden, so switching
		// back to "no" shows the last value.
		programNameEdit.setText(settings.getUsbProgramName());
	}
	private void initProgramTimerView() {
		// Opposite default to the name group: only "no" hides the timer panel, so a null or
		// unknown value checks "yes" and shows it.
		if ("no".equals(settings.getUsbProgramTimerGroup())) {
			setProgramTimerRadioGroup.check(R.id.program_timer_no);
			programTimerView.setVisibility(View.GONE);
		} else {
			setProgramTimerRadioGroup.check(R.id.program_timer_yes);
			programTimerView.setVisibility(View.VISIBLE);
		}
		
		setProgramTimerRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rg, int rId) {
				if (rId == R.id.program_timer_no) {
					settings.setUsbProgramTimerGroup("no");
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramTimerGroup",
							"no"
					);
					programTimerView.setVisibility(View.GONE);
				} else {
					settings.setUsbProgramTimerGroup("yes");
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramTimerGroup",
							"yes"
					);
					programTimerView.setVisibility(View.VISIBLE);
				}
			}
		});
		
		programTimerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new timer dialog is built on each click; its dismiss listener does nothing, so
				// nothing on this screen is refreshed after it closes.
				UsbProgramTimerDialog repeatDialog = new UsbProgramTimerDialog( ProgramSettingActivity.this);
				repeatDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						
					}
				});
				repeatDialog.show();
			}
		});
	}
	private void initSpnClearSwitchView() {
		// Same read-then-bind pattern as the update switch, with keys taken from
		// R.array.usb_clear_switch and persisted as "clearSwitch".
		final String checkedClearSwitch = settings.getClearSwitch();
		final List<ResourceArrayItem> playTypes = ResourceArraysUtil.getArrayOfResource(ProgramSettingActivity.this, R.array.usb_clear_switch);
		spnClearSwitch.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				settings.setClearSwitch(playTypes.get(position).getKey());
				
				SettingHelper
					.getClassInstance()
					.singleSetting(
						"clearSwitch",
						playTypes.get(position).getKey()
					);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		Button leftButton = (Button) findViewById(R.id.button_clear_switch_left);
		Button rigthButton = (Button) findViewById(R.id.button_clear_switch_right);
		
		initSpnStringArrayView(spnClearSwitch, leftButton, rigthButton, checkedClearSwitch, R.array.usb_clear_switch);
	}
	/**
	 * 如果选择all或pic+video则显示项目播放顺序，否则不显示
	 */
	private void initSpnProgramPlayPatternView() {
		// Starting visibility of the play-order row comes from the stored play type, e.g.
		// "pic+video" shows it and any other key or null hides it.
		if("all".equals(settings.getProgramPlayType())||"pic+video".equals(settings.getProgramPlayType())) {
		
		spinnerProgramPlayView.setVisibility(View.VISIBLE);
		
		} else {
			spinnerProgramPlayView.setVisibility(View.GONE);
		}
		final String checkedProgramPlayPattern = settings.getProgramPlayPattern();
		// Keys come from the application context; positions must match
		// R.array.program_play_pattern_array as passed to initSpnStringArrayView.
		final List<ResourceArrayItem> programPlayPatternArray = ResourceArraysUtil.getArrayOfResource(getApplicationContext(), R.array.program_play_pattern_array);
        spnProgramPlayPattern.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setProgramPlayPattern(programPlayPatternArray.get(position).getKey());

                SettingHelper
                    .getClassInstance()
                    .singleSetting(
                        "programPlayPattern",
                        programPlayPatternArray.get(position).getKey()
                    );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button programPlayPatternLeftButton = (Button) findViewById(R.id.button_program_play_pattern_left);
		Button programPlayPatternRightButton = (Button) findViewById(R.id.button_program_play_pattern_right);

		initSpnStringArrayView(
		    spnProgramPlayPattern, 
		    programPlayPatternLeftButton, 
		    programPlayPatternRightButton, 
		    checkedProgramPlayPattern,
			R.array.program_play_pattern_array
	    );
	}
    private void initSpnProgramImportTypeView() {
        // This spinner stores the play type under "programPlayType", which is also what decides
        // whether the play-order row is visible.
        final String checkedProgramPlayType = settings.getProgramPlayType();
        final List<ResourceArrayItem> playTypeArray = ResourceArraysUtil.getArrayOfResource(getApplicationContext(), R.array.program_play_type_array);
        spnProgramImportType.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setProgramPlayType(playTypeArray.get(position).getKey());

                SettingHelper
                    .getClassInstance()
                    .singleSetting(
                        "programPlayType",
                        playTypeArray.get(position).getKey()
                    );
				// Each selection re-evaluates the row: picking "all" shows the play-order spinner
				// and picking a key other than "all" or "pic+video" hides it at once.
				if("all".equals(playTypeArray.get(position).getKey())||"pic+video".equals(playTypeArray.get(position).getKey())) {

					spinnerProgramPlayView.setVisibility(View.VISIBLE);
				
				} else {
					spinnerProgramPlayView.setVisibility(View.GONE);
				}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button programPlayTypeLeftButton = (Button) findViewById(R.id.button_program_import_type_left);
		Button programPlayTypeRightButton = (Button) findViewById(R.id.button_program_import_type_right);

		initSpnStringArrayView(
		    spnProgramImportType, 
		    programPlayTypeLeftButton, 
		    programPlayTypeRightButton, 
		    checkedProgramPlayType,
			R.array.program_play_type_array
	    );

    }

    private void initSpnPicPlaySpeedView() {
        final int checkedPicPlaySpeed = settings.getPicPlaySpeed();
        // Seconds from 5 to 30 in steps of one, so position p maps to p + 5: position 0 stores 5
        // and position 25 stores 30.
        final Integer[] picPlaySpeedArray = {5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30};
        spnPicPlaySpeed.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setPicPlaySpeed(picPlaySpeedArray[position]);

                // The int is persisted as text, e.g. position 3 is saved as "8".
                SettingHelper
                    .getClassInstance()
                    .singleSetting(
                        "picPlaySpeed",
                        String.valueOf(picPlaySpeedArray[position])
                    );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button picPlaySpeedLeftButton = (Button) findViewById(R.id.button_image_play_speed_left);
		Button picPlaySpeedRightButton = (Button) findViewById(R.id.button_image_play_speed_right);

		initSpnIntArrayView(
		    spnPicPlaySpeed, 
		    picPlaySpeedLeftButton, 
		    picPlaySpeedRightButton, 
		    checkedPicPlaySpeed,
		    picPlaySpeedArray
	    );
    }

    private void initBtnImportView() {
        btnImport.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Focus only swaps the button background between the focused and normal drawables.
				Context context = getApplicationContext();
				
				if (hasFocus) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.register_btn_focus);
					btnImport.setBackground(drawable);
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.register_btn_normal);
					btnImport.setBackground(drawable);
				}
			}
		});

		btnImport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The name is saved just before each import: empty when the "yes" naming option is
				// set, otherwise the current edit-box text, which may itself be empty.
				if ("yes".equals(settings.getUsbProgramNameGroup())) {
					SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramName",
							""
					);
				} else {
				  SettingHelper
					.getClassInstance()
					.singleSetting(
							"usbProgramName",
							 programNameEdit.getText().toString()
					);
				}
				// This local shadows the field; the import thread below takes the USB path from
				// this freshly fetched instance.
				final Settings settings = SettingHelper.getClassInstance().getSettings();
				
				// A null or empty USB path posts message 1 to show the failure text and returns
				// before the dialog or thread start.
				if (settings.getUsbPath() == null || settings.getUsbPath().isEmpty()) {
					handler.sendEmptyMessage(1);
					return ;
				}
				
				// Clears any earlier failure text, then shows the busy dialog while the thread
				// runs.
				handler.sendEmptyMessage(0);
				progressDialog.show();
				
				new Thread() {
					@Override
					public void run() {
                        // generatePublishing runs on this worker thread so the UI thread stays
                        // free during the import.
                        ProgramManager.getClassInstance().generatePublishing(settings.getUsbPath());
						
						// After generatePublishing returns, a 100 ms pause precedes closing the
						// dialog from this worker thread.
						AppUtil.sleep(100);
						
						progressDialog.dismiss();
					}
				}.start();
			}
		});
    }

	protected void onDestroy() {
		super.onDestroy();
		
		// Drops any pending 0 or 1 message so the handler won't set text on this activity's view
		// after it is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}

/*
 * Builds a settings screen whose controls start from the shared Settings object returned by
 * SettingHelper and pass changes back through SettingHelper.singleSetting. The four radio groups
 * and the material-location spinner pass on every change at once. The two interval edit fields are
 * written only when the Save button is clicked. A click also starts a background thread that calls
 * ProgramManager.transferMaterial with the activity's handler and then posts message 0, which the
 * handler turns into a success toast on the main thread. The init methods must run after the views
 * and settings are fetched, since each one reads both.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ResourceArraysUtil;
import cc.zaldelio.adpublish.manager.usermodel.ResourceArrayItem;

import java.util.List;

public class OtherSettingActivity extends BaseActivity {

    /**
     * Listeners update this object in memory alongside each singleSetting call, so the object and
     * what was passed on carry the same value.
     */
    private Settings settings;
    /**
     * Shown while the Save thread runs; it is cancelable, so the user can close it before the
     * transfer finishes.
     */
    private ProgressDialog progressDialog;

    RadioGroup setNavigationColorRadioGroup;
    RadioGroup setTouchForbiddenRadioGroup;
    RadioGroup setMachinePasswordRadioGroup;
    Spinner spnMaterialLocation;
    RadioGroup setAutoPlayRadioGroup;
    EditText machinePasswordIntervalEdit;
    EditText autoPlayIntervalEdit;
    /**
     * Holders for the interval fields, visible only while the matching radio group is on "yes".
     */
    View machinePasswordIntervalView;
    View autoPlayIntervalView;
    Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView; requesting it after
        // content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_other_set);

        initBaseActivity();

        // 进度条
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.usb_loading));
        progressDialog.setCancelable(true);

        setNavigationColorRadioGroup = (RadioGroup)findViewById(R.id.navigation_color);
        setTouchForbiddenRadioGroup = (RadioGroup)findViewById(R.id.touch_forbidden);
        setMachinePasswordRadioGroup = (RadioGroup)findViewById(R.id.machine_password);
        machinePasswordIntervalEdit = (EditText)findViewById(R.id.machine_password_interval_edit);
        machinePasswordIntervalView = findViewById(R.id.machine_password_interval);
        spnMaterialLocation = (Spinner) findViewById(R.id.spinner_material_location);
        setAutoPlayRadioGroup = (RadioGroup)findViewById(R.id.auto_play);
        autoPlayIntervalEdit = (EditText)findViewById(R.id.auto_play_interval_edit);
        autoPlayIntervalView = findViewById(R.id.auto_play_interval);
        saveBtn = (Button)findViewById(R.id.btn_save);

        // Must be set before the init calls at the end of onCreate, since each of them reads it.
        settings = SettingHelper.getClassInstance().getSettings();

        // 焦点转到中间
        findViewById(R.id.button_top).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    setNavigationColorRadioGroup.requestFocus();
                }
            }
        });

        // Both edge buttons send focus to the navigation-colour group as soon as they gain it, so
        // neither keeps focus.
        findViewById(R.id.button_bottom).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    setNavigationColorRadioGroup.requestFocus();
                }
            }
        });

        initNavigationColorRadioGroup();
        initTouchForbiddenRadioGroup();
        initMachinePasswordView();
        initAutoPlayView();
        initSpnMaterialLocationSwitchView();
        initSaveBtn();
    }

    private void initNavigationColorRadioGroup() {
        String savedNavigationColor = settings.getNavigationColor();
        // Any value other than "dark", null included, selects light; equals is called on the
        // literal, so a null setting cannot throw.
        if ("dark".equals(savedNavigationColor)) {
            setNavigationColorRadioGroup.check(R.id.navigation_color_dark);
        } else {
            setNavigationColorRadioGroup.check(R.id.navigation_color_light);
        }

        // The listener is attached after check(), so the initial selection above does not pass
        // back the value just read.
        setNavigationColorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.navigation_color_dark) {
                    settings.setNavigationColor("dark");
                    // Each change updates the in-memory object and calls singleSetting right away,
                    // without waiting for Save.
                    SettingHelper.getClassInstance().singleSetting("navigationColor", "dark");
                } else {
                    settings.setNavigationColor("light");
                    SettingHelper.getClassInstance().singleSetting("navigationColor", "light");
                }
            }
        });
    }

    private void initTouchForbiddenRadioGroup() {
        String touchForbidden = settings.getTouchForbidden();
        // Only "yes" counts as on; null or any other value shows "no". The password and auto-play
        // groups follow the same rule.
        if ("yes".equals(touchForbidden)) {
            setTouchForbiddenRadioGroup.check(R.id.touch_forbidden_yes);
        } else {
            setTouchForbiddenRadioGroup.check(R.id.touch_forbidden_no);
        }

        setTouchForbiddenRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.touch_forbidden_yes) {
                    settings.setTouchForbidden("yes");
                    SettingHelper.getClassInstance().singleSetting("touchForbidden", "yes");
                } else {
                    settings.setTouchForbidden("no");
                    SettingHelper.getClassInstance().singleSetting("touchForbidden", "no");
                }
            }
        });
    }

    private void initMachinePasswordView() {
        String isMachinePassword = settings.getIsMachinePassword();
        if ("yes".equals(isMachinePassword)) {
            setMachinePasswordRadioGroup.check(R.id.machine_password_yes);
            // The interval field is shown only while the option is on, both here at start-up and
            // in the listener below.
            machinePasswordIntervalView.setVisibility(View.VISIBLE);
        } else {
            setMachinePasswordRadioGroup.check(R.id.machine_password_no);
            machinePasswordIntervalView.setVisibility(View.GONE);
        }
        setMachinePasswordRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.machine_password_yes) {
                    settings.setIsMachinePassword("yes");
                    SettingHelper.getClassInstance().singleSetting("isMachinePassword", "yes");
                    machinePasswordIntervalView.setVisibility(View.VISIBLE);
                } else {
                    settings.setIsMachinePassword("no");
                    SettingHelper.getClassInstance().singleSetting("isMachinePassword", "no");
                    machinePasswordIntervalView.setVisibility(View.GONE);
                }
            }
        });
        // The field shows the saved value, but typing in it passes nothing on; only the Save
        // button's click handler reads its text.
        machinePasswordIntervalEdit.setText(settings.getMachinePassword().toString());
    }

    private void initAutoPlayView() {
        String autoPlay = settings.getAutoPlay();
        if ("yes".equals(autoPlay)) {
            setAutoPlayRadioGroup.check(R.id.auto_play_yes);
            autoPlayIntervalView.setVisibility(View.VISIBLE);
        } else {
            setAutoPlayRadioGroup.check(R.id.auto_play_no);
            autoPlayIntervalView.setVisibility(View.GONE);
        }
        setAutoPlayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.auto_play_yes) {
                    settings.setAutoPlay("yes");
                    SettingHelper.getClassInstance().singleSetting("autoPlay", "yes");
                    autoPlayIntervalView.setVisibility(View.VISIBLE);
                } else {
                    settings.setAutoPlay("no");
                    SettingHelper.getClassInstance().singleSetting("autoPlay", "no");
                    autoPlayIntervalView.setVisibility(View.GONE);
                }
            }
        });
        // Filled the same way as the password interval and, like it, written only on a Save click.
        autoPlayIntervalEdit.setText(settings.getAutoPlayInterval().toString());
    }

    private void initSpnMaterialLocationSwitchView() {
        // The saved value is used as an index into the list below, not as a key. A saved 1 picks
        // the second entry and passes that entry's key on, and a value outside the list's range
        // makes get throw.
        Integer materialLocation = settings.getMaterialLocation();

        final List<ResourceArrayItem> clearSwitchArray = ResourceArraysUtil
                .getArrayOfResource(this, R.array.material_location_switch);
        // Attached before initSpnStringArrayView, so any selection made during that call also goes
        // through this listener.
        spnMaterialLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key is stored as an Integer on the object but passed to singleSetting as the
                // raw string. Integer.valueOf throws NumberFormatException if a key in
                // material_location_switch is not numeric.
                settings.setMaterialLocation(Integer.valueOf(clearSwitchArray.get(position).getKey()));
                SettingHelper.getClassInstance().singleSetting("materialLocation", clearSwitchArray.get(position).getKey());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button leftBtn = (Button) findViewById(R.id.button_material_location_left);
        Button rightBtn = (Button) findViewById(R.id.button_material_location_right);
        initSpnStringArrayView(spnMaterialLocation, leftBtn, rightBtn,
                clearSwitchArray.get(materialLocation).getKey(), R.array.material_location_switch);
    }

    private void initSaveBtn() {
        // Swaps the background between the focused and normal drawables so the focused state is
        // visible.
        saveBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Context context = getApplicationContext();
                Resources resource = context.getResources();
                if (hasFocus) {
                    Drawable drawable = resource.getDrawable(R.drawable.register_btn_focus);
                    saveBtn.setBackground(drawable);
                } else {
                    Drawable drawable = resource.getDrawable(R.drawable.register_btn_normal);
                    saveBtn.setBackground(drawable);
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存参数
                SettingHelper.getClassInstance().singleSetting("machinePassword", machinePasswordIntervalEdit.getText().toString());
                // The text is passed as typed, with no check that it is a number; an empty field
                // is passed as an empty string.
                SettingHelper.getClassInstance().singleSetting("autoPlayInterval", autoPlayIntervalEdit.getText().toString());

                // 显示进度弹框
                progressDialog.show();

                // The transfer runs on a separate thread so the dialog can show while it works.
                // The handler is passed in so transferMaterial can post to it, and a message whose
                // what is 1 shows the failure toast.
                new Thread() {
                    @Override
                    public void run() {
                        new ProgramManager().transferMaterial(OtherSettingActivity.this, handler);

                        AppUtil.sleep(100);

                        // 隐藏进度条弹框
                        progressDialog.dismiss();
                        // Message 0 is sent whenever transferMaterial returns without throwing, so
                        // every such run ends in the success toast.
                        handler.sendEmptyMessage(0);
                    }
                }.start();
            }
        });
    }

    /**
     * Created on the main thread during field initialisation, so the no-argument Handler binds to
     * the main looper. The toasts therefore run on the UI thread even when messages come from the
     * Save thread. Any what value other than 0 or 1 is ignored.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(OtherSettingActivity.this, R.string.auto_play_save_success, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                Toast.makeText(OtherSettingActivity.this, R.string.usb_fail, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending message and callback for this handler, so no toast is
        // queued for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}

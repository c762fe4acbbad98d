/*
 * A terminal settings menu of eight buttons. Each button opens its own activity through an
 * explicit Intent. All eight use onFocusChangeListenerOfSub from the base class for focus styling.
 * Each target activity is started on top of this one, so pressing back returns here. onDestroy
 * adds nothing beyond the base class.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cc.zaldelio.adpublish.R;

public class TerminalSettingActivity extends BaseActivity {
    private View programBtn;
    private View messageBtn;
    private View timerBtn;
    private View usbProgramBtn;
    private View usbMessageBtn;
    private View pluginBtn;
    private View aboutBtn;
    private View otherSetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_terminal_set);
        initBaseActivity();
        programBtn = findViewById(R.id.terminal_setting_program_btn);
        messageBtn = findViewById(R.id.terminal_setting_message_btn);
        timerBtn = findViewById(R.id.terminal_setting_timer_btn);
        usbProgramBtn = findViewById(R.id.terminal_usb_program_btn);
        usbMessageBtn = findViewById(R.id.terminal_usb_message_btn);
        pluginBtn = findViewById(R.id.terminal_setting_plugin_btn);
        aboutBtn = findViewById(R.id.terminal_setting_about_btn);
        otherSetBtn= findViewById(R.id.terminal_other_setting_btn);

        // One listener is shared by all eight buttons, so a change to the base-class focus style
        // affects this whole menu.
        programBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        messageBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        timerBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        usbProgramBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        usbMessageBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        pluginBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        aboutBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        otherSetBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);

        programBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent names its target class and is built from the application context, but
                // startActivity is called on this activity, so the new screen joins the current
                // task.
                Intent intent = new Intent(getApplicationContext(), ProgramActivity.class);
                startActivity(intent);
            }
        });

        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
                startActivity(intent);
            }
        });

        timerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TimedTaskActivity.class);
                startActivity(intent);
            }
        });

        // The USB program and USB message buttons open ProgramSettingActivity and
        // MessageSettingActivity. The plain program and message buttons open ProgramActivity and
        // MessageActivity.
        usbProgramBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProgramSettingActivity.class);
                startActivity(intent);
            }
        });

        usbMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MessageSettingActivity.class);
                startActivity(intent);
            }
        });

        pluginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PluginSettingActivity.class);
                startActivity(intent);
            }
        });

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(intent);
            }
        });

        // The last of the eight buttons; any new entry needs a view id, a focus listener and a
        // click listener like the others.
        otherSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), OtherSettingActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

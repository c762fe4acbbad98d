/*
 * Runs the manager home screen. On API 23 and above it first checks runtime permissions, and
 * initMain runs only once all are granted or the user cancels the permission dialog. initMain
 * initialises the manager once per process, wires the terminal, server, play and system buttons,
 * and starts a timer. Every 3 seconds that timer posts to a handler that rewrites the registration
 * and online status line. Each onStart asks for the machine password when one is configured,
 * except on the first start after returning from system Settings.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.InitialManager;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.manager.anoi.dialog.LoadingDailog;
import cc.zaldelio.adpublish.manager.anoi.fragment.LeftFragment;
import cc.zaldelio.adpublish.manager.anoi.fragment.MainFragment;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.InputInfo;
import com.xuexiang.xui.widget.popupwindow.ViewTooltip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements MainFragment.OnFragmentInteractionListener, LeftFragment.OnFragmentInteractionListener {

    /**
     * The four menu buttons share one focus listener that swaps their background.
     */
    private View btnTerminal;

    private View btnServer;

    private View btnPlay;

    private View btnSystem;

    private ImageView zaldelioImage;

    private TextView status;

    private TextView terminalInfo;

    /**
     * The timer fires on its own thread; its task only posts to viewDataFlushHandler, so
     * flushViewText runs on the main thread.
     */
    private Timer viewDataFlushTimer;

    private TimerTask viewDataFlushTimerTask;

    private Handler viewDataFlushHandler;

    /**
     * Status prefixes loaded from resources in initMain and joined with the device name in
     * flushViewText.
     */
    private String unRegistered;

    private String offline;

    private String online;

    private String qrCodeAccount;

    /**
     * Separate from BaseActivity's private loading dialog; this one is driven by the receiver
     * declared below.
     */
    private Dialog dialog = null;

    /**
     * Permissions not yet granted, rebuilt on each initPermission call; the raw list holds String
     * entries of Parameters.permissions.
     */
    private List mPermissionList = new ArrayList<>(); //单个权限List

    /**
     * Request code that onRequestPermissionsResult matches before acting on the grant results.
     */
    private int mRequestCode = 100;

    /**
     * Set when the system button leaves the app, so that the next onStart skips the password
     * prompt once.
     */
    private boolean isMachinePwd = false;

    protected View.OnFocusChangeListener onFocusChangeListener;

    /**
     * Its own receiver, separate from the private one in BaseActivity; both are registered for the
     * same two actions, and each toggles its own dialog.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppUtil.action_show_progressbar)) {
                dialog.show();
            } else if (action.equals(AppUtil.action_close_progressbar)) {
                dialog.dismiss();
            } else if (action.equals(AppUtil.action_exit_player)) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    private void changeStyleByFocus(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_cornor_bg_focus));
        } else {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_cornor_bg));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // initBaseActivity already registers the base receiver and dialog; the lines below add
        // this class's own pair.
        initBaseActivity();
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUtil.action_show_progressbar);
        intentFilter.addAction(AppUtil.action_close_progressbar);
        registerReceiver(mReceiver, intentFilter);

        dialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

        // On API 23 and above, runtime permissions are checked first and initMain runs only from
        // the permission path; older versions go straight to initMain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        } else {
            initMain();
        }
    }

    private void initMain() {
        // A process-wide flag, so InitialManager.init runs only once even when MainActivity is
        // created again.
        if (Parameters.isInitManager == 0) {
            Parameters.isInitManager = 1;
            InitialManager.getClassInstance().init(getApplicationContext());
        }
        // Created here on the main thread, so its messages are handled on the main looper; it
        // holds the activity only weakly.
        viewDataFlushHandler = new MainActivity.MyHandler(this);
        
        btnTerminal = findViewById(R.id.btn_terminal);
        btnServer = findViewById(R.id.btn_server);
        btnPlay = findViewById(R.id.btn_play);
        btnSystem = findViewById(R.id.btn_system);
        status = findViewById(R.id.status);
        terminalInfo = findViewById(R.id.terminal_info);
        zaldelioImage = findViewById(R.id.zaldelio_image);
        
        // flushViewText relies on these strings and the status view, all set before initView
        // starts the timer.
        unRegistered = getResources().getString(R.string.machine_unRegistered);
        offline = getResources().getString(R.string.machine_offline);
        online = getResources().getString(R.string.machine_online);
        qrCodeAccount = getResources().getString(R.string.qr_code_account);

        AppUtil.init(this);
        initView();

        onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStyleByFocus(v, hasFocus);
            }
        };
        btnTerminal.setOnFocusChangeListener(onFocusChangeListener);
        btnServer.setOnFocusChangeListener(onFocusChangeListener);
        btnPlay.setOnFocusChangeListener(onFocusChangeListener);
        btnSystem.setOnFocusChangeListener(onFocusChangeListener);

        btnTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TerminalSettingActivity.class);
                // Opens terminal settings with request code 0; no result is handled for it.
                startActivityFromChild(MainActivity.this, intent, 0);
            }
        });

        btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterSettingActivity.class);
                startActivityFromChild(MainActivity.this, intent, 0);
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the main screen for playback by finishing this activity; any exception
                // while starting is ignored and the main screen stays.
                try {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        });

        btnSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the Settings component by explicit name first. If that cannot be started,
                // the thrown exception falls back to the generic settings action. Both use request
                // code 1 so that onActivityResult fires on return. The flag is set before leaving,
                // because onStart runs before onActivityResult on the way back.
                isMachinePwd = true;
                try {
                    // The action given to the constructor is replaced by VIEW below, and the
                    // explicit component decides what opens.
                    Intent intent = new Intent("/");
                    ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.Settings");
                    intent.setComponent(cm);
                    intent.setAction("android.intent.action.VIEW");
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 1);
                }
            }
        });

        BoardUtil.getSystemInfo(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are only passed to super.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i ++) {
                // -1 is PackageManager.PERMISSION_DENIED; a single denied entry is enough to show
                // the dialog.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                //如果有未授予的权限，则调 showPermissionDialog 方法回调授权框
                showPermissionDialog();
            } else {
                initMain();
            }
        }
    }

    /**
     * Offers two ways out. Settings opens this app's details page and finishes the activity, so
     * initMain does not run; Cancel starts initMain without the missing permissions.
     */
    private void showPermissionDialog() {
        DialogLoader.getInstance().showConfirmDialog(this,
                "已禁用权限，请手动授予",
                "设置",
                (dialog, which) -> {
                    dialog.dismiss();
                    //跳转到应用详情界面
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    finish();
                },
                "取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    //取消授权
                    initMain();
                });
    }

    /**
     * Prompts only when the password switch is not exactly "no" and a password is stored; a null
     * switch value counts as enabled.
     */
    private void initMachinePassword() {
        Settings settings = SettingHelper.getClassInstance().getSettings();
        if (!"no".equals(settings.getIsMachinePassword()) && !TextUtils.isEmpty(settings.getMachinePassword())) {
            //典型的密码输入框
            DialogLoader.getInstance().showInputDialog(
                    this,
                    R.drawable.ic_suo,
                    null,
                    getString(R.string.machine_passwd_tip),
                    new InputInfo(8337, getString(R.string.machine_passwd_tip)),
                    null,
                    getString(R.string.machine_passwd_ok),
                    (dialog, which) -> {
                        KeyboardUtils.hideSoftInput(dialog);
                        if (dialog instanceof MaterialDialog) {
                            String machinePassword = ((MaterialDialog) dialog).getInputEditText().getText().toString();
                            // Exact, case-sensitive comparison with the stored password; only a
                            // match dismisses the dialog here, otherwise a centred toast reports
                            // the error.
                            if (settings.getMachinePassword().equals(machinePassword)) {
                                dialog.dismiss();
                            } else {
                                Toast toast = Toast.makeText(this, getString(R.string.machine_passwd_error), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    },
                    getString(R.string.machine_passwd_quit),
                    (dialog, which) -> {
                        KeyboardUtils.hideSoftInput(dialog);
                        dialog.dismiss();
                        // Quitting finishes the activity itself, so the main screen is not reached
                        // without the password.
                        finish();
                    });
        }
    }

    /**
     *  刷新界面内容
     */
    public void flushViewText() {
        // Unregistered devices always show unRegistered; registered ones show online while the
        // last heartbeat is younger than three heartbeat intervals, otherwise offline.
        Settings settings = SettingHelper.getClassInstance().getSettings();
        if (settings.getIsRegistered() == 0) {
            status.setText(unRegistered + "        " + settings.getName());
        } else {
            long lastHeartbeatTime = settings.getLastHeartbeatTime();
            long diffTime = System.currentTimeMillis() - lastHeartbeatTime;
            // Elapsed milliseconds are cut to whole seconds before the comparison. With an
            // interval of 30, a heartbeat 89 s ago shows online and one 90 s ago shows offline.
            if (diffTime / 1000 < Parameters.heartbeatTimerInterval * 3)
                status.setText(online + "        " + settings.getName());
            else
                status.setText(offline + "        " + settings.getName());
        }
    }

    /**
     * Shows the QR account tooltip above the image for 5 s, caps the image size and starts the
     * refresh timer.
     */
    private void initView() {
        ViewTooltip
                .on(zaldelioImage)
                .autoHide(true, 5000)
                .position(ViewTooltip.Position.TOP)
                .text(qrCodeAccount)
                .show();
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = com.xuexiang.xui.utils.Utils.getScreenHeight(this);
        ViewGroup.LayoutParams layoutParams = zaldelioImage.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        zaldelioImage.setLayoutParams(layoutParams);
        zaldelioImage.setMaxWidth(screenWidth);
        // Landscape caps the height at a seventh of the width and portrait at a fifth: 1920x1080
        // gives 274 px, and 1080x1920 gives 216 px.
        if (screenWidth > screenHeight) {
            zaldelioImage.setMaxHeight(screenWidth / 7);
        } else {
            zaldelioImage.setMaxHeight(screenWidth / 5);
        }

        Glide.with(this).load(R.drawable.zaldelio).into(zaldelioImage);

        viewDataFlushTimer = new Timer();
        viewDataFlushTimerTask = new TimerTask() {
            public void run() {
                viewDataFlushHandler.sendEmptyMessage(0);
            }
        };
        // First run is immediate, then every 3000 ms.
        viewDataFlushTimer.schedule(viewDataFlushTimerTask, 0, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Unregisters this class's receiver; super.onDestroy above has already unregistered the
        // base receiver and dismissed the base dialog.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // The timer exists only once initMain has run; the handler is cleared too, so a tick
        // already queued cannot refresh views after destroy.
        if (null != viewDataFlushTimer) {
            viewDataFlushTimerTask.cancel();
            viewDataFlushTimer.cancel();
            viewDataFlushTimer.purge();
            viewDataFlushTimer = null;
            viewDataFlushHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initPermission() {
        // Cleared first so repeated calls do not accumulate entries.
        mPermissionList.clear();//清空没有通过的权限

        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < Parameters.permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, Parameters.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Parameters.permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the full Parameters.permissions list, not only the missing ones; the answer
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, Parameters.permissions, mRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            initMain();
        }
    }

    /**
     * The weak reference lets the activity be collected while timer messages are still queued; a
     * message arriving after that is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            weakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.flushViewText();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the machine password on each start, skipping it once on the return from
        // Settings. The flag is then reset for the next start.
        if (!isMachinePwd) {
            initMachinePassword();
        }
        isMachinePwd = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Provides the shared base for the manager screens. It sets a themed full-screen immersive window,
 * builds three focus listeners that swap view backgrounds, and wires spinners to up and down
 * stepper buttons. It also broadcasts action_manager_touch on every touch and key event.
 * Subclasses call setContentView and then initBaseActivity. That step finds the optional back
 * button, registers the receiver that shows or hides the loading dialog, and creates that dialog.
 * onDestroy later unregisters the same receiver.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ResourceArraysUtil;
import cc.zaldelio.adpublish.manager.anoi.dialog.LoadingDailog;
import cc.zaldelio.adpublish.manager.usermodel.ResourceArrayItem;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Arrays;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Title bar found by the id back_btn in the subclass layout; it stays null when the layout has
     * none.
     */
    public TitleBar backBtn;

    /**
     * Loading dialog created in initBaseActivity and shown or dismissed by the receiver below.
     */
    private LoadingDailog dialog;

    /**
     * Ready-made listeners are built in onCreate, so subclasses can attach them only after
     * super.onCreate has run.
     */
    protected View.OnFocusChangeListener onFocusChangeListenerOfMain;

    protected View.OnFocusChangeListener onFocusChangeListenerOfSub;

    protected View.OnFocusChangeListener onFocusChangeListenerOfEdit;

    /**
     * Registered in initBaseActivity for the show and close progress actions; it toggles the
     * loading dialog created there.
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
                // Ends the whole process at once, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in place before any view is created.
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        //去掉系统通知栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        onFocusChangeListenerOfMain = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStyleByFocusOfMain(v, hasFocus);
            }
        };
        onFocusChangeListenerOfSub = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStyleByFocusOfSub(v, hasFocus);
            }
        };
        onFocusChangeListenerOfEdit = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStyleByFocusOfEdit(v, hasFocus);
            }
        };

        // Immersive sticky mode exists from API 19. These flags hide the status and navigation
        // bars and lay content out behind them; the bars reappear only briefly after a swipe.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is null if initBaseActivity never ran.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Unregisters unconditionally, so every subclass must have called initBaseActivity before
        // it is destroyed.
        unregisterReceiver(mReceiver);
    }

    /**
     * The main and sub variants swap the focused view's own background between the focused and
     * normal drawables.
     */
    private void changeStyleByFocusOfMain(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_cornor_bg_focus));
        } else {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_cornor_bg));
        }
    }
    
    private void changeStyleByFocusOfSub(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_button_cornor_bg_focus));
        } else {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_button_cornor_bg));
        }
    }
    
    /**
     * Unlike the other two, this styles the parent of the focused view, so the view must sit
     * inside a container that draws the border.
     */
    public void changeStyleByFocusOfEdit(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) v.getParent()).setBackground(getResources().getDrawable(R.drawable.edit_view_border_focus));
        } else {
            ((View) v.getParent()).setBackground(getResources().getDrawable(R.drawable.edit_view_border));
        }
    }

    /**
     * Binds a spinner to a string-array resource and two stepper buttons. The initial selection is
     * the first item whose key equals key, ignoring case; with no match the spinner keeps its
     * default. Both buttons wrap around the list, so items must not be empty, because its size is
     * the modulus.
     */
    public void initSpnStringArrayView(Spinner spn, Button upBtn, Button downBtn, String key, int resourceId) {
        spn.setOnFocusChangeListener(onFocusChangeListenerOfEdit);
        List<ResourceArrayItem> items = ResourceArraysUtil.getArrayOfResource(getApplicationContext(), resourceId);
        spn.setAdapter(ResourceArraysUtil.getAdapterOfArray(resourceId));
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getKey().equalsIgnoreCase(key)) {
                spn.setSelection(i);
                break;
            }
        }

        // Focus landing on the up button is handed straight back to the spinner without moving the
        // selection.
        upBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spn.requestFocus();
                }
            }
        });
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding the size before the modulo keeps the index non-negative. With 5 items at
                // position 0, (0 - 1 + 5) % 5 = 4, the last item.
                int pos = (spn.getSelectedItemPosition() - 1 + items.size()) % items.size();
                spn.setSelection(pos);
            }
        });

        // Unlike the up button, focus reaching the down button both returns focus to the spinner
        // and advances one step, so moving onto it steps forward.
        downBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spn.requestFocus();
                    int pos = (spn.getSelectedItemPosition() + 1) % items.size();
                    spn.setSelection(pos);
                }
            }
        });
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps from the last item to the first: with 5 items, (4 + 1) % 5 = 0.
                int pos = (spn.getSelectedItemPosition() + 1) % items.size();
                spn.setSelection(pos);
            }
        });
    }

    /**
     * Same stepper wiring as initSpnStringArrayView, but for an Integer array shown through
     * view_spinner_item; key is matched by value after unboxing, and items must be non-empty for
     * the modulo.
     */
    public void initSpnIntArrayView(Spinner spn, Button upBtn, Button downBtn, int key, Integer[] items) {
        spn.setOnFocusChangeListener(onFocusChangeListenerOfEdit);
        List<Integer> data = Arrays.asList(items);
        spn.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.view_spinner_item, R.id.text, data));
        for (int i = 0; i < items.length; i++) {
            if (items[i] == key) {
                spn.setSelection(i);
                break;
            }
        }

        upBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spn.requestFocus();
                }
            }
        });
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (spn.getSelectedItemPosition() - 1 + items.length) % items.length;
                spn.setSelection(pos);
            }
        });

        downBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spn.requestFocus();
                    int pos = (spn.getSelectedItemPosition() + 1) % items.length;
                    spn.setSelection(pos);
                }
            }
        });
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (spn.getSelectedItemPosition() + 1) % items.length;
                spn.setSelection(pos);
            }
        });
    }

    /**
     * Must run after setContentView because it looks up back_btn in the inflated layout. It also
     * registers the receiver that onDestroy unregisters and creates the loading dialog that the
     * receiver uses.
     */
    public void initBaseActivity() {
        backBtn = findViewById(R.id.back_btn);
        if (backBtn != null) {
            backBtn.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUtil.action_show_progressbar);
        intentFilter.addAction(AppUtil.action_close_progressbar);
        registerReceiver(mReceiver, intentFilter);

        dialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Every touch here, and every key event below, first broadcasts action_manager_touch and then
     * dispatches normally, so the return value is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intent intent = new Intent(AppUtil.action_manager_touch);
        sendBroadcast(intent);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intent intent = new Intent(AppUtil.action_manager_touch);
        sendBroadcast(intent);
        return super.dispatchKeyEvent(event);
    }
}

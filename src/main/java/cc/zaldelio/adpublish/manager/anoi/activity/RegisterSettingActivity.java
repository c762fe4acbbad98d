/*
 * A menu with two buttons: one opens RegisterActivity and the other opens PhRegisterActivity. Both
 * buttons switch between a normal and a focused rounded background as focus moves. The focus
 * listener is created in onCreate and shared by both buttons.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.photo.anoi.activity.PhRegisterActivity;

public class RegisterSettingActivity extends BaseActivity {
    private View adRegisterBtn;
    private View phRegisterBtn;

    /**
     * Shared by both buttons; each call passes in the view that gained or lost focus.
     */
    protected View.OnFocusChangeListener onFocusChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_set);
        initBaseActivity();

        adRegisterBtn = findViewById(R.id.btn_ad_register);
        phRegisterBtn = findViewById(R.id.btn_ph_register);
        // A view keeps only one OnFocusChangeListener, so this base-class listener is replaced a
        // few lines below by onFocusChangeListener.
        adRegisterBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);
        phRegisterBtn.setOnFocusChangeListener(onFocusChangeListenerOfSub);

        onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStyleByFocus(v, hasFocus);
            }
        };
        adRegisterBtn.setOnFocusChangeListener(onFocusChangeListener);
        phRegisterBtn.setOnFocusChangeListener(onFocusChangeListener);

        adRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(intent);
            }
        });

        phRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PhRegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Picks the focused or normal rounded drawable by hasFocus and sets it as the background of
     * whichever view called.
     */
    private void changeStyleByFocus(View v, boolean hasFocus) {
        Drawable drawable;
        if (hasFocus) {
            drawable = getResources().getDrawable(R.drawable.main_button_cornor_bg_focus);
        } else {
            drawable = getResources().getDrawable(R.drawable.main_button_cornor_bg);
        }
        v.setBackgroundDrawable(drawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

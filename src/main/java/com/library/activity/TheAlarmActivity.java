/*
 * Shows a ten-second countdown that ends in a shutdown broadcast unless the user closes the screen
 * first. onCreate binds the views, sets the starting text and starts the timer, then attaches the
 * click handlers. The off button sends the broadcast at once. The cancel button only closes the
 * screen, and onDestroy stops the timer so a closed screen cannot fire it later.
 */
package com.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.Constant;
import com.alvotra.R;

public class TheAlarmActivity extends Activity implements View.OnClickListener {
    private TextView tvSecond;
    private Button btnCancel;
    private Button btnOff;

    private CountDownTimer timer=new CountDownTimer(10*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, so 6400 ms
            // shows "6 s".
            tvSecond.setText(millisUntilFinished/1000+" s");

        }

        @Override
        public void onFinish() {
            finish();
            sendBroadcast(new Intent(Constant.SHUTDOWN_INTENT));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_alarm);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvSecond = (TextView) findViewById(R.id.tvSecond);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOff = (Button) findViewById(R.id.btnOff);
    }

    private void initData() {
        // Set before the timer starts so the label matches the full 10 * 1000 ms length.
        tvSecond.setText(10 + " s");
        timer.start();
    }

    protected void initListener() {
        btnCancel.setOnClickListener(this);
        btnOff.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOff) {
            // Cancelling first keeps onFinish from sending a second broadcast.
            timer.cancel();
            finish();
            sendBroadcast(new Intent(Constant.SHUTDOWN_INTENT));
        }
        if (view.getId() == R.id.btnCancel) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}

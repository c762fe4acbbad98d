/*
 * Shows a ten-second countdown that ends by sending the "com.intent.ops.shutdown" broadcast unless
 * the user leaves first. onCreate builds the views, starts the timer and wires both buttons, and
 * each tick rewrites the seconds label. The off button and the timer's end both send the
 * broadcast, while the cancel button only closes the screen. onDestroy cancels the timer, so a
 * closed screen sends nothing later.
 */
package com.velreren.library.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velreren.library.R;

public class TheAlarmActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvSecond;
    private Button btnCancel;
    private Button btnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_the_alarm);
        initView();
        // initData writes to tvSecond, so it must run after initView has looked the views up.
        initData();
        initListener();
    }

    private void initView() {
        tvSecond = findViewById(R.id.tvSecond);
        btnCancel = findViewById(R.id.btnCancel);
        btnOff = findViewById(R.id.btnOff);
    }

    private void initData() {
        tvSecond.setText("10 s");
        timer.start();
    }

    protected void initListener() {
        btnCancel.setOnClickListener(this);
        btnOff.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOff){
            timer.cancel();
            sendBroadcast(new Intent("com.intent.ops.shutdown"));
            finish();
        }
        if (v.getId() == R.id.btnCancel){
            // Finishing leads to onDestroy, which stops the timer, so cancelling sends no
            // broadcast.
            finish();
        }
    }

    private CountDownTimer timer = new CountDownTimer(10000,1000){
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9400 ms left shows as "9 s".
            tvSecond.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            finish();
            sendBroadcast(new Intent("com.intent.ops.shutdown"));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}

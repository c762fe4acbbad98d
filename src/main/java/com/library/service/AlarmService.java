/*
 * Each start request opens the alarm countdown screen; the service keeps no state and returns null
 * from onBind.
 */
package com.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.library.activity.TheAlarmActivity;

public class AlarmService extends Service {
    public static String ACTION_ALARM="action_alarm";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent i=new Intent(this, TheAlarmActivity.class);
        // NEW_TASK is needed because the activity is started from a service rather than from
        // another activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

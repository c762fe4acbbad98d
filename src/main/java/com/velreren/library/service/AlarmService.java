/*
 * Service that, on each start request, opens TheAlarmActivity in a new task and allows no binding.
 */
package com.velreren.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velreren.library.activity.TheAlarmActivity;

public class AlarmService extends Service {
    public AlarmService() {
    }

    public static String ACTION_ALARM="action_alarm";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent intent1=new Intent(this, TheAlarmActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        return super.onStartCommand(intent, flags, startId);
    }
}

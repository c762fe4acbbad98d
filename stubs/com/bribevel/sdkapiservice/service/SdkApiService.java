package com.bribevel.sdkapiservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bribevel.service.SdkApiInterface;

import standin.DeviceLog;

/**
 * Stands in for the board's system service "com.bribevel.sdkapiservice" (action
 * com.bribevel.sdkapiservice.service.sdkapiservice) that com.bribevel.api.SdkApi binds.
 * Its SdkApiInterface records each request in standin.DeviceLog (a setter keeps the value, a
 * getter returns it); callbacks get no answer, since the board would compute it.
 */
public class SdkApiService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Binder binder = new Binder();
        binder.attachInterface(DeviceLog.proxy(SdkApiInterface.class, binder), SdkApiInterface.DESCRIPTOR);
        return binder;
    }
}

package cn.fenvinor.toolbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.fenvinor.toolbox.IToolBoxService;
import standin.DeviceLog;

/**
 * Stands in for the board's toolbox service (cn.fenvinor.toolbox/.service.ReceiverService) that
 * cn.fenvinor.toolkit.FenvinorTech binds: setConfig(label, config) is recorded in standin.DeviceLog
 * and keeps the config under its label, getConfig(label) returns it (null when none was set).
 */
public class ReceiverService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Binder binder = new Binder();
        binder.attachInterface(DeviceLog.proxy(IToolBoxService.class, binder), IToolBoxService.DESCRIPTOR);
        return binder;
    }
}

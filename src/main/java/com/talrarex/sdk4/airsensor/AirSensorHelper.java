/*
 * Forwards air-sensor requests to the platform service. Each method fetches the XbhAidlApi
 * singleton and its air sensor interface anew, calls the matching remote method and returns its
 * result. The class holds no state and enforces no call order, so initSensor, enabling and the
 * readings can be invoked in any sequence. A RemoteException is printed and replaced by false for
 * the boolean methods and by 0 for the readings.
 */
package com.talrarex.sdk4.airsensor;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.IAirSensorListener;

public class AirSensorHelper {

    private static final String TAG = "XBH-SDK-" + AirSensorHelper.class.getSimpleName();

    /**
     * 注册空气传感器状态监听
     */
    public boolean registerAirSensorListener(IAirSensorListener callback) {
        try {
            // The callback goes to the remote interface as is. False means either that the service
            // declined or that the remote call failed.
            return XbhAidlApi.getInstance().getAirSensorInterface().registerAirSensorListener(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消注册空气传感器状态监听
     */
    public boolean unRegisterAirSensorListener(IAirSensorListener callback) {
        try {
            // Same failure rule as registration: a remote error also yields false.
            return XbhAidlApi.getInstance().getAirSensorInterface().unRegisterAirSensorListener(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 空气传感器初始化配置
     */
    public boolean initSensor() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().initSensor();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断空气传感器是否存在
     */
    public boolean isSensorExist() {
        try {
            // A remote error returns false, so a missing sensor and an unreachable service look
            // the same.
            return XbhAidlApi.getInstance().getAirSensorInterface().isSensorExist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取传感器启动状态
     */
    public boolean getAirSensorEnable() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getAirSensorEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置启传感器状态
     */
    public boolean setAirSensorEnable(boolean enable) {
        try {
            // The flag is passed through unchanged, and the service's own boolean is the result.
            return XbhAidlApi.getInstance().getAirSensorInterface().setAirSensorEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取湿度值
     */
    public int getHumidity() {
        try {
            // The service's int is returned untouched, with no scaling. The 0 returned on error
            // cannot be told apart from a genuine zero reading, and this holds for every reading
            // below.
            return XbhAidlApi.getInstance().getAirSensorInterface().getHumidity();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取温度值
     */
    public int getTemperatureSensorValue() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getTemperatureSensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取TVOC值
     */
    public int getTvocSensorValue() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getTvocSensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取pm2.5值
     */
    public int getPm2p5SensorValue() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getPm2p5SensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取pm1.0值
     */
    public int getPm1p0SensorValue() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getPm1p0SensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取pm10值
     */
    public int getPm10SensorValue() {
        try {
            return XbhAidlApi.getInstance().getAirSensorInterface().getPm10SensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
}

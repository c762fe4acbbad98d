/*
 * Reads and writes device identity and system values (firmware, chip, serial number, memory sizes,
 * MCU version, LCD density, system properties, Ethernet MAC) by forwarding each call to the
 * SdkApiInterface singleton. Most methods are synchronous and return the service's answer
 * directly. The MCU version is the exception: it is delivered later through a ResultCallback.
 * Every method catches any exception from reaching the service, so callers get a fallback value
 * (null, 0 or false) or no callback instead of an error.
 */
package com.bribevel.info;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.bribevel.service.SdkApiInterface;

/**
 * @ClassName: DeviceInfo
 * @Description: 设备信息相关接口
 */


public class DeviceInfo {

    public static final String TAG = "DeviceInfo";
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static DeviceInfo mDeviceInfo = null;
    private Context mContext = null;

    private DeviceInfo(Context context) {
        mContext = context;
    }

    /**
     * Only the first call builds the instance, keeping the context exactly as passed (not its
     * application context); later calls return that instance and ignore their argument.
     */
    public static DeviceInfo getInstance(Context context) {

        if (mDeviceInfo == null) {
            return mDeviceInfo = new DeviceInfo(context);
        }

        return mDeviceInfo;
    }

    /**
     * Returns the service version string, or null when getting the interface or the call throws,
     * so null means either no value or a failure.
     */
    public String SdkServiceVersion() {

        String version = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            version = sdkapiInterface.getApiSdkServiceVersion();
        }catch (Exception e){
        }
        return version;
    }

    public String getFirmwareVersion() {
        String version = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            version = sdkapiInterface.getFirmwareVersion();
        }catch (Exception e){
        }
        return version;
    }

    public String getChipName() {
        String chipName = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            chipName = sdkapiInterface.getChipName();
        }catch (Exception e){
        }
        return chipName;
    }


    public String getSerialNumber() {
        String serialNumber = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            serialNumber = sdkapiInterface.getSerialNumber();
        }catch (Exception e){
        }
        return serialNumber;
    }

    /**
     * Passes on the service's string unchanged; this class does no unit parsing or conversion of
     * the size.
     */
    public String getDDRSize() {
        String DDRSize = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            DDRSize = sdkapiInterface.getDDRSize();
        }catch (Exception e){
        }
        return DDRSize;
    }

    public String getEMMCSize() {
        String EMMCSize = null;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            EMMCSize = sdkapiInterface.getEMMCSize();
        }catch (Exception e){
        }
        return EMMCSize;
    }

    /**
     * The result arrives asynchronously. The service calls the stub's onCallback, which logs the
     * status and hands cb a ResultInfo built from status and stringValue; the boolean, int and
     * byte fields are ignored. If getting the interface or sending the request throws, the
     * exception is discarded and cb is not called.
     */
    public void getMcuVersion(final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<String>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getMcuVersion(new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    Log.d(TAG, "status = " + status);
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, stringValue));
                };
            });
        }catch (Exception e){
        }
    }

    public void setLcdDensity(int density) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            sdkapiInterface.setLcdDensity(density);
        }catch (Exception e){
        }

    }

    /**
     * Starts at 0, so a failed read returns 0 and cannot be told apart from a real density of 0.
     */
    public int getLcdDensity() {
        int density = 0;

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            density = sdkapiInterface.getLcdDensity();
        }catch (Exception e){
        }

        return density;
    }

    public void setProperty(String key, String value) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            sdkapiInterface.setProperty(key,value);
        }catch (Exception e){
        }

    }

    /**
     * When the call throws, this returns null rather than def; def only reaches the service as its
     * own fallback.
     */
    public String getProperty(String key, String def) {

        String value = null;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            value = sdkapiInterface.getProperty(key, def);
        }catch (Exception e){
        }
        return value;
    }

    /**
     * On success the service's result is returned from inside the try. setResult is read only on
     * the exception path, where it is still false.
     */
    public boolean setSerialNumber(String serialNumber) {

        boolean setResult = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            return setResult = sdkapiInterface.setSerialNumber(serialNumber);
        }catch (Exception e){
        }
        return setResult;
    }

    /**
     * Same pattern as setSerialNumber: the service's boolean on success, false if any exception is
     * thrown.
     */
    public boolean setEthMac(String macAddress) {

        boolean setResult = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            return setResult = sdkapiInterface.setEthMac(macAddress);
        }catch (Exception e){
        }
        return setResult;
    }

    public String getEthMac() {

        String ethMacAddress = null;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            ethMacAddress = sdkapiInterface.getEthMac();
        }catch (Exception e){
        }
        return ethMacAddress;
    }

    /**
     * Fixed string held in this class, not fetched from the service, so it reports this library's
     * version even when the service is unreachable.
     */
    public String ApiJarVersion() {
        return "V1.0.0.230129.1";
    }
}

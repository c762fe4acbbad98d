/*
 * Exposes board hardware to callers by forwarding each call to the Hardware object obtained with
 * the stored Context: GPIO pins, flash reads and writes, status LEDs, speaker settings, serial
 * ports, CAN bus, external keys, Ethernet power and audio mute. Calls that return int or boolean
 * pass Hardware's result straight back, while the others deliver results through a ResultCallback.
 * Serial and CAN use handles: the int from openSerial or canOpen is the fd that the read, write,
 * send, receive and close methods take. A single shared instance is created lazily and keeps the
 * Context from the first getInstance call.
 */
package com.bribevel.api;

import android.content.Context;

import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;
import com.bribevel.info.Hardware;

public class ApiHardware {
    public static final String TAG = "ApiHardware";

    /**
     * Shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static ApiHardware mApiHardware = null;
    /**
     * Context from the first getInstance call, handed to Hardware.getInstance on every forwarded
     * call.
     */
    private Context mContext;

    private ApiHardware(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing instance, so a different context passed then has no effect.
     */
    public static ApiHardware getInstance(Context context) {
        if(mApiHardware == null)
            mApiHardware = new ApiHardware(context);

        return mApiHardware;
    }

    /**
     * Returns the pin state read by Hardware as an int instead of going through a callback.
     */
    public int getGpioInput(int gpiochip, int gpionum) {
        return Hardware.getInstance(mContext).getGpioInput(gpiochip, gpionum);
    }

    public boolean setGpioOutput(int gpiochip, int gpionum, boolean status) {
        return Hardware.getInstance(mContext).setGpioOutput(gpiochip, gpionum, status);
    }

    /**
     * The type selects the flash area and len the byte count; the read result arrives through the
     * callback as an Integer.
     */
    public void flashRead(int type, int len, final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).flashRead(type, len, callback);
    }

    public void flashWrite(int type, int len, byte[] buf, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).flashWrite(type, len, buf, callback);
    }

    /**
     * Same as flashRead but starting at addr inside the area chosen by type.
     */
    public void flashReadAddr(int type, int addr, int len, final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).flashReadAddr(type, addr, len, callback);
    }

    /**
     * Writes len bytes of buf at addr; success or failure comes back through the callback as a
     * Boolean.
     */
    public void flashWriteAddr(int type, int addr, int len, byte[] buf, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).flashWriteAddr(type, addr, len, buf, callback);
    }

    public void setRunningLedOnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setRunningLedOnoff(status, callback);
    }

    public void getRunningLedOnoff(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getRunningLedOnoff(callback);
    }

    public void setKeyBoardLedROnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setKeyBoardLedROnoff(status, callback);
    }

    public void getKeyBoardLedROnoff(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getKeyBoardLedROnoff(callback);
    }

    public void setKeyBoardLedGOnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setKeyBoardLedGOnoff(status, callback);
    }

    public void getKeyBoardLedGOnoff(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getKeyBoardLedGOnoff(callback);
    }

    /**
     * Forwards to Hardware.setSpeakerConfigs; the public name differs from the method it calls.
     */
    public boolean setSpeakerConfigsSave (boolean status, int power, int impedance) {
        return Hardware.getInstance(mContext).setSpeakerConfigs(status, power, impedance);
    }

    public void getSpeakerConfigs(final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).getSpeakerConfigs(callback);
    }

    /**
     * Forwards to openSerialDevice; the returned int is the fd expected by closeSerial, readSerial
     * and writeSerial.
     */
    public int openSerial(String file, int baudrate) {
        return Hardware.getInstance(mContext).openSerialDevice(file, baudrate);
    }

    public int closeSerial(int fd) {
        return Hardware.getInstance(mContext).closeSerial(fd);
    }

    /**
     * The caller supplies buf to be filled with up to readlen bytes; the int returned is whatever
     * Hardware reports.
     */
    public int readSerial(int fd, byte[] buf, int readlen) {
        return Hardware.getInstance(mContext).readSerial(fd, buf, readlen);
    }

    public int writeSerial(int fd, byte[] buf, int writelen) {
        return Hardware.getInstance(mContext).writeSerial(fd, buf, writelen);
    }

    /**
     * Sets the CAN bitrate; it is separate from canOpen, which takes only the protocol.
     */
    public int canBusConfigUp(int bitrate) {
        return Hardware.getInstance(mContext).canBusConfigUp(bitrate);
    }

    public int canOpen(int protocol) {
        return Hardware.getInstance(mContext).canOpen(protocol);
    }

    /**
     * fd comes from canOpen, and send_data holds data_size bytes sent under canId.
     */
    public int canSend(int fd, int canId,int protocol,byte [] send_data,int data_size) {
        return Hardware.getInstance(mContext).canSend(fd, canId,protocol,send_data,data_size);
    }

    /**
     * The received message is written into the caller's canmsg array, and the int result comes
     * from Hardware.
     */
    public int canRecv(int fd,int [] canmsg) {
        return Hardware.getInstance(mContext).canRecv(fd,canmsg);
    }

    public int canClose(int fd) {
        return Hardware.getInstance(mContext).canClose(fd);
    }

    public void getExternalKeyStatus(int keyId, final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).getExternalKeyStatus(keyId, callback);
    }

    public void setEthernetPowerOnOff(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setEthernetPowerOnOff(status, callback);
    }

    public void getEthernetPowerOnOff(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getEthernetPowerOnOff(callback);
    }

    /**
     * Register and unregister take the same roomId and callback pair, and both are handed to
     * Hardware unchanged.
     */
    public void registerExternalKeyStatusCallback(int roomId, final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).registerExternalKeyStatusCallback(roomId, callback);
    }

    public void unregisterExternalKeyStatusCallback(int roomId, final ResultCallback<ResultInfo<Integer>> callback) {
        Hardware.getInstance(mContext).unregisterExternalKeyStatusCallback(roomId, callback);
    }

    public void setAudioMuteStatus(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setAudioMuteStatus(status, callback);
    }

    public void getAudioMuteStatus(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getAudioMuteStatus( callback);
    }
    /**
     * Master mute is a separate setting from setAudioMuteStatus, with the method names kept as
     * they stand.
     */
    public void setMasterAudioMuteStatue(boolean status, final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).setMasterAudioMuteStatue(status, callback);
    }

    public void getMasterAudioMuteStatue(final ResultCallback<ResultInfo<Boolean>> callback) {
        Hardware.getInstance(mContext).getMasterAudioMuteStatue(callback);
    }
}

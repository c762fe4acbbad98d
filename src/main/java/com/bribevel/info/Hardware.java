package com.bribevel.info;

import android.content.Context;
import android.os.RemoteException;

import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;
import com.bribevel.sdkapiservice.ISdkApiCallback;
import com.bribevel.service.SdkApiInterface;

/**
 * A hardware API for reading and controlling hardware.
 */
public class Hardware {
    /**
     * Tag string for this class; no method shown here reads it.
     */
    public static final String TAG = "Hardware";

    /**
     * One shared instance per process, created lazily by getInstance.
     */
    private static Hardware mHardware;

    /**
     * Stored at construction but not read by any method of this class.
     */
    private Context mContext;

    private Hardware(Context context) {
        mContext = context;
    }

    /**
     * Hardware instance
     *
     * @param context The context to get Hardware instace.
     * @return Get the Hardware instance
     */
    public static Hardware getInstance(Context context) {
        // Only the first caller's context is kept. Later calls return the same instance and ignore
        // their context argument.
        if (mHardware == null)
            mHardware = new Hardware(context);
        return mHardware;
    }

    /**
     * Get GPIO input status.
     *
     * @param group GPIO group
     * @param id    GPIO ID
     * @return input level, or -1 on error
     */
    public int getGpioInput(int group, int id) {
        // Stays -1 when the service call throws, so a caller cannot tell a thrown error from the
        // service itself returning -1.
        int result = -1;
        try {
            // The service interface is looked up on every call rather than held in a field.
            result = SdkApiInterface.getInstance().getGpioInput(group, id);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Set GPIO output status.
     *
     * @param group  GPIO group
     * @param id     GPIO ID
     * @param status True or false (true = high, false = low)
     * @return Setting status
     */
    public boolean setGpioOutput(int group, int id, boolean status) {
        // Stays false both when the service reports failure and when the call throws.
        boolean result = false;
        try {
            result = SdkApiInterface.getInstance().setGpioOutput(group, id, status);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Read underlying flash data.
     *
     * @param flashId flash id number
     * @param size    read size
     * @param cb      callback function
     *                <p1> status - flash read status code
     *                <value> int result of the read.
     *                <data> read data.
     */
    public void flashRead(int flashId, int size, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // If this call throws, cb is invoked with the exception text as status and -1 as value.
            SdkApiInterface.getInstance().flashRead(flashId, size, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    // bSuccess and info are dropped. The caller judges the read by status and
                    // value, with the bytes in data.
                    cb.onMsg(new ResultInfo<Integer>(status, value, data));
                }
            });
        } catch (Exception exception) {
            cb.onMsg(new ResultInfo<Integer>(String.valueOf(exception), -1, new byte[0]));
        }
    }

    /**
     * Write underlying flash data.
     *
     * @param flashId flash id number
     * @param size    write size
     * @param data    write data
     * @param cb      callback function
     *                <p1> status - flash write status code
     *                <p2> bSuccess - false, write failed; true, write success.
     */
    public void flashWrite(int flashId, int size, byte[] data, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // Like flashRead, a thrown call is reported to cb, here with bSuccess false.
            SdkApiInterface.getInstance().flashWrite(flashId, size, data, new ISdkApiCallback.Stub() {

                // The stub's own data parameter shadows the data argument being written.
                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    // Only status and bSuccess reach cb. The returned value, info and data are
                    // discarded.
                    cb.onMsg(new ResultInfo<Boolean>(status, bSuccess));
                }
            });
        } catch (Exception exception) {
            cb.onMsg(new ResultInfo<Boolean>(String.valueOf(exception), false));
        }
    }

    /**
     * Read underlying flash data.
     *
     * @param flashId flash id number
     * @param offset  read data of flash offset
     * @param size    read size
     * @param cb      callback function
     *                <p1> status - flash readAddr status code
     *                <value> int result of the read.
     *                <data> read data.
     */
    public void flashReadAddr(int flashId, int offset, int size, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // Same mapping as flashRead. offset and size are passed through without checks.
            SdkApiInterface.getInstance().flashReadByAddr(flashId, offset, size, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Integer>(status, value, data));
                }
            });
        } catch (Exception exception) {
            cb.onMsg(new ResultInfo<Integer>(String.valueOf(exception), -1, new byte[0]));
        }
    }

    /**
     * Write underlying flash data.
     *
     * @param flashId flash id number
     * @param offset  write data of flash offset
     * @param size    write size
     * @param data    write data
     * @param cb      callback function
     *                <p1> status - flash writeAddr status code
     *                <p2> bSuccess - false, writeAddr failed; true, writeAddr success.
     */
    public void flashWriteAddr(int flashId, int offset, int size, byte[] data, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // Like flashWrite, only status and bSuccess are forwarded, and a thrown call is
            // reported to cb.
            SdkApiInterface.getInstance().flashWriteByAddr(flashId, offset, size, data, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, bSuccess));
                }
            });
        } catch (Exception exception) {
            cb.onMsg(new ResultInfo<Boolean>(String.valueOf(exception), false));
        }
    }

    /**
     * Set running Led onoff
     *
     * @param status Running Led,true is on,false is off
     * @param cb     The status of setting onoff
     */
    public void setRunningLedOnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().setRunningLedOnoff(status, new ISdkApiCallback.Stub() {

                // Inside the stub, status is the service's status string and shadows the outer
                // boolean argument.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    // The outcome of the set is carried by the boolean second argument of the
                    // callback.
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Get running Led onoff
     *
     * @param cb The status of running led
     */
    public void getRunningLedOnoff(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().getRunningLedOnoff(new ISdkApiCallback.Stub() {

                // The LED state comes back in the boolean argument, not in value.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Set keyboard led R onoff
     *
     * @param status Keyboard Led,true is on,false is off
     * @param cb     Setting keyboard led R status
     */
    public void setKeyBoardLedROnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // Same shape as setRunningLedOnoff. A thrown call means cb never fires.
            SdkApiInterface.getInstance().setKeyBoardLedROnoff(status, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Get keyboard led R onoff
     *
     * @param cb The status of keyboard led R
     */
    public void getKeyBoardLedROnoff(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().getKeyBoardLedROnoff(new ISdkApiCallback.Stub() {

                // State is read from the boolean argument; value, info and data are ignored.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Set keyboard led G onoff
     *
     * @param status Keyboard Led,true is on,false is off
     * @param cb     Setting keyboard led G status
     */
    public void setKeyBoardLedGOnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // Same shape as the R channel setter.
            SdkApiInterface.getInstance().setKeyBoardLedGOnoff(status, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Get keyboard led G onoff
     *
     * @param cb The status of keyboard led G
     */
    public void getKeyBoardLedGOnoff(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().getKeyBoardLedGOnoff(new ISdkApiCallback.Stub() {

                // State is read from the boolean argument, as for the R channel.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Change power switch status for special USB port.
     *
     * @param usbPort USB port
     * @param status  power on or off, true is on, false is off
     * @return Setting status
     */
    public boolean setUsbPortPowerOnoff(int usbPort, boolean status) {
        // Stays false both on reported failure and when the call throws.
        boolean result = false;
        try {
            result = SdkApiInterface.getInstance().setUsbPortPowerOnoff(usbPort, status);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Get power switch status for special USB port.
     *
     * @param usbPort usb port
     * @return power status of the port, or -1 on error
     */
    public int getUsbPortPowerOnoff(int usbPort) {
        // Stays -1 when the call throws, so -1 does not by itself say whether the port is off or
        // the call failed.
        int result = -1;
        try {
            result = SdkApiInterface.getInstance().getUsbPortPowerOnoff(usbPort);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Set speaker power configs.
     *
     * @param status True is open speaker, false is close speaker
     * @param power  Config power value
     * @param ohm    Config ohm value
     * @return Setting status
     */
    public boolean setSpeakerConfigs(boolean status, int power, int ohm) {
        boolean result = false;
        try {
            // Delegates to setSpeakerPowerConfigs. power and ohm pass through unvalidated.
            result = SdkApiInterface.getInstance().setSpeakerPowerConfigs(status, power, ohm);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Get speaker configs.
     *
     * @param cb callback function.
     * <value> speaker config value
     * <data> speaker config data
     */
    public void getSpeakerConfigs(final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // A thrown call leaves cb uncalled.
            SdkApiInterface.getInstance().getSpeakerPowerConfigs(new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    // Both value and data are forwarded, and bSuccess is dropped.
                    cb.onMsg(new ResultInfo<Integer>(status, value, data));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Open serial port device
     *
     * @param device   serial device path, eg: /dev/ttyS0
     * @param baudRate set serial baud-rate
     * @return -1, open failed; others, open success
     */
    public int openSerialDevice(String device, int baudRate) {
        // -1 also covers a thrown call, matching the documented open-failure value.
        int result = -1;
        try {
            result = SdkApiInterface.getInstance().openSerialDevice(device, baudRate);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Read serial port device
     *
     * @param serial serial fd which opened by 'openSerialDevice' API
     * @param data   read data
     * @param len    read length
     * @return read length, or -1 on error
     */
    public int readSerial(int serial, byte[] data, int len) {
        // data and len go through as given. Nothing here checks that len fits within data.
        int result = -1;
        try {
            result = SdkApiInterface.getInstance().readSerial(serial, data, len);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Write serial port device
     *
     * @param serial serial fd which opened by 'openSerialDevice' API
     * @param data   write data
     * @param len    write length
     * @return write result, or -1 on error
     */
    public int writeSerial(int serial, byte[] data, int len) {
        // -1 covers both a thrown call and a service-reported error.
        int result = -1;
        try {
            result = SdkApiInterface.getInstance().writeSerial(serial, data, len);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Close serial port device
     *
     * @param serial serial fd which opened by 'openSerialDevice' API
     * @return close result, or -1 on error
     */
    public int closeSerial(int serial) {
        int result = -1;
        try {
            // Stays -1 if the call throws.
            result = SdkApiInterface.getInstance().closeSerial(serial);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Set CAN Bus up
     *
     * @param bitRate can bus rate config
     * @return config result, or -1 on error
     */
    public int canBusConfigUp(int bitRate) {
        int result = -1;
        try {
            // Delegates to canBugConfigUp. -1 also covers a thrown call.
            result = SdkApiInterface.getInstance().canBugConfigUp(bitRate);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * open CAN device
     *
     * @param canId CAN id
     * @return -1, create failed; others, create success
     */
    public int canOpen(int canId) {
        // A non-negative result is the handle to pass as socket to canSend, canRecv and canClose.
        int result = -1;
        try {
            result = SdkApiInterface.getInstance().canOpen(canId);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * CAN interface send data
     *
     * @param socket    CAN FD, which 'canOpen' return
     * @param frameFlag CAN frame flag
     * @param frameId   CAN frame ID
     * @param strSend   CAN frame send data
     * @param len       send CAN data len
     * @return send result, or -1 on error
     */
    public int canSend(int socket, int frameFlag, int frameId, byte[] strSend, int len) {
        int result = -1;
        try {
            // strSend and len go through unchecked against each other.
            result = SdkApiInterface.getInstance().canSend(socket, frameFlag, frameId, strSend, len);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * CAN interface received data
     *
     * @param socket CAN FD, which 'canOpen' return
     * @param read   receives the CAN frame info
     * @return receive result, or -1 on error
     */
    public int canRecv(int socket, int[] read) {
        int result = -1;
        try {
            // read is handed over as given. Its expected size and layout are set by the service.
            result = SdkApiInterface.getInstance().canRecv(socket, read);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Close CAN device
     *
     * @param socket CAN FD, which 'canOpen' return
     * @return close result, or -1 on error
     */
    public int canClose(int socket) {
        int result = -1;
        try {
            // Stays -1 if the call throws.
            result = SdkApiInterface.getInstance().canClose(socket);
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Get external key status
     *
     * @param gpio gpio number.
     * @param cb   callback function.
     *             <value> external key status.
     */
    public void getExternalKeyStatus(int gpio, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // A thrown call leaves cb uncalled. Only value and data carry the key status.
            SdkApiInterface.getInstance().getExternalKeyStatus(gpio, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean bSuccess, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Integer>(status, value, data));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Eternet Power OnOff
     *
     * @param status Eternet onoff param
     * @param cb     Setting status
     */
    public void setEthernetPowerOnOff(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().setEthernetPowerOnOff(status, new ISdkApiCallback.Stub() {
                // The stub's status parameter shadows the outer boolean argument.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Get eternet power onoff
     *
     * @param cb eternet status.
     */
    public void getEthernetPowerOnOff(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            SdkApiInterface.getInstance().getEthernetPowerOnOff(new ISdkApiCallback.Stub() {
                // The power state comes back in the boolean argument.
                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Register Callback for get external key status
     *
     * @param gpio gpio number.
     * @param cb   callback function.
     *             <value> external key status.
     */
    public void registerExternalKeyStatusCallback(int gpio, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // A new stub is made on every call. This object is the one the service holds, so it is
            // the one needed to unregister.
            ISdkApiCallback.Stub childBack = new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Integer>(status, value, data));
                }
            };
            // Stored on cb before registering so unregister can hand the service the exact stub it
            // holds. If registration then throws, cb still holds the stub, and is told of the
            // failure with the exception text as status and -1 as value.
            cb.setParentCallback(childBack);
            // The stub keeps firing cb for every key event until it is unregistered.
            SdkApiInterface.getInstance().registerExternalKeyStatusCallback(gpio, childBack);
        } catch (Exception exception) {
            cb.onMsg(new ResultInfo<Integer>(String.valueOf(exception), -1, new byte[0]));
        }
    }

    /**
     * UnRegister Callback for get external key status
     *
     * @param gpio gpio number.
     * @param cb   callback function passed to registerExternalKeyStatusCallback.
     */
    public void unregisterExternalKeyStatusCallback(int gpio, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // Only the stub stored by registerExternalKeyStatusCallback can be matched by the
            // service. A new stub would not be.
            ISdkApiCallback parentCallback = cb.getParentCallback();
            // A cb that was never registered has no stub, so nothing is sent to the service.
            if (parentCallback != null) {
                SdkApiInterface.getInstance().unregisterExternalKeyStatusCallback(gpio, parentCallback);
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Set audio mute status.
     *
     * @param status true/false.
     * @param cb     callback function.
     *               <p2> setting result.
     */
    public void setAudioMuteStatus(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // The stub's status parameter shadows the outer boolean argument. The outcome is in
            // ret.
            SdkApiInterface.getInstance().setAudioMuteStatus(status, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * get audio mute status
     *
     * @param cb callback
     *           <p2> audio mute status.
     */
    public void getAudioMuteStatus(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // The mute state comes back in ret.
            SdkApiInterface.getInstance().getAudioMuteStatus(new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Set master audio mute status
     *
     * @param status audio mute status, false / true
     * @param cb     Setting status, true is success, false is error.
     */
    public void setMasterAudioMuteStatue(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // A thrown call leaves cb uncalled. The outcome is in ret.
            SdkApiInterface.getInstance().setMasterAudioMuteStatue(status, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Get master audio mute status
     *
     * @param cb callback
     *           <p2> master audio mute status
     */
    public void getMasterAudioMuteStatue(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // The master mute state comes back in ret.
            SdkApiInterface.getInstance().getMasterAudioMuteStatue(new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {
        }
    }

}

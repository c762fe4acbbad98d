/*
 * Runs an Android service that opens the MCU serial port at 115200 baud in onCreate and attaches a
 * DataProcMcu to parse incoming bytes. Commands are framed by DataProtocol and written to the
 * port; mcuSendBufAndGetResult then calls waitResult and getCmdResult on the same processor. The
 * port and the processor are static, so the PORT_MCU and DEVICE enums can reach them, and every
 * device shares one port and one response state. init must have run before any command, because
 * the processor is null until then. Clients reach the instance through LocalBinder, and system
 * broadcasts reach it through MyReceiver.
 */
package com.elvoro.sdk.internal;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.hardware.SerialPort.SerialPort;
import com.elvoro.sdk.McuSDK;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class McuService extends Service {
    private static final String TAG = "SDK_McuService";

    /**
     * One instance for the service's lifetime, because unregisterReceiver in onDestroy must be
     * given the same object that onCreate registered.
     */
    MyReceiver receiver = new MyReceiver();
    private Context mContext;
    /**
     * Stays null until init runs, and every DEVICE constant returns this one object from
     * getSerialPortDataProc.
     */
    private static DataProcMcu mDataProcMcu1;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Built when the class loads with the logical name "MCU1"; the device path is only supplied
     * when openSerPortRate opens it. Every DEVICE constant captures this same instance when the
     * enum is initialised.
     */
    private static SerialPort mPortMcu1 = new SerialPort(PORT_MCU.MCU1.getName());

    /**
     * Called from onCreate. A failed open is only logged: the processor is still created and
     * attached, so later writes will fail and report false.
     */
    public void init(Context pContext){
        mContext = pContext;

        //Mcu1 Handle
        if (openSerPortRate(PORT_MCU.MCU1, McuSDK.PORT_RATE.RATE_115200)){
            Log.d(TAG,"open " + PORT_MCU.MCU1.getPath() + " success!");
        }else{
            Log.e(TAG,"open " + PORT_MCU.MCU1.getPath() + " error!");
        }

        //mcu Data Process
        mDataProcMcu1 = new DataProcMcu(mContext);

        // From here on, bytes read by the port's receive thread are delivered to this processor.
        mPortMcu1.setDataReceiver(mDataProcMcu1);

    }

    /**
     * Maps the single physical UART to a display name; getSerialPort chooses the shared port by
     * that name.
     */
    public enum PORT_MCU{
        MCU1("/dev/ttyS4","MCU1");
        private String path;//路径
        private String name;//名字
        PORT_MCU(String path,String name){
            this.name = name;
            this.path = path;
        }
        /**
         * For MCU1 this gives "MCU1[/dev/ttyS4]", the form used in the open and close logs.
         */
        public String toString(){
            return name + "["+path+"]";
        }

        public String getName(){
            return name;
        }

        public String getPath(){
            return path;
        }

        /**
         * Any name other than "MCU1" yields null, so adding a constant also needs a case here.
         */
        public SerialPort getSerialPort(){
            switch (name){
                case "MCU1":
                    return mPortMcu1;
                default:
                    return null;
            }
        }
    }
    /**
     * Each constant pairs a numeric flag and an app-side port with the one shared serial port.
     * MCU1 has no app port (null).
     */
    public enum DEVICE{
        //flag AppPort
        MCU1(0,mPortMcu1,null),
        DEVICE1(1,mPortMcu1,McuSDK.APP_PORT.RS232_1),
        DEVICE2(2,mPortMcu1,McuSDK.APP_PORT.RS232_2),
        DEVICE3(3,mPortMcu1,McuSDK.APP_PORT.RS232_3),
        DEVICE4(4,mPortMcu1,McuSDK.APP_PORT.RS232_0);
        private int flag;//标志位
        private SerialPort sPort;
        private McuSDK.APP_PORT appPort;
        DEVICE(int i,SerialPort port,McuSDK.APP_PORT appPort){
            flag = i;
            sPort = port;
            this.appPort = appPort;
        }
        /**
         * Gives the flag as text, so DEVICE3 prints "3", not its name.
         */
        public String toString(){
            return String.valueOf(flag);
        }
        public SerialPort getSerialPort(){
            return sPort;
        }
        /**
         * Both branches return mDataProcMcu1, so every device reads results from the same
         * processor, which is null before init.
         */
        public DataProcMcu getSerialPortDataProc(){
            DataProcMcu ddMcu;
            if (sPort.equals(mPortMcu1))
                ddMcu = mDataProcMcu1;
            else {
                ddMcu = mDataProcMcu1;
            }
            return ddMcu;
        }
        public int getFlag(){return flag;}

        /**
         * Linear search on the flag; an unknown value such as 5 gives null.
         */
        public static DEVICE getFromValue(int value) {
            for (DEVICE dev : DEVICE.values()) {
                if (dev.getFlag() == value) {
                    return dev;
                }
            }
            return null;
        }

        /**
         * Compares by reference, so passing null matches MCU1, whose appPort is null.
         */
        public static DEVICE getFromAppPort(McuSDK.APP_PORT value) {
            for (DEVICE dev : DEVICE.values()) {
                if (dev.getAppPort() == value) {
                    return dev;
                }
            }
            return null;
        }

        public McuSDK.APP_PORT getAppPort(){ return appPort;}
    }

    /**
     * 打开执行设备的串口与速率
     * @property  device:串口项
     * @property  rate:串口速率
     * @return 是否打开成功
     */
    private boolean openSerPortRate(PORT_MCU device, McuSDK.PORT_RATE rate){
        // Stays false if the port was already open or open threw.
        boolean ret = false;

        try {
            SerialPort sPort = device.getSerialPort();
            if (sPort.isOpened()){
                Log.w(TAG,"Open "+ device.toString()+",ignore already opened!");
            }else{
                Log.d(TAG,"Open "+ device.toString()+"...");
                ret = sPort.open(device.getPath(),rate.getRate());
                Log.d(TAG,"Open "+ device.toString()+" ret="+ret+" and startReceived thread!");
                // The receive thread is started whatever open returned.
                sPort.startReceived();
            }
        } catch (IOException e) {
            // The exception is only printed, and the caller sees false.
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 关闭串口
     * @param device:串口
     */
    private void closeSerPort(PORT_MCU device){
        try {
            SerialPort sPort = device.getSerialPort();
            // Closing is skipped when the port is not open, so calling this twice is harmless; an
            // IOException is only printed.
            if (sPort.isOpened()){
                Log.d(TAG,"Close "+ device.toString()+"...");
                sPort.close();
            }else{
                Log.w(TAG,"Close "+ device.toString()+",ignore already closed!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动McuSDK服务
     * @param pContext:context context
     */
    public static void startMcuService(Context pContext){
        Intent serIntent = new Intent(pContext,McuService.class);
        // Starting the service triggers onCreate, which opens the port; onStartCommand then
        // returns START_STICKY.
        pContext.startService(serIntent);
    }

    /**
     * 当使用非标准指令，直接使用此指令发送串口数据
     * @param device:串口设备
     * @param data:串口数据
     * @return:串口数据是否成功发送
     */
    public boolean sendSerPortOrignalData(DEVICE device, byte[] data){
        boolean ret = false;
        try {
            // Writes the bytes unframed. true means only that write did not throw, not that the
            // MCU answered.
            device.getSerialPort().write(data);
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Round trip shared by every command method: fetch the processor, write the frame, wait, then
     * read the result flag. If the write throws, the processor is never consulted and false is
     * returned.
     */
    public boolean mcuSendBufAndGetResult(String cmdName, DEVICE ledType, byte[] bb) {
        boolean result = false;
        // All devices map to one processor, so commands sent at the same time from different
        // threads share its result state.
        DataProcMcu ledDataProc = ledType.getSerialPortDataProc();
        if (sendSerPortOrignalData(ledType, bb)) {
            ledDataProc.waitResult();
            result = ledDataProc.getCmdResult();
            Log.d(TAG, cmdName + " result:" + result);
        } else {
            Log.e(TAG, cmdName + " -- send data fail!");
        }
        return result;
    }

    public boolean qiyi_Send_HeartCmd(DEVICE ledType){
        String COMMAND_NAME = "qiyi_Send_HeartCmd";
        // The frame comes from DataProtocol; this method only adds the name used in the logs.
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SystemHeartCmd(ledType));

    }

    /**
     * Waits a second time once the command has succeeded, then returns getVer whether or not the
     * command succeeded.
     */
    public String qiyi_Send_getMcuVersionCmd(DEVICE ledType){
        String COMMAND_NAME = "qiyi_Send_getMcuVersionCmd";
        DataProcMcu ledDataProc = ledType.getSerialPortDataProc();
        // 获取mcu版本号
        if (mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.getSystemVersionCmd(ledType))) {
            ledDataProc.waitResult();
        }
        Log.d(TAG, COMMAND_NAME + " Ver:" + ledDataProc.getVer());
        return ledDataProc.getVer();
    }

    public boolean qiyi_Send_getRtcTimeCmd(DEVICE ledType){
        String COMMAND_NAME = "qiyi_Send_getRtcTimeCmd";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType,DataProtocol.getRtcTimeCmd(ledType));

    }

    /**
     * Follows the version query pattern: a second wait after success, then returns getVer.
     */
    public String qiyi_SendPowerOffCmd(DEVICE ledType){
        String COMMAND_NAME = "qiyi_SendPowerOffCmd";
        DataProcMcu ledDataProc = ledType.getSerialPortDataProc();
        if (mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SystemPowerOffCmd(ledType))) {
            ledDataProc.waitResult();
        }
        Log.d(TAG, COMMAND_NAME + " Ver:" + ledDataProc.getVer());
        return ledDataProc.getVer();
    }

    /**
     * MyReceiver passes a one-byte buf: 1 for day mode, 2 for week mode.
     */
    public boolean qiyi_SendDayAndWeekSet(DEVICE ledType,byte [] buf){
        String COMMAND_NAME = "qiyi_SendDayAndWeekSet";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SystemDayAndWeekSet(ledType,buf));

    }

    public boolean qiyi_SendInitRtcTimeAndData(DEVICE ledType,byte [] buf){
        // Logs appear under this string, not under the method name.
        String COMMAND_NAME = "SystemSetMcuRtcInitTime";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SystemSetMcuRtcInitTime(ledType,buf));

    }

    public boolean qiyi_SystemSetMcuPowerOnTime(DEVICE ledType,byte [] buf){
        String COMMAND_NAME = "qiyi_SystemSetMcuPowerOnTime";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SystemSetMcuPowerOnTime(ledType,buf));

    }

    public String qiyi_getBroadType() {
        return McuSDK.getProperty("ro.product.model");
    }
    /**
     * Returns the first line of the eth0 address file, or null if the file can't be read or is
     * empty.
     */
    public String qiyi_getMacAddress() {
        String macAddress = null;

        // 尝试从网络接口获取MAC地址
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/sys/class/net/eth0/address")))) {
            macAddress = br.readLine();
            Log.d("pelrerex", "Ethernet MAC Address: " + macAddress);
        } catch (IOException ex) {
            Log.e("pelrerex", "ex: "+ex);
        }
        return macAddress;
    }

    /**
     * Each update command uses the same round trip and returns only the MCU's result flag; the
     * order in which they are called is left to the caller.
     */
    public boolean sendSysUpdateCmd(DEVICE ledType) {
        String COMMAND_NAME = "sendSysUpdateCmd";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SysUpdateCMD(ledType));
    }

    public boolean sendSysUpdateFlashEraseCMD(DEVICE ledType) {
        String COMMAND_NAME = "sendSysUpdateFlashEraseCMD";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SysUpdateFlashEraseCMD(ledType));
    }

    public boolean sendSysUpdateSendData(DEVICE ledType,byte [] data) {
        String COMMAND_NAME = "sendSysUpdateSendData";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SysUpdateSendData(ledType,data));
    }

    public boolean sendSysUpdateProgramOKCMD(DEVICE ledType) {
        String COMMAND_NAME = "sendSysUpdateProgramOKCMD";
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.SysUpdateProgramOKCMD(ledType));
    }


    public boolean sendSerPortData(DEVICE ledType, byte[] data){
        String COMMAND_NAME = "SendData";
        // Unlike sendSerPortOrignalData, the payload is wrapped by packSendData with two zero
        // arguments before sending.
        return mcuSendBufAndGetResult(COMMAND_NAME, ledType, DataProtocol.packSendData(COMMAND_NAME, ledType, 0, 0, data));

    }

    /**
     * 生命周期onCreate函数
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter=new IntentFilter();
        //注册关机广播
        filter.addAction("android.intent.action.shutdown");
        //注册昼夜模式广播
        filter.addAction("android.intent.action.setdaymode");
        filter.addAction("android.intent.action.setweekmode");
        // Registered without a Handler, so onReceive runs on the main thread.
        registerReceiver(receiver, filter);

        // The port is opened only after the receiver is registered.
        init(getBaseContext());
    }

    /**
     * 生命周期onDestroy函数
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiver);
        // Closes the static port, which every DEVICE constant shares.
        closeSerPort(PORT_MCU.MCU1);

    }

    /**
     * Maps each of the three actions to an MCU command; any wait inside those commands happens on
     * the main thread.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("android.intent.action.shutdown".equals(intent.getAction())){
                qiyi_SendPowerOffCmd(DEVICE.MCU1);
            }
            if("android.intent.action.setdaymode".equals(intent.getAction())){
                byte date[] = {1};
                qiyi_SendDayAndWeekSet(DEVICE.MCU1,date);
            }
            if("android.intent.action.setweekmode".equals(intent.getAction())){
                byte date[] = {2};
                qiyi_SendDayAndWeekSet(DEVICE.MCU1,date);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Only callers in the same process can cast the binder and call getService.
     */
    public class LocalBinder extends Binder {
        public McuService getService() {
            return McuService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it recreates it, and onCreate reopens the port; on
        // restart the intent may be null.
        return START_STICKY;
    }
}

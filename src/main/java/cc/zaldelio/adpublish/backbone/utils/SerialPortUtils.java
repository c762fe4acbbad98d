/*
 * Opens a fixed serial device and writes raw bytes to it. openSerialPort must run first, because
 * sends made before a successful open are dropped.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.util.Log;

import com.calrorix.serialport.SerialPort;

import java.io.File;
import java.io.OutputStream;

/**
 * 主板 MCU 串口（/dev/ttyS2，9600 波特）。
 */
public class SerialPortUtils {

    private SerialPort serialPort;
    private OutputStream outputStream;

    /**
     * A port that cannot be opened is logged and leaves sendSerialPort without effect.
     */
    public void openSerialPort() {
        try {
            serialPort = new SerialPort(new File("/dev/ttyS2"), 9600, 0);
            outputStream = serialPort.getOutputStream();
        } catch (Exception e) {
            Log.e("SerialPortUtils", "openSerialPort---" + e);
        }
    }

    public void sendSerialPort(byte[] data) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(data);
            // Flushing after each write pushes the bytes out at once. A failed write or flush is
            // logged and the data is lost, not retried.
            outputStream.flush();
        } catch (Exception e) {
            Log.e("SerialPortUtils", "sendSerialPort---" + e);
        }
    }
}

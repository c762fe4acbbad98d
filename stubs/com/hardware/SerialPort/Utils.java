package com.hardware.SerialPort;

/**
 * Stands in for the serial port library's byte helpers (com.hardware.SerialPort.Utils).
 */
public class Utils {
    /** "AA 55 09" for {0xAA, 0x55, 0x09}. */
    public static String byteBufferToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            sb.append(i > 0 ? " " : "").append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The byte read unsigned: 0xFF gives 255. */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** The byte read unsigned, as decimal text: 0xFF gives "255". */
    public static String intToDec(byte b) {
        return String.valueOf(b & 0xFF);
    }

    /** length bytes of src from start. */
    public static byte[] getBytes(byte[] src, int start, int length) {
        byte[] ret = new byte[length];
        System.arraycopy(src, start, ret, 0, length);
        return ret;
    }

    /** length bytes of src from start. */
    public static byte[] getBytes(Byte[] src, int start, int length) {
        byte[] ret = new byte[length];
        for (int i = 0; i < length; i++) {
            ret[i] = src[start + i];
        }
        return ret;
    }

    /** Copies length bytes of src into dst from pos on. */
    public static void putBytes(byte[] dst, int pos, byte[] src, int length) {
        System.arraycopy(src, 0, dst, pos, length);
    }
}

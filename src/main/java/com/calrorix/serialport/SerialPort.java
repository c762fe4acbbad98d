/*
 * Opens a serial device node through the native serial_port library and exposes it as input and
 * output streams built on one file descriptor. When the process cannot read or write the node, the
 * constructor first runs chmod 666 on it through su, and throws SecurityException if access is
 * still missing. close() is native and reads mFd. longToByteArray builds a fixed 9-byte frame.
 */
package com.calrorix.serialport;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
	
	private static final String TAG = "SerialPort";
	/*
	 * Do not remove or rename the field mFd: it is used by native method close();
	 */
	private FileDescriptor mFd;
	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;

	public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {

		/* Check access permission */
		if (!device.canRead() || !device.canWrite()) {
			Log.e(TAG, "SerialPort not read or write!");
			Process su = null;
			try {

				/* Missing read/write permission, try to grant it via su */
				su = Runtime.getRuntime().exec("/system/xbin/su");
				String cmd = "chmod 666 " + device.getAbsolutePath() + "\n"
						+ "exit\n";
				su.getOutputStream().write(cmd.getBytes());
				/* Missing read/write permission,exit SerialPort */
				if ((su.waitFor() != 0) || !device.canRead()
						|| !device.canWrite()) {
					throw new SecurityException();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in the su step, including the SecurityException thrown just above,
				// ends here and is rethrown as a new SecurityException without the cause.
				throw new SecurityException();
			} finally {
				if (su != null) {
					su.destroy();
				}
			}

		}
		Log.i(TAG, "SerialPort can read or write!" + device.getAbsolutePath().toString());
		mFd = open(device.getAbsolutePath().toString(), baudrate, flags);
		if (mFd == null) {
			Log.e(TAG, "SerialPort native open return null!");
			throw new IOException();
		}
		// Both streams wrap the same descriptor, so reads and writes go to the one opened device.
		mFileInputStream = new FileInputStream(mFd);
		mFileOutputStream = new FileOutputStream(mFd);
	}

	// Getters
	public InputStream getInputStream() {
		return mFileInputStream;
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}

	/*
	 * JNI
	 */
	private native static FileDescriptor open(String path, int baudrate,
											  int flags);

	public native void close();

	/**
	 * Bytes 0 to 3 and byte 8 are fixed. Byte 4 is the low byte of i, and bytes 5 to 7 hold the
	 * low 24 bits of data, high byte first. For i = 2 and data = 0x123456, bytes 4 to 7 are 02 12
	 * 34 56, and bits above 24 are dropped.
	 */
	public static byte[] longToByteArray(int i, long data) {
		byte[] result=new byte[9];
		result[0] = 0x0;
		result[1] = (byte)0xAA;
		result[2] = (byte)0xFF;
		result[3] = (byte)0x55;
		result[4] = (byte)i;
		result[5] = (byte)((data >> 16) & 0xFF);
		result[6] = (byte)((data >> 8) & 0xFF);
		result[7] = (byte)((data >> 0) & 0xFF);
		result[8] = (byte)0x55;
		return result;
	}

	static {
		System.loadLibrary("serial_port");
	}
}

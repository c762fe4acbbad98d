/*
 * Streams a file to a Sender callback in fixed-size frames. The constructor opens the file and
 * gets its frame count from FileUtil. Each sendNextFrame reads the next chunk into one reused
 * buffer and passes it on; resendCurFrame repeats that chunk without reading; close resets the
 * counters and releases the stream.
 */
package com.elvoro.sdk.internal;

import android.util.Log;

import com.hardware.SerialPort.Utils;
import com.pelrerex.update.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;

public class FileSender {
	private static final String TAG = "SDK_FileSender";
	private String path = "";
	private int frame_size = 128;
	private Sender mSender = null;
	private long frame_count = 0;
	private long cur_send_frame = 0;
	
	private int cur_read_len = 0;
	private byte[] buffer;
	
	private FileUtil fileUtil = null;
	private FileInputStream fis_mcu = null;
	
	//回调函数.
	public interface Sender {
		boolean doSend(byte[] data, int len);
	}
	
	public FileSender(String _path,  int _framesize, Sender _sender) {
		frame_size = _framesize;
		path = _path;
		mSender = _sender;
		buffer = new byte[frame_size];		
		fileUtil = FileUtil.getInstance();
		frame_count = fileUtil.getFileCountSize(path, frame_size);
		if (fis_mcu == null) {
			fis_mcu = fileUtil.getFileInputStream(path);
		}
		Log.i(TAG, "FileSender path=" + path + " frame:" + frame_size);
	}
	public long getFrameCount() {
		return frame_count;
	}
	public long getCurSendFrame() {
		return cur_send_frame;
	}
	public boolean isSendFinished() {
		return cur_send_frame == frame_count;
	}
	public boolean sendNextFrame() {
		try {
			// The last chunk may be shorter than frame_size, so only cur_read_len bytes are handed
			// on; at end of file read returns -1 and the method returns false.
			cur_read_len = fis_mcu.read(buffer, 0, frame_size);
			Log.i(TAG, "sendNextFrame :" + cur_send_frame + "/" + frame_count
					+ " read_len:" + cur_read_len + " buffer ="
					+ Utils.byteBufferToHexString(buffer));

			if (cur_read_len > 0) {
				cur_send_frame++;

				if (mSender != null)
					mSender.doSend(buffer, cur_read_len);

				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean resendCurFrame() {
		Log.i(TAG, "resendCurFrame :" + cur_send_frame + "/" + frame_count
				+ " read_len:" + cur_read_len + " buffer ="
				+ Utils.byteBufferToHexString(buffer));
		
		if (cur_read_len > 0) {
			if (mSender != null)
				mSender.doSend(buffer, cur_read_len);
			return true;
		}else {
			return false;
		}		
	}
	
	public double getSendPercent() {
		if (frame_count <= 0) {
			return 100;
		}
		
		// For 3 of 8 frames this gives 37.5; with no frames it reports 100.
		return cur_send_frame / (double)frame_count * 100;
	}
	public void close() {
		// After close, isSendFinished reports true because both counters are 0.
		frame_count = 0;
		cur_send_frame = 0;
		cur_read_len = 0;
		if (fis_mcu != null) {
			try {
				fis_mcu.close();
				fis_mcu = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
}

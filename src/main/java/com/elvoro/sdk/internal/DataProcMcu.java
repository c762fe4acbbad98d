/*
 * Parses MCU replies from a serial byte queue and keeps the results for a caller that waits on
 * them. findCmdAndProc finds one frame per call, verifies its XOR check through DataProtocol,
 * decodes it and passes it to doCmdRec. doCmdRec records an acknowledgement, a version string or
 * an RTC time string, then wakes whoever is blocked in waitResult. A caller sends a command, calls
 * waitResult, then reads getCmdResult, getVer or getTime; mLock's wait and notify link the parsing
 * side to the waiting side.
 */
package com.elvoro.sdk.internal;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hardware.SerialPort.DataProcBase;
import com.hardware.SerialPort.Utils;

import java.util.ArrayDeque;

public class DataProcMcu extends DataProcBase {
	private static final String TAG = "SDK_DataProcMcu_recevie";
	
	private Context mContext = null;
	private Object mLock = new Object();
	private boolean mCmdAckRst = false;
	private String mVer = "";
	private String mTime = "";
	private DataProtocol.IO_STATUS mIoRst = DataProtocol.IO_STATUS.IO_UNKNOW;
    private double mSysVol = 0;
    
    
	private static Instrumentation mInstrumentation = null;
	 
    public DataProcMcu(Context context) {
    	mContext = context;
    	mInstrumentation = new Instrumentation();
    }
    //等待结果返回
    public void waitResult() {
    	synchronized(mLock) {
    		try {
				// Returns after a notifyResult or after 800 ms, whichever comes first; nothing
				// tells the caller which, so it must judge from the stored results.
				mLock.wait(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    }
    //通知结果已经返回
    public void notifyResult() {
    	synchronized(mLock) {
    		mLock.notify();
    	}
    }
    
	private void sendBroadcast(String str) {
		Log.d(TAG, "SendBC:" + str);
		Intent intent = new Intent(str);
		mContext.sendBroadcast(intent);
	}
	
	private void sendKeyBroadcast(byte keyevent) {
		Utils.byteToInt(keyevent);
	}
	private void sendVolBroadcast(String str, double vol) {
		Log.d(TAG, "SendBC:" + str);
		Intent intent = new Intent(str);
		intent.putExtra("vol", vol);
		mContext.sendBroadcast(intent);
	}
	private void sendVerBroadcast(String str, String Ver) {
		Log.d(TAG, "SendBC:" + str);
		Intent intent = new Intent(str);
		intent.putExtra("vol", Ver);
		mContext.sendBroadcast(intent);
	}
	
	private void resetResults() {
		mCmdAckRst = false;
		mIoRst = DataProtocol.IO_STATUS.IO_UNKNOW;
	}
	/**
	 * Reads and clears the acknowledgement flag, so each 0xFF acknowledgement is reported true
	 * once and a later read without a new ack gives false.
	 */
	public boolean getCmdResult() {
		boolean rst = mCmdAckRst;
		mCmdAckRst = false;
		return rst;
	}
	public String getVer() {
		return mVer;
	}
	public String getTime() {
		return mTime;
	}
	public DataProtocol.IO_STATUS getIoStatus() {
		return mIoRst;
	}
	public double getCmdVol() {
		return mSysVol;
	}
	private void doCmdRec(DataProtocol.RecDataCls rec) {
		// A 9-byte frame whose only data byte is 0xFF or 0xF3 is an acknowledgement, except for
		// group 0x04 command 0x03: 0xFF sets the result true and 0xF3 sets it false.
		if ((rec.length == DataProtocol.MIN_CMD_LEN) && (rec.data.length == 1) &&
			(rec.data[0] == (byte)0xF3 || rec.data[0] == (byte)0xFF) &&
			!(rec.groupId == 0x04 && rec.subId == 0x03)){
			if (rec.data[0] == (byte)0xFF) {
				mCmdAckRst = true;
			}
			else {
				mCmdAckRst = false;
			}
			notifyResult();
			return;
		}
		
		// A one-byte 0xFF or 0xF3 reply to group 0x04 command 0x03 also lands here, and since no
		// group 0x04 case exists it is dropped without waking a waiter.
		switch (rec.groupId) {
			case 0x01: //System cmd
				switch (rec.subId) {
					case 0x02:
						// Version reply: data bytes 0–3 are the software string, 4–7 the hardware
						// string and the rest the date; 12 data bytes give a 4-character date,
						// exactly 8 give an empty one.
						if (rec.data.length < 8) {
							break;
						}
						mVer = "SW:";
						mVer += new String(rec.data, 0, 4);
						mVer += " HW:";
						mVer += new String(rec.data, 4, 4);
						mVer += " Date:";
						mVer += new String(rec.data, 8, (rec.data.length-8));
						Log.d(TAG, "Get ver:" + mVer);
						notifyResult();
						sendVerBroadcast("com.elvoro.intent.mcuversion", mVer);
					break;
					
					case 0x07:
						if (rec.data.length < 7) {
							break;
						}
						mTime = new String(rec.data, 0, 7);
						Log.d(TAG, "Get mTime:" + mTime);
						notifyResult();
						sendVerBroadcast("com.elvoro.intent.rtctime", mTime);
					break;
					case 0x0D:
						if (rec.data.length < 2) {
							break;
						}
						byte sysEvt = rec.data[0];
						Utils.intToDec(rec.data[1]);
					break;
				}		
			break;
			
			case 0x02:
			break;
			
		}
	}

	@Override
	public boolean findCmdAndProc(ArrayDeque<Byte> mQueue) {
		Byte[] bufs = mQueue.toArray(new Byte[0]);
		if (bufs == null)
			return false;
		
		int buflen;
		buflen = bufs.length;
		Byte temp = 0;
		int start = 0;
		if (buflen < DataProtocol.MIN_CMD_LEN) {
			return false;
		}
		// Looks for 0x55 then 0xAA, the MCU-to-Android header order, and handles only the first
		// match; the byte after the header is the frame's total length including header and check.
		for (int i = 0;i < (buflen - 1); i++) {
			if (bufs[i] == DataProtocol.MCU_HEAD && bufs[i+1] == DataProtocol.AND_HEAD) {
				
				if ((i + 2) >= buflen) {
					pollQueue(i);
					return false;
				}
				temp = bufs[i+2];
				// A length under 9 cannot hold a frame, and a length byte of 0x80 or more is a
				// negative Byte and lands here too; both drop through the length byte and return
				// true so the caller scans again.
				if (temp < DataProtocol.MIN_CMD_LEN) {
					pollQueue(i + 2);
					return true;
				}
				
				// Frame not fully received: with 12 buffered bytes, a header at index 5 and length
				// 9, only 7 bytes remain, so pollQueue(i) trims to the header and the method waits
				// for more data.
				if ((buflen - i) < temp) {
					pollQueue(i);
					return false;
				}
				pollQueue(i);
				start = i;
				byte[] rec = Utils.getBytes(bufs, start, temp);
				Log.i(TAG, "find cmd:" + Utils.byteBufferToHexString(rec));
				pollQueue((int)temp);
				if (DataProtocol.isCheckRight(rec)) {
					DataProtocol.RecDataCls recCls = DataProtocol.createRecDataClsFromByte(rec);
					if (recCls != null) {
						Log.i(TAG, "RecDataCls:" + recCls.toString());
						doCmdRec(recCls);
					}
				}
				else {
					Log.e(TAG, "Data crc error!");
				}
				// Returns true even after a check failure, because the bad frame has already been
				// taken off the queue.
				return true;
			}
		}
		// No header pair was found, so every buffered byte is discarded except a trailing first header byte.
		if (bufs[buflen - 1] == DataProtocol.MCU_HEAD) {
			pollQueue(buflen - 1);
			return false;
		}
		mQueue.clear();
		return false;
	}
}

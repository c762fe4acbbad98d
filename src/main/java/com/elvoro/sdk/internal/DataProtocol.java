/*
 * Builds and decodes the framed byte protocol used with the MCU. A frame is two header bytes, a
 * total-length byte, a device flag, group and sub command IDs, a rolling send ID, the payload and
 * a trailing XOR check byte, so the payload is the frame length minus 8. Outgoing frames start
 * 0xAA 0x55 and the MCU's replies start 0x55 0xAA. Every named command builder ends in
 * packSendData.
 */
package com.elvoro.sdk.internal;

import android.util.Log;

import com.hardware.SerialPort.Utils;

public class DataProtocol {
	private static final String TAG = "SDK_DataProtocol_send";
	public static final Byte AND_HEAD = (byte)0xAA;
    public static final Byte MCU_HEAD = (byte)0x55;
    /**
     * Header, length, device, group, sub, send ID and check take 8 bytes, so 9 is a frame with a
     * one-byte payload.
     */
    public static final int MIN_CMD_LEN = 9;
    
    /**
     * Shared by every packSendData call; incremented before use, so the first frame carries 1, and
     * as a byte it wraps from 127 to -128.
     */
    private static byte mSendId = 0;
    
    public static class RecDataCls {
    	public boolean isAndroidToMcu;
    	public byte length;
    	public McuService.DEVICE device;
    	public byte groupId;
    	public byte subId;
    	public byte sendId;
    	public byte check;
    	public byte[] data;
    	
    	public String toString() {
    		String ret = isAndroidToMcu?("And->Mcu ["+device.name()+"]"):("Mcu ["+device.name()+"]->And");
    		ret += " groupId:" + groupId + 
    				" subId:" + subId + 
    				" sendId:" + sendId +
    				" Data:" + Utils.byteBufferToHexString(data);
    		return ret;
    	}
    }
    
    public static RecDataCls createRecDataClsFromByte(byte[] d) {
    	if (d.length < MIN_CMD_LEN) {
    		return null;
    	}
    	RecDataCls ret = new RecDataCls();
    	// Only the outgoing header order marks a frame as Android-to-MCU; replies starting 0x55
    	// 0xAA leave the flag false.
    	if (d[0] == AND_HEAD && d[1] == MCU_HEAD) {
    		ret.isAndroidToMcu = true;
    	}
    	ret.length = d[2];
    	
    	McuService.DEVICE dev = McuService.DEVICE.getFromValue(Utils.byteToInt(d[3]));
    	ret.device = dev;
    	ret.groupId = d[4];
    	ret.subId = d[5];
    	ret.sendId = d[6];
    	
    	ret.check = d[d.length - 1];
    	// Payload is bytes 7 through length-2, so a 9-byte frame gives a one-byte payload.
    	ret.data = Utils.getBytes(d, 7,  d.length - 1 - 7);
    	return ret;
    }
    
    public static byte getCheck(byte[] d) {
    	// Seeds with the first byte and XORs every byte but the last, which is the check slot: for
    	// {0x01, 0x02, x} the result is 0x03 whatever x is.
    	byte ret = d[0];
    	for (int i = 1; i < (d.length - 1); i++) {
    		ret = (byte) (ret ^ d[i]);
    	}
    	return ret;
    }
    
    public static boolean isCheckRight(byte[] d) {
    	if (d == null || d.length == 0) {
    		return false;
    	}
    	// A single-byte array always passes, since its check equals its only byte.
    	byte check = getCheck(d);
    	return (check == d[d.length - 1]);
    }
    
    public static byte[] packSendData(String log, McuService.DEVICE dev, byte groudId, byte subId, byte[] data) {
    	byte[] ret = new byte[8 + data.length];
    	ret[0] = AND_HEAD;
    	ret[1] = MCU_HEAD;
    	// The length field is one byte, so it holds the total length modulo 256; a 5-byte payload
    	// gives 13.
    	ret[2] = (byte) (ret.length);
    	ret[3] = (byte) (dev.getFlag());
    	ret[4] = groudId;
    	ret[5] = subId;
    	ret[6] = ++mSendId;
    	Utils.putBytes(ret, 7, data, data.length);
    	// The check is computed last, after every other byte is in place, because getCheck reads
    	// them all.
    	ret[ret.length - 1] = getCheck(ret);
    	Log.i(TAG, "PSD:" + dev.name() + " " + log + " " + Utils.byteBufferToHexString(ret));
    	return ret;
    }
    
    public static byte[] packSendData(String log, McuService.DEVICE dev, int groudId, int subId, byte[] data) {
    	return packSendData(log, dev, (byte)groudId, (byte)subId, data);
    }
    //-------------------------------------------------------------------------------------
    //packAckCRCResultCMD 从机返回应答(应答校验是否正确<0xFF:校验无误; 0xF3:校验错误>)
	public static byte[] packAckCRCResult(McuService.DEVICE dev, int cmd_class, int cmd_id, boolean isCorrect){
	    byte []test = new byte[1];
	    test[0] = (byte)0xFF;
	    if( isCorrect == false ){
	    	test[0] = (byte)0xF3;
	    }
	    
	    return packSendData("packAckCRCResult", dev, cmd_class, cmd_id, test);
	}
	//-------------------------------------------------------------------------------------
	//SystemHeartCmd 心跳包
	public static byte[] SystemHeartCmd(McuService.DEVICE dev) {
    	byte[] send = new byte[1];
    	send[0] = (byte)(0x01);
    	return packSendData("SystemHeartCmd", dev, 0x01, 0x01, send);
	}
	//-----------------------------------SystemVersionCmd-------------------------------
	//SystemVersionCmd 从机返回版本信息
	public static byte[] getSystemVersionCmd(McuService.DEVICE dev) {
    	byte[] send = new byte[1];
    	send[0] = (byte)(0x00);
		return packSendData("getSystemVersionCmd", dev, 0x01, 0x02, send);
	}

	//get Rtc Time
	public static byte[] getRtcTimeCmd(McuService.DEVICE dev) {
		byte[] send = new byte[1];
    	send[0] = (byte)(0x00);
    	return packSendData("getRtcTimeCmd", dev, 0x01, 0x07, send);
	}
	
	//-------------------------------SystemPowerOffCmd--------------------------------------------
	//SystemPowerOffCmd
	public static byte[] SystemPowerOffCmd(McuService.DEVICE dev) {
		byte []test = new byte[1];
		test[0] = (byte)0x01;
	    return packSendData("SystemPowerOffCmd", dev, 0x01, 0x03, test);
	}
	
	//-----------------------------SystemDayAndWeekSset------------------------------------------
	//SystemDayAndWeekSet
	public static byte[] SystemDayAndWeekSet(McuService.DEVICE dev, byte[] value) {
	    return packSendData("SystemDayAndWeekSet", dev, 0x01, 0x06, value);
	}
	//-----------------------------SystemSetMcuRtcInitTime------------------------------------------
	//SystemSetMcuRtcInitTime
	public static byte[] SystemSetMcuRtcInitTime(McuService.DEVICE dev, byte[] value) {
	    return packSendData("SystemSetMcuRtcInitTime", dev, 0x01, 0x04, value);
	}
	
	public static byte[] SystemSetMcuPowerOnTime(McuService.DEVICE dev, byte[] value) {
	    return packSendData("SystemSetMcuPowerOnTime", dev, 0x01, 0x05, value);
	}

	/**
	 * Group 0x04 holds the update commands: 0x01 with payload 0x01, 0x02 erase, 0x03 carrying file
	 * data, 0x04 finishing.
	 */
	public static byte[] SysUpdateCMD(McuService.DEVICE dev){
		byte[] data = new byte[1];
	    data[0] = (byte)0x01;
	    return packSendData("SysUpdateCMD", dev, 0x04, 0x01, data);
	}
	
	public static byte[] SysUpdateFlashEraseCMD(McuService.DEVICE dev){
		byte[] data = new byte[1];
	    data[0] = (byte)0x00;
	    return packSendData("SysUpdateFlashEraseCMD", dev, 0x04, 0x02, data);
	}

	public static byte[] SysUpdateSendData(McuService.DEVICE dev, byte[] buf) {
		return packSendData("SysUpdateSendData", dev, 0x04, 0x03, buf);
	}
	
	public static byte[] SysUpdateProgramOKCMD(McuService.DEVICE dev){
		byte[] data = new byte[1];
	    data[0] = (byte) 0x00;
	    return packSendData("SysUpdateProgramOKCMD", dev, 0x04, 0x04, data);
	}   
	public enum IO_STATUS {
		IO_LOW,
		IO_HIGHT,
		IO_REVERT,
		IO_UNKNOW;
	}
}

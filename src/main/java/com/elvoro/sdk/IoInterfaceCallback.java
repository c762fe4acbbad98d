/*
 * Callback contract through which the SDK hands events to client code: key codes, raw CAN and
 * serial-port payloads, input signal status, three kinds of low-voltage alarm, and main-power
 * shutdown.
 */
package com.elvoro.sdk;

public interface IoInterfaceCallback {
	public void	dealwithKeyevent(int keycode);							//广播透传按键参数
	public void	onReceiveCanData(byte[] data);							//透传CAN数据
	public void onReceiveSerPortData(int portIndex, byte[] data);		//透传串口数据
	public void onReportInputSignalStatus(int port, int status);		//输入信号状态
	public void onReceiveLowVoltageAlarm(double sysBatterryVol);		//系统低压数据
	public void onReceiveEpuLowVoltageAlarm(double epuVol);				//Epu低压数据
	public void onReceiveBatteryLowVoltageAlarm(double batteryVoltage);	//备用电池低压数据
	public void onReceiveMainPowerOff();								//收到关闭主电源
}

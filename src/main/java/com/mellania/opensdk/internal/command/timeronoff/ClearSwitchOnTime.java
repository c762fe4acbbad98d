package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * @description 设置定时开关机清除开机
 */
public class ClearSwitchOnTime implements SDKParsable {
}

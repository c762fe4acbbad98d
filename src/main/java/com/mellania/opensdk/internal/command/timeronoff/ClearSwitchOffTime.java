package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * @description 设置定时开关机清除关机
 */
public class ClearSwitchOffTime implements SDKParsable {
}

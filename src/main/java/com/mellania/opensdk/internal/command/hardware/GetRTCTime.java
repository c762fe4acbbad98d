package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 读取RTC时间，无参数
 */
public class GetRTCTime implements SDKParsable {
}

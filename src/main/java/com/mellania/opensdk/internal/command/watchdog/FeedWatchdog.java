package com.mellania.opensdk.internal.command.watchdog;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 向看门狗输入脉冲激活看门狗
 */
public class FeedWatchdog implements SDKParsable {
}

package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取HDMI分辨率，无参数
 */
public class GetHdmiResolution implements SDKParsable {
}

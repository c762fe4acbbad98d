package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取喇叭参数，无参数
 */
public class GetSpeakerParameters implements SDKParsable {
}

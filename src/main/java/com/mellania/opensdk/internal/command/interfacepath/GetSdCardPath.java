package com.mellania.opensdk.internal.command.interfacepath;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取SD卡路径，无参数
 */
public class GetSdCardPath implements SDKParsable {
}

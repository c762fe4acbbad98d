/*
 * ParseUtil.decodeResultType matches these names exactly, so renaming one breaks decoding.
 */
package com.mellania.opensdk.model;

/**
 * 命令结果类型，以name()放在应答Bundle的"result"中
 */
public enum SDKResultType {
    SUCCESS,
    SERVICE_NOT_CONNECTED
}

package com.mstar.android.tvapi.common.vo;

/**
 * Stands in for the MStar TV API's screen mute types (com.mstar.android.tvapi.common.vo); only the
 * black screen is used.
 */
public enum EnumScreenMuteType {
    E_BLACK
}

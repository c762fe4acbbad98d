package com.mstar.android.tvapi.common.vo;

/**
 * Stands in for the MStar TV API's scaler windows (com.mstar.android.tvapi.common.vo); only the
 * main window is used.
 */
public enum EnumScalerWindow {
    E_MAIN_WINDOW
}

package com.mstar.android.tvapi.common.exception;

/**
 * Stands in for the MStar TV API's error (com.mstar.android.tvapi.common.exception
 * .TvCommonException), caught by Hdmi358ComponentView.
 */
public class TvCommonException extends Exception {
}

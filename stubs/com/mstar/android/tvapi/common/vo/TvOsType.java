package com.mstar.android.tvapi.common.vo;

/**
 * Stands in for the MStar TV API's type holder (com.mstar.android.tvapi.common.vo.TvOsType): its
 * input sources, of which the app names none.
 */
public class TvOsType {
    public enum EnumInputSource {
    }
}

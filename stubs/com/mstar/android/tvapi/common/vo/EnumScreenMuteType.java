package com.mstar.android.tvapi.common.vo;
public class EnumScreenMuteType {}

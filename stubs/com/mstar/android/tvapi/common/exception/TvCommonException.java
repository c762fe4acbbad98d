package com.mstar.android.tvapi.common.exception;
public class TvCommonException {}

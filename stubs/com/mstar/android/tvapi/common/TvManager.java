package com.mstar.android.tvapi.common;
public class TvManager {}

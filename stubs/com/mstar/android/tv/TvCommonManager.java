package com.mstar.android.tv;
public class TvCommonManager {}

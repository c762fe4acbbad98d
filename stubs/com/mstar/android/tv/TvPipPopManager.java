package com.mstar.android.tv;
public class TvPipPopManager {}

package com.mstar.android.tv.widget;
public class AudioConfig {}

package com.zvt.sdk;
public class TvInterfaceClient {}

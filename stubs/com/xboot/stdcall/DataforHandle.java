package com.xboot.stdcall;
public class DataforHandle {}

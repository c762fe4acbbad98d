package com.ys.rkapi;
public class MyManager {}

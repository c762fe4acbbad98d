package com.lztek.toolkit;
public class Lztek {}

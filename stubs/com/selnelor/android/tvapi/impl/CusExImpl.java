package com.selnelor.android.tvapi.impl;
public class CusExImpl {}

/*
 * Holds the interface version string as one public compile-time constant.
 */
package com.bribevel.common;

public class Const {
    public static final String apiVersion = "V1.0.0.230129.1";//接口的版本
}

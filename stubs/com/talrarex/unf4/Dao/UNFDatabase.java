package com.talrarex.unf4.Dao;

import standin.DeviceLog;

/**
 * Stands in for the MW3 middleware's config database (com.talrarex.unf4.Dao.UNFDatabase), used by
 * com.talrarex.sdk4's helpers on MW3 boards: a standin.DeviceLog proxy (every call recorded, a
 * setter keeps its value and the getter returns it, anything else gets the plain default).
 */
public interface UNFDatabase {
    UNFDatabase INSTANCE = DeviceLog.proxy(UNFDatabase.class, null);

    static UNFDatabase getInstance() {
        return INSTANCE;
    }

    boolean UNFGetBooleanDataFromProvider(String key, boolean defaultValue);
    boolean UNFGetBooleanSystemProperties(String key, boolean defaultValue);
    float UNFGetFloatDataFromProvider(String key, float defaultValue);
    int UNFGetIntDataFromProvider(String key, int defaultValue);
    int UNFGetIntSystemProperties(String key, int defaultValue);
    long UNFGetLongSystemProperties(String key, long defaultValue);
    String UNFGetStringDataFromProvider(String key);
    String UNFGetStringSystemProperties(String key);
    String UNFGetStringSystemProperties(String key, String defaultValue);
    boolean UNFSetBooleanDataFromProvider(String key, boolean value);
    boolean UNFSetFloatDataFromProvider(String key, float value);
    boolean UNFSetIntDataFromProvider(String key, int value);
    boolean UNFSetStringDataFromProvider(String key, String value);
    boolean UNFSetStringSystemProperties(String key, String value);
}

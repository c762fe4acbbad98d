package com.talrarex.middleware.sdkprovider.contentprovider;

/**
 * Keys of the board's boolean config values; DatabaseHelper sends a key by its name(). No key of
 * this kind is used by the app.
 */
public enum EnumBooleanProvider {
}

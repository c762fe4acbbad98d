package com.talrarex.sdk4.database;

/**
 * Told by DatabaseHelper when a config value of the board changes; provider is the key's name.
 */
public interface ConfigDataChangeListener {
    void onBooleanChange(String provider, boolean value);

    void onFloatChange(String provider, float value);

    void onIntChange(String provider, int value);

    void onStringChange(String provider, String value);
}

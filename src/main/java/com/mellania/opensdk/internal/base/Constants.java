/*
 * Shared string constants: a service name and keys for result, JSON and class entries.
 */
package com.mellania.opensdk.internal.base;

public class Constants {
    public static final String SDK_SERVICE = "opensdk";
    public static final String KEY_RESULT = "result";

    public static final String KEY_JSON = "json";
    public static final String KEY_CLASS = "class";

    /**
     * The private constructor stops anyone from creating an instance, so only the static constants
     * are used.
     */
    private Constants() {
    }
}

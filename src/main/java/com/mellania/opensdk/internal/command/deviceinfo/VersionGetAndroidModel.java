/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.mellania.opensdk.internal.command.deviceinfo;

import com.mellania.opensdk.model.SDKParsable;

public class VersionGetAndroidModel implements SDKParsable {
}

/*
 * A command type with no fields, so an instance carries meaning only through its class.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SetDeviceReboot implements SDKParsable {
}

/*
 * A command type with no fields, so an instance carries meaning only through its class.
 */
package com.mellania.opensdk.internal.command.power;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaReboot implements SDKParsable {
}

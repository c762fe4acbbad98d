/*
 * Carries two speaker parameters, set only through the constructor in that order, which Gson sends
 * under the field names speakerParam1 and speakerParam2.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 喇叭参数1、参数2
 */
public class SetSpeakerParameters implements SDKParsable {
    private int speakerParam1;
    private int speakerParam2;

    public SetSpeakerParameters(int speakerParam1, int speakerParam2) {
        this.speakerParam1 = speakerParam1;
        this.speakerParam2 = speakerParam2;
    }
}

/*
 * Describes a GPIO pin by group and pin number, plus a level field; the two-argument constructor
 * fills only group and pin.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class GpioPinInput implements SDKParsable {
    private int gpioGroup;
    private int gpioNum;
    private int level;

    public GpioPinInput() {
    }

    public GpioPinInput(int gpioGroup, int gpioNum) {
        this.gpioGroup = gpioGroup;
        this.gpioNum = gpioNum;
    }

    public int getGpioGroup() {
        return gpioGroup;
    }

    public void setGpioGroup(int gpioGroup) {
        this.gpioGroup = gpioGroup;
    }

    public int getGpioNum() {
        return gpioNum;
    }

    public void setGpioNum(int gpioNum) {
        this.gpioNum = gpioNum;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Level is the one field the two-argument constructor leaves at zero, so it changes only
     * through this setter.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}

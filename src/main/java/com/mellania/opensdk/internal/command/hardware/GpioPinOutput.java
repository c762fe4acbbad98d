/*
 * Describes a GPIO pin by group, pin number and level, all of which the three-argument constructor
 * fills; it has the same fields and accessors as GpioPinInput but sets level up front.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class GpioPinOutput implements SDKParsable {
    private int gpioGroup;
    private int gpioNum;
    private int level;

    public GpioPinOutput() {
    }

    /**
     * Any int is accepted for group, pin and level, since no checks are made here.
     */
    public GpioPinOutput(int gpioGroup, int gpioNum, int level) {
        this.gpioGroup = gpioGroup;
        this.gpioNum = gpioNum;
        this.level = level;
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

    public void setLevel(int level) {
        this.level = level;
    }
}

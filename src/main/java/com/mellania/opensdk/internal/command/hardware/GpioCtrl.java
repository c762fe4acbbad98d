/*
 * Mutable GPIO request bundling an fd, a command code, a group, a pin number and a level; each
 * field has a getter and a setter, so an instance can be built empty and filled step by step.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class GpioCtrl implements SDKParsable {
    private int fd;
    private int cmd;
    private int gpioGroup;
    private int gpioNum;
    /**
     * Level is a plain int, and nothing in this class limits it to particular values.
     */
    private int level;

    public GpioCtrl() {
    }

    /**
     * The constructor stores all five values as given, with no range checks on any of them.
     */
    public GpioCtrl(int fd, int cmd, int gpioGroup, int gpioNum, int level) {
        this.fd = fd;
        this.cmd = cmd;
        this.gpioGroup = gpioGroup;
        this.gpioNum = gpioNum;
        this.level = level;
    }

    public int getFd() {
        return fd;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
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

/*
 * A command object pairing a private String path with a private boolean auto. Both can be set
 * together through the two-argument constructor or one at a time through setters. With the no-arg
 * constructor they start as null and false.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SilentInstallApk implements SDKParsable {
    private String path;
    private boolean auto;

    public SilentInstallApk() {
    }

    /**
     * Stores both arguments as given, with no null or empty check on path.
     */
    public SilentInstallApk(String path, boolean auto) {
        this.path = path;
        this.auto = auto;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * Uses the get prefix rather than is for this boolean, so tools that expect isAuto will not
     * find it.
     */
    public boolean getAuto() {
        return this.auto;
    }
}

/*
 * Plain value holder for one channel's attributes: four int codes and five boolean flags, each
 * with a getter and setter and no checks or derived state. The accessors keep the lower-case type
 * prefix, as in getiVolComp and isbAft, so code that looks for getIVolComp will not find them.
 */
package com.selnelor.android.tvapi.vo;

/**
 * Attributes of a channel: volume compensation, audio and colour system, and its flags.
 */
public class TvChannelAttr {
    private int iVolComp;
    private int iAudioSys;
    private int iColorSys;
    /**
     * Set separately from iColorSys, and nothing here keeps the two in step, so changing one
     * leaves the other as it was.
     */
    private int iColorSysOriginal;
    /**
     * Each boolean starts false and each int starts at 0 until a setter runs.
     */
    private boolean bAft;
    private boolean bSkip;
    private boolean bHide;
    private boolean bLock;
    private boolean bFavorite;

    public int getiVolComp() {
        return iVolComp;
    }

    public void setiVolComp(int iVolComp) {
        this.iVolComp = iVolComp;
    }

    public int getiAudioSys() {
        return iAudioSys;
    }

    public void setiAudioSys(int iAudioSys) {
        this.iAudioSys = iAudioSys;
    }

    public int getiColorSys() {
        return iColorSys;
    }

    public void setiColorSys(int iColorSys) {
        this.iColorSys = iColorSys;
    }

    public int getiColorSysOriginal() {
        return iColorSysOriginal;
    }

    public void setiColorSysOriginal(int iColorSysOriginal) {
        this.iColorSysOriginal = iColorSysOriginal;
    }

    public boolean isbAft() {
        return bAft;
    }

    public void setbAft(boolean bAft) {
        this.bAft = bAft;
    }

    public boolean isbSkip() {
        return bSkip;
    }

    public void setbSkip(boolean bSkip) {
        this.bSkip = bSkip;
    }

    public boolean isbHide() {
        return bHide;
    }

    public void setbHide(boolean bHide) {
        this.bHide = bHide;
    }

    public boolean isbLock() {
        return bLock;
    }

    public void setbLock(boolean bLock) {
        this.bLock = bLock;
    }

    public boolean isbFavorite() {
        return bFavorite;
    }

    public void setbFavorite(boolean bFavorite) {
        this.bFavorite = bFavorite;
    }
}

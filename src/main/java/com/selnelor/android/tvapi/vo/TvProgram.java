/*
 * Value holder for one scanned program: id, frequency, frequency offset, name and a nested
 * TvChannelAttr, with plain accessors and no checks.
 */
package com.selnelor.android.tvapi.vo;

/**
 * A channel found by the scan: id, frequency and its offset, attributes and name.
 */
public class TvProgram {
    private int iId;
    private int lFreq;
    private int lFreqOffset;
    /**
     * The getter returns this same reference rather than a copy, so changes made through it alter
     * this program's attributes; it is null until set.
     */
    private TvChannelAttr stChannelAttr;
    private String strName;

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public int getlFreq() {
        return lFreq;
    }

    public void setlFreq(int lFreq) {
        this.lFreq = lFreq;
    }

    public int getlFreqOffset() {
        return lFreqOffset;
    }

    public void setlFreqOffset(int lFreqOffset) {
        this.lFreqOffset = lFreqOffset;
    }

    public TvChannelAttr getStChannelAttr() {
        return stChannelAttr;
    }

    public void setStChannelAttr(TvChannelAttr stChannelAttr) {
        this.stChannelAttr = stChannelAttr;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }
}

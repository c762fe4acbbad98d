package com.selnelor.android.tvapi.vo;

/**
 * Progress of a channel scan: the frequency being scanned, its band and the programs found.
 */
public class ChannelScanInfo {
    private int currFreq;
    private int enBand;
    private int programCount;

    public int getCurrFreq() {
        return currFreq;
    }

    public void setCurrFreq(int currFreq) {
        this.currFreq = currFreq;
    }

    public int getEnBand() {
        return enBand;
    }

    public void setEnBand(int enBand) {
        this.enBand = enBand;
    }

    public int getProgramCount() {
        return programCount;
    }

    public void setProgramCount(int programCount) {
        this.programCount = programCount;
    }
}

/*
 * Plain holder for a real-time-clock reading split into seconds, minutes, hour, day of month,
 * month, year and weekday. Each field is an int that is set and read through its own getter and
 * setter, with no range checks.
 */
package com.selnelor.android.tvapi.vo;

public class RtcDateTime {
    /**
     * Fields read as zero until they are set.
     */
    private int SEC;
    private int MIN;
    private int HOUR;
    private int MDAY;
    private int MON;
    private int YEAR;
    private int WDAY;

    public int getSec() {
        return SEC;
    }

    public void setSec(int sEC) {
        SEC = sEC;
    }

    public int getMin() {
        return MIN;
    }

    public void setMin(int mIN) {
        MIN = mIN;
    }

    public int getHour() {
        return HOUR;
    }

    public void setHour(int hOUR) {
        HOUR = hOUR;
    }

    public int getMday() {
        return MDAY;
    }

    public void setMday(int mDAY) {
        MDAY = mDAY;
    }

    public int getWday() {
        return WDAY;
    }

    public void setWday(int wDAY) {
        WDAY = wDAY;
    }

    public int getMon() {
        return MON;
    }

    public void setMon(int mON) {
        MON = mON;
    }

    public int getYear() {
        return YEAR;
    }

    public void setYear(int yEAR) {
        YEAR = yEAR;
    }

    /**
     * Prints every field under its upper-case name, for logging.
     */
    @Override
    public String toString() {
        return "RtcDateTime [SEC=" + SEC + ", MIN=" + MIN + ", HOUR=" + HOUR
                + ", MDAY=" + MDAY + ", MON=" + MON + ", YEAR=" + YEAR
                + ", WDAY=" + WDAY + "]";
    }

}

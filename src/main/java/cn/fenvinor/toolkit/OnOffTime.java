package cn.fenvinor.toolkit;

/**
 * One power span of a day: on and off as "HH:mm". The values are seconds after midnight.
 */
public class OnOffTime {
    private String on;
    private String off;

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getOff() {
        return off;
    }

    public void setOff(String off) {
        this.off = off;
    }

    public int getOnValue() {
        return OnOffTimeHelper.HHmmToInt(on);
    }

    public int getOffValue() {
        return OnOffTimeHelper.HHmmToInt(off);
    }
}

/*
 * Holds one scheduled event as five ints: event code, hour, minute, attribute and day. All are
 * given at construction and can be changed through setters, and no value is checked or converted.
 */
package com.selnelor.android.tvapi.vo;

public class ScheduleContent {
    private int Event;

    private int Hour;

    private int Min;

    private int Attribute;
    private int Day;

    /**
     * The argument order is event, hour, minute, attribute, day; because all five are ints,
     * swapping two of them still compiles.
     */
    public ScheduleContent(int event, int hour, int min, int attr, int day) {
        this.Event = event;
        this.Hour = hour;
        this.Min = min;
        this.Attribute = attr;
        this.Day = day;
    }

    public int getEvent() {
        return Event;
    }

    public void setEvent(int event) {
        this.Event = event;
    }

    public int getHour() {
        return Hour;
    }

    public void setHour(int hour) {
        this.Hour = hour;
    }

    public int getMin() {
        return Min;
    }

    public void setMin(int min) {
        this.Min = min;
    }

    public int getAttribute() {
        return Attribute;
    }

    public void setAttribute(int attribute) {
        this.Attribute = attribute;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        this.Day = day;
    }

    /**
     * Lists all five fields, for logging.
     */
    @Override
    public String toString() {
        return "ScheduleContent [Event=" + Event + ", Hour=" + Hour + ", Min="
                + Min + ", Attribute=" + Attribute + ", Day=" + Day + "]";
    }

}

/*
 * Holds the short codes that tag each heartbeat request; most request classes in this package pass
 * one to the base constructor and name the same one in their annotation. All twenty values here
 * are distinct, so each code points to exactly one request class.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

public class MsgType {
    public static final short PUBLISHINGPROGRAM = 10;
    public static final short PUBLISHINGMESSAGE = 11;
    public static final short PUBLISHINGMATERIAL = 12;
    public static final short DELETEPROGRAM = 24;
    public static final short DELETEMESSAGE = 25;
    public static final short DELETETIMEDTASK = 26;
    public static final short CLEAR = 27;
    /**
     * Declared out of numeric order, between 27 and 32; only the value matters to the classes that
     * use it.
     */
    public static final short SCREENSHOT = 23;
    public static final short POWER = 32;
    public static final short VOLUME = 33;
    public static final short LIGHT = 34;
    public static final short DATETIME = 35;
    public static final short REBOOT = 31;
    public static final short SHUTDOWN = 30;
    public static final short SYNCHRONIZE = 40;
    public static final short MACHINEPASSWORD = 41;
    public static final short SYSTEMPARAM = 42;
    public static final short UPDATE = 50;
    public static final short ADREGISTER = 51;
    public static final short FLUSHPROGRAMORDER = 60;
}

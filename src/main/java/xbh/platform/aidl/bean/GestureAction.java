/*
 * Holds one multi-finger gesture binding and carries it across a Parcel for AIDL transport. The
 * binding is a gesture type and finger count tied to an action string, plus the fields that action
 * may use: intent parts, a key event or a command. The Parcel constructor, reached through
 * CREATOR, reads fields in exactly the order writeToParcel writes them, so a field added to one
 * must be added to the other at the same position. equals, hashCode and toString cover the same
 * seventeen fields, and equals and hashCode agree on them.
 */
package xbh.platform.aidl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *    This bean class is used during data transmission 传输数据用
 */
public class GestureAction implements Parcelable {
    //------------------------ Gesture type手势类型-------------------------//
    public static final int GESTURE_TYPE_MULTIFINGERS_DOUBLE_TAP = 1;// 多指双击
    /**
     * The type field is meant to hold one of these codes, but nothing in this class checks it, so
     * any int is stored, compared and parcelled unchanged.
     */
    public static final int GESTURE_TYPE_MULTIFINGERS_LONG_PRESS = 2;// 多指长按
    public static final int GESTURE_TYPE_MULTIFINGERS_SWIPING = 3;   // 多指滑动
    //-------------------------action list-------------------------//
    public static final String ACTION_CHANGE_SCREEN_BLANK_STATUS = "change_screen_blank_status";// 修改息屏状态
    /**
     * Strings for the action field; equals compares action by String.equals, so matching is exact
     * and case-sensitive.
     */
    public static final String ACTION_SEND_BROADCAST = "send_broadcast";   // 发送广播
    public static final String ACTION_START_ACTIVITY = "start_activity";   // 启动activity
    public static final String ACTION_START_SERVICE = "start_service";     // 启动service
    public static final String ACTION_INPUT_KEYEVENT = "input_keyevent";   // 按键事件
    public static final String ACTION_OFFSET_SCREEN = "offset_screen";     // 偏移屏幕
    public static final String ACTION_EXECUTE_CMD = "execute_cmd";         // 执行cmd
    //---------------------------方向常量---------------------------//
    public static final String SWIPE_DIRECTION_LEFT = "SwipeLeft";        // 左滑
    /**
     * Direction strings for swipeType; like the action strings they are compared exactly, with no
     * normalising of case.
     */
    public static final String SWIPE_DIRECTION_RIGHT = "SwipeRight";      // 右滑
    public static final String SWIPE_DIRECTION_UP = "SwipeUp";            // 上滑
    public static final String SWIPE_DIRECTION_DOWN = "SwipeDown";        // 下滑

    //-------------------------attribute list-------------------------//
    public int id;                // 手势id
    /**
     * Not range-checked here; it is written and read as a plain int.
     */
    public int type;              // 手势类型
    public int triggerFingers;    // 触发手势所需的手指数
    /**
     * May be null; equals, hashCode, toString and the Parcel write and read paths all accept a
     * null here.
     */
    public String action;         // 启动动作 broadcast/activity/service/
    // 组装 intent用
    public String intentAction;   // intent方式启动方式使用的action
    /**
     * Holds the key name under which a centre x value would be stored, not the coordinate itself.
     */
    public String centerXExtra;   // 中心点x坐标的key
    public String centerYExtra;   // 中心点y坐标的key
    public String swipeType;      // 多指滑动的类型,如左滑 "SwipeLeft"
    public String broadcast;      // 要发送的广播
    public String pkgName;        // activity包名
    public String clsName;        // activity类名
    /**
     * Stored as a raw int bit set and parcelled as is; no flags are added or removed here.
     */
    public int intentFlags;       // intent的Flags
    public int keyCode;           // 按键事件的key code,如 KEYCODE_HOME / KEYCODE_BACK,value取自 KeyEvent
    public String keyName;        // 按键事件的key name
    public String cmd;            // 执行的命令
    public String desc;           // 描述
    /**
     * Defaults to true, so an object from the no-argument constructor starts disabled until
     * setDisable(false) or a Parcel read sets it.
     */
    public boolean disable = true;// 是否禁用


    /**
     * Leaves ints at 0 and strings at null, with disable still true, for callers that fill fields
     * through setters afterwards.
     */
    public GestureAction() {
    }

    /**
     * Parameters follow the same field order that writeToParcel uses, which makes the two easy to
     * check against each other.
     */
    public GestureAction(int id, int type, int triggerFingers, String action, String intentAction, String centerXExtra, String centerYExtra, String swipeType, String broadcast, String pkgName, String clsName, int intentFlags, int keyCode, String keyName, String cmd, String desc, boolean disable) {
        this.id = id;
        this.type = type;
        this.triggerFingers = triggerFingers;
        this.action = action;
        this.intentAction = intentAction;
        this.centerXExtra = centerXExtra;
        this.centerYExtra = centerYExtra;
        this.swipeType = swipeType;
        this.broadcast = broadcast;
        this.pkgName = pkgName;
        this.clsName = clsName;
        this.intentFlags = intentFlags;
        this.keyCode = keyCode;
        this.keyName = keyName;
        this.cmd = cmd;
        this.desc = desc;
        this.disable = disable;
    }

    /**
     * Reads values in the order writeToParcel wrote them. If one read is moved or skipped, every
     * later field gets the wrong bytes, for example keyCode would be read from where intentFlags
     * was written.
     */
    protected GestureAction(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        triggerFingers = in.readInt();
        action = in.readString();
        intentAction = in.readString();
        centerXExtra = in.readString();
        centerYExtra = in.readString();
        swipeType = in.readString();
        broadcast = in.readString();
        pkgName = in.readString();
        clsName = in.readString();
        intentFlags = in.readInt();
        keyCode = in.readInt();
        keyName = in.readString();
        cmd = in.readString();
        desc = in.readString();
        // Any nonzero byte gives true. writeToParcel only ever writes 1 or 0, so true becomes 1
        // and reads back as true.
        disable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: three ints, nine strings, two ints, three strings, then
        // one byte. The Parcel constructor must mirror it exactly.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(triggerFingers);
        dest.writeString(action);
        dest.writeString(intentAction);
        dest.writeString(centerXExtra);
        dest.writeString(centerYExtra);
        dest.writeString(swipeType);
        dest.writeString(broadcast);
        dest.writeString(pkgName);
        dest.writeString(clsName);
        dest.writeInt(intentFlags);
        dest.writeInt(keyCode);
        dest.writeString(keyName);
        dest.writeString(cmd);
        dest.writeString(desc);
        // A boolean goes out as a single byte, 1 for true and 0 for false, to match the readByte()
        // != 0 on the reading side.
        dest.writeByte((byte) (disable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor or other special object.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR, which rebuilds objects through
     * the protected Parcel constructor.
     */
    public static final Creator<GestureAction> CREATOR = new Creator<GestureAction>() {
        @Override
        public GestureAction createFromParcel(Parcel in) {
            return new GestureAction(in);
        }

        @Override
        public GestureAction[] newArray(int size) {
            // Returns an array whose slots are all null; callers fill it.
            return new GestureAction[size];
        }
    };

    /**
     * Accessors read and write the public fields directly, with no validation or copying.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTriggerFingers() {
        return triggerFingers;
    }

    public void setTriggerFingers(int triggerFingers) {
        this.triggerFingers = triggerFingers;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    public String getCenterXExtra() {
        return centerXExtra;
    }

    public void setCenterXExtra(String centerXExtra) {
        this.centerXExtra = centerXExtra;
    }

    public String getCenterYExtra() {
        return centerYExtra;
    }

    public void setCenterYExtra(String centerYExtra) {
        this.centerYExtra = centerYExtra;
    }

    public String getSwipeType() {
        return swipeType;
    }

    public void setSwipeType(String swipeType) {
        this.swipeType = swipeType;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    public void setIntentFlags(int intentFlags) {
        this.intentFlags = intentFlags;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to a plain GestureAction.
        if (!(o instanceof GestureAction)) return false;

        GestureAction that = (GestureAction) o;

        // The six primitive fields are compared first, with == and !=, before any String
        // comparison.
        if (getId() != that.getId()) return false;
        if (getType() != that.getType()) return false;
        if (getTriggerFingers() != that.getTriggerFingers()) return false;
        if (getIntentFlags() != that.getIntentFlags()) return false;
        if (getKeyCode() != that.getKeyCode()) return false;
        if (isDisable() != that.isDisable()) return false;
        // Null-safe pattern used for every String field: two nulls count as equal, and a null
        // against a non-null does not.
        if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null)
            return false;
        if (getIntentAction() != null ? !getIntentAction().equals(that.getIntentAction()) : that.getIntentAction() != null)
            return false;
        if (getCenterXExtra() != null ? !getCenterXExtra().equals(that.getCenterXExtra()) : that.getCenterXExtra() != null)
            return false;
        if (getCenterYExtra() != null ? !getCenterYExtra().equals(that.getCenterYExtra()) : that.getCenterYExtra() != null)
            return false;
        if (getSwipeType() != null ? !getSwipeType().equals(that.getSwipeType()) : that.getSwipeType() != null)
            return false;
        if (getBroadcast() != null ? !getBroadcast().equals(that.getBroadcast()) : that.getBroadcast() != null)
            return false;
        if (getPkgName() != null ? !getPkgName().equals(that.getPkgName()) : that.getPkgName() != null)
            return false;
        if (getClsName() != null ? !getClsName().equals(that.getClsName()) : that.getClsName() != null)
            return false;
        if (getKeyName() != null ? !getKeyName().equals(that.getKeyName()) : that.getKeyName() != null)
            return false;
        if (getCmd() != null ? !getCmd().equals(that.getCmd()) : that.getCmd() != null)
            return false;
        // desc is compared last with the same null rule, and its result is returned directly.
        return getDesc() != null ? getDesc().equals(that.getDesc()) : that.getDesc() == null;
    }

    @Override
    public int hashCode() {
        // Follows the usual 31-multiplier scheme over the same fields that equals uses. A null
        // String adds 0 and disable adds 1 or 0. For new GestureAction(), every step stays 0 until
        // the last, which gives 31*0+1 = 1. Overflow simply wraps in int arithmetic.
        int result = getId();
        result = 31 * result + getType();
        result = 31 * result + getTriggerFingers();
        result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
        result = 31 * result + (getIntentAction() != null ? getIntentAction().hashCode() : 0);
        result = 31 * result + (getCenterXExtra() != null ? getCenterXExtra().hashCode() : 0);
        result = 31 * result + (getCenterYExtra() != null ? getCenterYExtra().hashCode() : 0);
        result = 31 * result + (getSwipeType() != null ? getSwipeType().hashCode() : 0);
        result = 31 * result + (getBroadcast() != null ? getBroadcast().hashCode() : 0);
        result = 31 * result + (getPkgName() != null ? getPkgName().hashCode() : 0);
        result = 31 * result + (getClsName() != null ? getClsName().hashCode() : 0);
        // intentFlags and keyCode are mixed in at their field position, not in the grouped order
        // equals uses. Only the set of fields has to match equals, not the order.
        result = 31 * result + getIntentFlags();
        result = 31 * result + getKeyCode();
        result = 31 * result + (getKeyName() != null ? getKeyName().hashCode() : 0);
        result = 31 * result + (getCmd() != null ? getCmd().hashCode() : 0);
        result = 31 * result + (getDesc() != null ? getDesc().hashCode() : 0);
        result = 31 * result + (isDisable() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'. Ints and
        // the boolean are printed bare.
        return "GestureAction{" +
                "id=" + id +
                ", type=" + type +
                ", triggerFingers=" + triggerFingers +
                ", action='" + action + '\'' +
                ", intentAction='" + intentAction + '\'' +
                ", centerXExtra='" + centerXExtra + '\'' +
                ", centerYExtra='" + centerYExtra + '\'' +
                ", swipeType='" + swipeType + '\'' +
                ", broadcast='" + broadcast + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", clsName='" + clsName + '\'' +
                ", intentFlags=" + intentFlags +
                ", keyCode=" + keyCode +
                ", keyName='" + keyName + '\'' +
                ", cmd='" + cmd + '\'' +
                ", desc='" + desc + '\'' +
                ", disable=" + disable +
                '}';
    }
}

package xbh.platform.aidl.listener;

import android.os.IInterface;

/**
 * Stands in for the XBH platform service's AIDL listener ISystemListener, which com.talrarex.sdk4 only passes
 * on to the service (no member of it is called here).
 */
public interface ISystemListener extends IInterface {
}

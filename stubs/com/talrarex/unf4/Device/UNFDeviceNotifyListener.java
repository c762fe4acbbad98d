package com.talrarex.unf4.Device;

/**
 * Stands in for the MW3 middleware's hardware event listener (com.talrarex.unf4), implemented by
 * com.talrarex.sdk4.device.DeviceHelper.IDeviceNotifyListener.
 */
public interface UNFDeviceNotifyListener {
    void UNFOnHwControlEvent(int id, int event);
}

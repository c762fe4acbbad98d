package com.selnelor.android.tvapi.listener;

import android.os.Parcel;

/**
 * Told of a TV event: the message code, two parameters and the payload.
 */
public interface ITVListener {
    void notifyMessage(int message, int param1, int param2, Parcel obj);
}

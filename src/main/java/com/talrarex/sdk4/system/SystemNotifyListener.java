package com.talrarex.sdk4.system;

import java.util.List;

/**
 * Told by SystemHelper (MW3 boards) of key events and of the local OTA check's progress.
 */
public interface SystemNotifyListener {
    void onKeyEventCallBack(int keyCode, int action);

    void onLocalOtaCheckProgress(int progress, List<String> objList);
}

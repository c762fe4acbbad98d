package com.talrarex.unf4.System;

import java.util.List;

/**
 * Stands in for the MW3 middleware's system event listener (com.talrarex.unf4), implemented by
 * com.talrarex.sdk4.system.SystemHelper.
 */
public interface UNFSystemNotifyListener {
    void notifyMessage(int event, int extra1, int extra2, int extra3, List<String> objList);
}

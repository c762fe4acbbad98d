/*
 * Wraps a long result with a validity flag that setValid can change after construction.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

public class RespLongResult implements SDKParsable {
    private boolean isValid = false;
    private long result;

    /**
     * The constructor is private, so outside code must use the two-arg constructor and always
     * state both validity and value.
     */
    private RespLongResult() {
    }

    public RespLongResult(boolean valid, long result) {
        isValid = valid;
        this.result = result;
    }

    public boolean getValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }
}

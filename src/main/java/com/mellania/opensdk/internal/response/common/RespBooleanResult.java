/*
 * Wraps a boolean result with a validity flag that defaults to false, so callers should check
 * getValid before they trust getResult.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

public class RespBooleanResult implements SDKParsable {
    private boolean result;
    private boolean isValid = false;

    public RespBooleanResult() {
    }

    /**
     * Sets only the result; isValid stays false, so this instance still reads as invalid.
     */
    public RespBooleanResult(boolean result) {
        this.result = result;
    }

    public RespBooleanResult(boolean isValid, boolean result) {
        this.isValid = isValid;
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean getValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

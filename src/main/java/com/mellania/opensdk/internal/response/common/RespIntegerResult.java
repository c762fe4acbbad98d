/*
 * Wraps an int result with a validity flag; the no-arg constructor gives result 0 and isValid
 * false.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

public class RespIntegerResult implements SDKParsable {
    private int result;
    private boolean isValid = false;

    public RespIntegerResult() {
    }

    /**
     * Takes validity first and the value second, the same argument order as the other result
     * wrappers.
     */
    public RespIntegerResult(boolean valid, int result) {
        this.result = result;
        this.isValid = valid;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean getValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

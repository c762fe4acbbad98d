/*
 * Wraps a byte-array result with a validity flag, which stays false unless the two-arg constructor
 * or setValid sets it.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

public class RespByteArrayResult implements SDKParsable {
    private boolean isValid = false;
    private byte[] mResult;

    public RespByteArrayResult() {}

    /**
     * Keeps the caller's array reference, so later changes to that array show through getResult.
     */
    public RespByteArrayResult(boolean valid, byte[] result) {
        isValid = valid;
        mResult = result;
    }

    public byte[] getResult() {
        return mResult;
    }

    public void setResult(byte[] result) {
        this.mResult = result;
    }

    public boolean getValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

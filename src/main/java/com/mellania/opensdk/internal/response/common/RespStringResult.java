/*
 * Holds a string result and a validity flag, which the two-arg constructor sets together or the
 * setters set separately.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 返回字符串的通用结果处理类
 */
public class RespStringResult implements SDKParsable {
    private final String TAG = "RespStringResult";
    private String result;
    private boolean isValid = false;

    /**
     * Gives a null result and isValid false until the setters run.
     */
    public RespStringResult() {
    }

    public RespStringResult(boolean valid, String result) {
        this.result = result;
        isValid = valid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

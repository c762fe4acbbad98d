/*
 * Holds a command response in a generic shape: a validity flag, a typed result object and spare
 * slots for two strings, two byte arrays, two ints and two booleans. The code that builds the
 * response decides which slots a command fills, and unset slots stay null, 0 or false. A new
 * instance is invalid unless a constructor is given the valid flag or setValid is called later.
 */
package com.mellania.opensdk.internal.response.common;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 通用命令响应结果类
 * 可用的字段相对来说较多，具体请参考其字段
 *
 * @param <T> 返回结果对象的类型
 */
public class RespCommonResult<T> implements SDKParsable {
    /**
     * This is an instance constant returned by getTAG, and it does not depend on T.
     */
    private final String TAG = "RespCommonResult";
    private boolean isValid = false;
    /**
     * 返回结果对象，根据命令不同返回的实体类也不同
     */
    private T resultObj;
    /**
     * 返回结果，根据命令不同结果也不同
     */
    private String resultString1;
    /**
     * 备用结果字段
     */
    private String resultString2;
    /**
     * 备用返回字段
     */
    private byte[] resultByte1;
    private byte[] resultByte2;
    /**
     * int返回字段
     */
    private int resultInt1;
    private int resultInt2;
    /**
     * boolean返回字段
     */
    private boolean resultBoolean1;
    private boolean resultBoolean2;

    public RespCommonResult() {
    }

    public RespCommonResult(boolean valid) {
        this.isValid = valid;
    }

    /**
     * Puts the string in resultString1, the slot that getResultString1 reads.
     */
    public RespCommonResult(boolean valid, String resultString) {
        this.resultString1 = resultString;
        this.isValid = valid;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * T is not checked at runtime, so a wrong T shows up as a ClassCastException only where the
     * caller uses the returned value.
     */
    public T getResultObj() {
        return resultObj;
    }

    public void setResultObj(T resultObj) {
        this.resultObj = resultObj;
    }

    public int getResultInt1() {
        return resultInt1;
    }

    public void setResultInt1(int resultInt1) {
        this.resultInt1 = resultInt1;
    }

    public int getResultInt2() {
        return resultInt2;
    }

    public void setResultInt2(int resultInt2) {
        this.resultInt2 = resultInt2;
    }

    public boolean isResultBoolean1() {
        return resultBoolean1;
    }

    public void setResultBoolean1(boolean resultBoolean1) {
        this.resultBoolean1 = resultBoolean1;
    }

    public boolean isResultBoolean2() {
        return resultBoolean2;
    }

    public void setResultBoolean2(boolean resultBoolean2) {
        this.resultBoolean2 = resultBoolean2;
    }

    public String getResultString1() {
        return resultString1;
    }

    public void setResultString1(String resultString1) {
        this.resultString1 = resultString1;
    }

    public String getResultString2() {
        return resultString2;
    }

    public void setResultString2(String resultString2) {
        this.resultString2 = resultString2;
    }

    public byte[] getResultByte1() {
        return resultByte1;
    }

    /**
     * Stores the array reference, so the caller and this object share the same array.
     */
    public void setResultByte1(byte[] resultByte1) {
        this.resultByte1 = resultByte1;
    }

    public byte[] getResultByte2() {
        return resultByte2;
    }

    public void setResultByte2(byte[] resultByte2) {
        this.resultByte2 = resultByte2;
    }

    public String getTAG() {
        return TAG;
    }
}

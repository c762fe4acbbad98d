/*
 * Pairs a result type with a typed value and a validity flag, all three set only in the
 * constructor.
 */
package com.mellania.opensdk.model;

/**
 * 返回给调用者的命令结果
 *
 * @param <T> 结果值的类型
 */
public class SDKResult<T> {
    private SDKResultType type;
    private T result;
    private boolean valid;

    public SDKResult(SDKResultType type, T result, boolean valid) {
        this.type = type;
        this.result = result;
        this.valid = valid;
    }
}

package com.bribevel.common;

/**
 * One answer of the service: its status code, the value and, for reads, the raw bytes.
 */
public class ResultInfo<T> {
    private String status;
    private T value;
    private byte[] data;

    public ResultInfo(String status, T value) {
        this(status, value, null);
    }

    public ResultInfo(String status, T value, byte[] data) {
        this.status = status;
        this.value = value;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public T getValue() {
        return value;
    }

    public byte[] getData() {
        return data;
    }
}

package com.talrelor.huyu.network;

/**
 * Envelope of every server answer: code 200 means success and data holds the payload; any other
 * code is an error described by msg.
 */
public class BaseResponse<T> {
    /**
     * Defaults to 0 when the JSON has no code. Since that is not 200, such an answer counts as an
     * error.
     */
    private int code;
    private String msg;
    /**
     * Null when the answer has no data field. That also applies to calls typed as Object.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

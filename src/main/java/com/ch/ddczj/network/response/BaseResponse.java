/*
 * Generic wrapper for a server response: an integer code, a message string and a payload of type
 * T, as public fields with matching getters and setters.
 */
package com.ch.ddczj.network.response;

/**
 * 网络响应实体: {"code":..,"msg":..,"data":..}, code 为0表示成功
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;

    /**
     * Fields keep Java defaults, so an unfilled response has code 0, which the class comment
     * treats as success.
     */
    public BaseResponse() {
    }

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

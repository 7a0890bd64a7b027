/*
 * Wraps one reply as a code, a message and a payload of type T. toString serializes the object
 * with fastjson through its getters.
 */
package cn.zalronor.inputmethod.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply of the business server. Which codes mean success or an invalid token is decided in
 * MyUtils.isResponseSuccess / isResponseInvalid.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}

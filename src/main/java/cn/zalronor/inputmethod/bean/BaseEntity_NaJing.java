/*
 * Wraps a reply with only a code and a payload. Only code 200 counts as success, so any other code
 * fails, including 0 when the field is missing.
 */
package cn.zalronor.inputmethod.bean;

/**
 * Reply of the watermark template server: code 200 is success.
 */
public class BaseEntity_NaJing<T> {
    private int code;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

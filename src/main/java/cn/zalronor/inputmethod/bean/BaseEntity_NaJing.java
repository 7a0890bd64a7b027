package cn.zalronor.inputmethod.bean;

/**
 * Reply of the watermark template server: code 200 is success.
 */
public class BaseEntity_NaJing<T> {
    private int code;
    private String info;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Fields keep the reply's own key names, so they need no mapping. Only package is renamed, because
 * package is a Java keyword and cannot name a field.
 */
package cn.zalronor.inputmethod.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order as the server creates it.
 */
public class OrderVo {
    private String appid;
    private String mch_id;
    private String nonce_str;
    /**
     * Without this annotation the reply's package value would never be read, and getPackage would
     * return null.
     */
    @SerializedName("package")
    private String packageValue;
    private String prepay_id;
    private String sign;
    private String timeStamp;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

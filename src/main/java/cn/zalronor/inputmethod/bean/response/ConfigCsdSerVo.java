/*
 * Gson maps the reply's "qq" key onto number, so renaming that field does not break parsing.
 */
package cn.zalronor.inputmethod.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * One customer-service contact: a name and its QQ number.
 */
public class ConfigCsdSerVo {
    private String name;
    @SerializedName("qq")
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

/*
 * Carries a feedback message and a contact number as plain strings. An unset one is left out of
 * the JSON.
 */
package cn.zalronor.inputmethod.bean.request;

public class SuggestRequestBean extends UserRequestBean {
    private String message;
    private String mobile;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Carries one url to the server. An unset url is left out of the JSON.
 */
package cn.zalronor.inputmethod.bean.request;

public class WaterRemoveRequestBean extends UserRequestBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

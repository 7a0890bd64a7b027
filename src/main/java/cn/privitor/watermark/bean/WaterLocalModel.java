/*
 * Holds a template ID together with local paths for its demo file and mark file. toString writes
 * the three values as a JSON-like object, with the ID first.
 */
package cn.privitor.watermark.bean;

/**
 * 水印相对路径数据
 */
public class WaterLocalModel {

    private String F_DemoFileLocalUrl;
    private String F_MarkFileLocalUrl;
    private String F_TempletId;

    public String getF_DemoFileLocalUrl() {
        return F_DemoFileLocalUrl;
    }

    public void setF_DemoFileLocalUrl(String f_DemoFileLocalUrl) {
        F_DemoFileLocalUrl = f_DemoFileLocalUrl;
    }

    public String getF_MarkFileLocalUrl() {
        return F_MarkFileLocalUrl;
    }

    public void setF_MarkFileLocalUrl(String f_MarkFileLocalUrl) {
        F_MarkFileLocalUrl = f_MarkFileLocalUrl;
    }

    public String getF_TempletId() {
        return F_TempletId;
    }

    public void setF_TempletId(String f_TempletId) {
        F_TempletId = f_TempletId;
    }

    @Override
    public String toString() {
        // Values go in without escaping, and a null field prints inside quotes, e.g.
        // "F_TempletId":"null".
        return "{" +
                "\"F_TempletId\":" + "\"" + F_TempletId + "\"" +
                ",\"F_DemoFileLocalUrl\":" + "\"" + F_DemoFileLocalUrl + "\"" +
                ",\"F_MarkFileLocalUrl\":" + "\"" + F_MarkFileLocalUrl + "\"" +
                '}';
    }


}

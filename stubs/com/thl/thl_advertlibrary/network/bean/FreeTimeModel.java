// Stand-in for the ad SDK's remote switch model: pay channel "0" = both, pay confirm "1" = agreement box required.
package com.thl.thl_advertlibrary.network.bean;

public class FreeTimeModel {
    private String F_PayChannel = "0";
    private String F_PayConfirm = "1";
    private String F_BeianCode;
    private String F_BeianUrl = "https://beian.miit.gov.cn/";

    public String getF_PayChannel() {
        return F_PayChannel;
    }

    public String getF_PayConfirm() {
        return F_PayConfirm;
    }

    public String getF_BeianCode() {
        return F_BeianCode;
    }

    public String getF_BeianUrl() {
        return F_BeianUrl;
    }
}

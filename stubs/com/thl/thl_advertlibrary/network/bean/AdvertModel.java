// Stand-in for the ad SDK's advert entry (type, title and its five parameters).
package com.thl.thl_advertlibrary.network.bean;

public class AdvertModel {
    private String advert_type;
    private String advert_title;
    private String advert_param_0;
    private String advert_param_1;
    private String advert_param_2;
    private String advert_param_3;
    private String advert_param_4;

    public String getAdvert_type() {
        return advert_type;
    }

    public String getAdvert_title() {
        return advert_title;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }

    public String getAdvert_param_1() {
        return advert_param_1;
    }

    public String getAdvert_param_2() {
        return advert_param_2;
    }

    public String getAdvert_param_3() {
        return advert_param_3;
    }

    public String getAdvert_param_4() {
        return advert_param_4;
    }
}

// Replacement for XBanner's advert banner entry: carries the advert it shows.
package com.stx.xhb.xbanner.entity;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class BannerImageInfo {
    private final AdvertModel advertModel;

    public BannerImageInfo(AdvertModel advertModel) {
        this.advertModel = advertModel;
    }

    public Object getXBannerUrl() {
        return advertModel;
    }
}

// Stand-in for the location SDK's fix: an android Location with an error code and a city code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String cityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix made here is always good: 0. */
    public int getErrorCode() {
        return 0;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

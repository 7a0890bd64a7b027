// Stand-in for the location device and place search: the position comes from the setting fh.amap.location ("lat,lon,cityCode"), places from a small local list around it.
package com.fh.amap.map.utils;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fh.amap.api.bean.CoordinateModel;

import java.util.ArrayList;
import java.util.Comparator;

public class FhAmapLocationManager {

    public interface OnResultCallBack {
        void onSucceed(AMapLocation location);

        void onSucceed(CoordinateModel coordinateModel);

        void onFailed(int errorCode, String errorMessage);
    }

    /** Local places: name and offset (degrees) from the current position. */
    private static final Object[][] PLACES = {
            {"人民广场", 0.002, 0.001}, {"火车站", -0.011, 0.008}, {"汽车客运站", 0.006, -0.012},
            {"市图书馆", 0.004, 0.005}, {"中心医院", -0.003, -0.004}, {"体育中心", 0.015, 0.01},
            {"人民公园", -0.006, 0.003}, {"步行街", 0.001, -0.002}};

    private static FhAmapLocationManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FhAmapLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new FhAmapLocationManager();
        }
        return instance;
    }

    /**
     * Unlike a real location lookup, which can report through onFailed, this stub always answers
     * with onSucceed on the main thread. A setting with fewer than two parts or a part that is not
     * a number throws on the calling thread, and the callback is never reached.
     */
    public void queryCurrentLocation(OnResultCallBack callBack) {
        String[] v = System.getProperty("fh.amap.location", "39.9087,116.3975,010").split(",");
        AMapLocation location = new AMapLocation("setting");
        location.setLatitude(Double.parseDouble(v[0].trim()));
        location.setLongitude(Double.parseDouble(v[1].trim()));
        location.setCityCode(v.length > 2 ? v[2].trim() : "");
        main.post(() -> callBack.onSucceed(location));
    }

    /** Places whose name contains the keyword (all when it is empty), nearest first; code 1000 = success. */
    public void startSearch(String keyword, String city, LatLonPoint center, PoiSearch.OnPoiSearchListener listener) {
        ArrayList<PoiItem> found = new ArrayList<>();
        if (center != null) {
            for (Object[] p : PLACES) {
                String name = (String) p[0];
                if (TextUtils.isEmpty(keyword) || name.contains(keyword)) {
                    LatLonPoint point = new LatLonPoint(center.getLatitude() + (Double) p[1], center.getLongitude() + (Double) p[2]);
                    found.add(new PoiItem(name, point, name, "约" + Math.round(distance(center, point)) + "米"));
                }
            }
            found.sort(Comparator.comparingDouble(item -> distance(center, item.getLatLonPoint())));
        }
        PoiResult result = new PoiResult(new PoiSearch.Query(keyword, city), found);
        main.post(() -> listener.onPoiSearched(result, 1000));
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] d = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), d);
        return d[0];
    }
}

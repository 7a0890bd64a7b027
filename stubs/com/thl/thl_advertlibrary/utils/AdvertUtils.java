// Stand-in for the ad SDK's advert lookups: the configured list is empty, so every location finds none.
package com.thl.thl_advertlibrary.utils;

import android.content.Context;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertUtils {
    /** Adverts configured for this app: none. */
    private static final List<AdvertModel> ADVERTS = new ArrayList<>();

    public static List<AdvertModel> searchAdvertByLocation(String location) {
        List<AdvertModel> found = new ArrayList<>();
        for (AdvertModel m : ADVERTS) {
            if (location.equals(m.getAdvert_location())) {
                found.add(m);
            }
        }
        return found;
    }

    public static AdvertModel searchFirstAdvertByLocation(String location) {
        List<AdvertModel> found = searchAdvertByLocation(location);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Display records go to the ad host, which is absent: nothing is recorded. */
    public static void showAdvertRecord(Context context, AdvertModel advertModel) {
    }
}

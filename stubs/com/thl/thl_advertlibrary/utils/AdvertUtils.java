// Stand-in for the ad SDK's advert lookups: the configured list is empty, so every location finds none.
package com.thl.thl_advertlibrary.utils;

import android.content.Context;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertUtils {

    public static List<AdvertModel> searchAdvertByLocation(String location) {
        return new ArrayList<>();
    }

    public static AdvertModel searchFirstAdvertByLocation(String location) {
        return null;
    }

    /** Display records go to the ad host, which is absent: nothing is recorded. */
    public static void showAdvertRecord(Context context, AdvertModel advertModel) {
    }
}

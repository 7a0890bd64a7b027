// Stand-in for the ad SDK's banner helper: no advert is configured, so there is nothing to show.
package com.thl.thl_advertlibrary.helper;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class BannerAdvertHelper {

    public void showAdvertModelItem(AppCompatActivity activity, RelativeLayout layout, AdvertModel advertModel) {
    }
}

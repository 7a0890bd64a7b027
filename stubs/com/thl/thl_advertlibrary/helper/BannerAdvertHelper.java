// Stand-in for the ad SDK's banner helper: shows an advert's picture (param 0) in the banner page.
package com.thl.thl_advertlibrary.helper;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class BannerAdvertHelper {

    public void showAdvertModelItem(AppCompatActivity activity, RelativeLayout layout, AdvertModel advertModel) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new RelativeLayout.LayoutParams(-1, -1));
        Glide.with(activity).load(advertModel.getAdvert_param_0()).into(image);
    }
}

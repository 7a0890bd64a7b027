// Stand-in for the ad SDK's remote config: plain defaults (both pay channels, agreement box shown), app name from the app's label.
package com.thl.thl_advertlibrary.config;

import com.blankj.utilcode.util.AppUtils;
import com.thl.thl_advertlibrary.network.bean.FreeTimeModel;

public class AdvertConfig {
    public static String appName = AppUtils.getAppName();
    public static FreeTimeModel freeTimeModel = new FreeTimeModel();
}

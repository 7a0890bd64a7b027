// Replacement for the common frame's web page addresses: the app's own pages under assets/web.
package com.thl.commonframe.config;

public class AppConfig {
    public static String url_agreement = "file:///android_asset/web/agreement.html";
    public static String url_private = "file:///android_asset/web/privacy.html";
    public static String url_vip = "file:///android_asset/web/vip.html";
    public static String url_list = "file:///android_asset/web/collect_list.html";
    public static String url_third = "file:///android_asset/web/third_share.html";
}

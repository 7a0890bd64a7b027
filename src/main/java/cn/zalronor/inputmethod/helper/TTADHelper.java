/*
 * Decides whether a feature must be unlocked by watching a rewarded video. If so, it shows the
 * video through TTAdRewardVideoHelper; if not, it calls the listener's onSkip. Whether a video is
 * due depends on a timestamp string stored under a preference key, which this class reads but
 * never writes.
 */
package cn.zalronor.inputmethod.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.zalronor.inputmethod.utils.DateUtils;

import com.thl.commonframe.config.PreferenceConfig;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

public class TTADHelper {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this helper.
     */
    Handler handler = new Handler();
    FragmentManager fragmentManager;
    Activity activity;

    public TTADHelper(FragmentManager fragmentManager, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }



    /**
     * A null listener is tolerated only on the skip path; showTTAd passes it on unchanged.
     */
    public void chooseWatchVideo(boolean isNeedWatchVideo,TTAdRewardVideoHelper.TTAdVideoListener listener){
        if (isNeedWatchVideo) {
            showTTAd(listener);
        } else {
            if(listener!=null){
                listener.onSkip();
            }
        }
    }

    private void showTTAd(TTAdRewardVideoHelper.TTAdVideoListener listener) {
        // Creates and shows the ad 20 ms later through the handler rather than immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TTAdRewardVideoHelper ttAdRewardVideoHelper = new TTAdRewardVideoHelper(activity);
                ttAdRewardVideoHelper.showWaterModel("观看一个精彩短视频即可免费解锁该功能", listener);
            }
        }, 20);
    }

    /**
     * A video is due when nothing is stored under key, or when DateUtils.isDistanceOfDay reports
     * the stored time as far enough away.
     */
    public static boolean  isNeedWatchVideo(String key){
        String lastPeriodTime = PreferenceConfig.getKeyValue(key, String.class);
        boolean isNeedWatchVideo = TextUtils.isEmpty(lastPeriodTime)
                || DateUtils.isDistanceOfDay(lastPeriodTime);
        return isNeedWatchVideo;
    }

    /**
     * A VIP never needs a video; the preference is still read first, but its value is then
     * ignored.
     */
    public static boolean  isNeedWatchVideo(String key,boolean isVip){
        String lastPeriodTime = PreferenceConfig.getKeyValue(key, String.class);
        boolean isNeedWatchVideo;
        if(isVip){
            isNeedWatchVideo=false;
        }else{
            isNeedWatchVideo=TextUtils.isEmpty(lastPeriodTime)
                    || DateUtils.isDistanceOfDay(lastPeriodTime);
        }

        return isNeedWatchVideo;
    }
}

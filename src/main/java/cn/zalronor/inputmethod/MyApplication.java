/*
 * On every start, before any screen, records the app instance and sets up the utility library and
 * the LitePal database. The static fields hold user, goods and share data that other screens read
 * and write.
 */
package cn.zalronor.inputmethod;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.helper.AppInitialHelper;

import com.blankj.utilcode.util.Utils;
import com.thl.commonframe.config.PreferenceConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.litepal.LitePal;

/**
 * Holds the app context and the state shared by the screens (user, VIP goods, share config).
 * The app is set up (AppInitialHelper.initApp) only once the privacy agreement is accepted: on
 * later launches here, on the first one by SplashActivity.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static UserVo userInfo;
    public static List<GoodsInfoCliVo> goodsInfoCliVo;
    public static ConfigShareVo configShareVo;
    public static FragmentManager fragmentManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext already works inside the init calls below.
        instance = this;
        Utils.init(this); // PreferenceConfig stores through this app
        // Must run before any LitePalSupport save, such as ClipBoardInfo.save in ClipBoardAdapter.
        LitePal.initialize(this);
        if (PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class)) {
            AppInitialHelper.initApp(this);
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    /** Records an analytics event. */
    public static void MobClickAgent(String eventId) {
        // Uses the application as the context, so it works only after onCreate.
        MobclickAgent.onEvent(instance, eventId);
    }
}

/*
 * Clears the application's static user and config fields, the default EventBus and the ButterKnife
 * click debounce flag, then lets MyApplication set up, so each Robolectric test starts as a fresh
 * process would.
 */
package cn.zalronor.inputmethod;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric uses this in place of MyApplication (the "Test" prefix): each test is a fresh
 * launch, so the statics a real process starts without are cleared before the app sets up.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        userInfo = null;
        goodsInfoCliVo = null;
        configShareVo = null;
        fragmentManager = null;
        // With the default instance nulled, EventBus.getDefault builds a new bus, so subscribers
        // registered by an earlier test's activities no longer receive posts.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // a click blocked by the previous test's debounce would stay blocked
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Called last so the app sets up on the cleared state.
        super.onCreate();
    }
}

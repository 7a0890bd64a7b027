/*
 * Drives SplashActivity through its privacy-agreement dialog against the stub server. Agreeing
 * stores Accept_Agreement, finishes the splash screen and starts HomeActivity, whose four tabs and
 * server-provided visitor account are then checked; a later launch skips the dialog. Dismissing
 * the dialog and pressing 进入 shows it again. 不同意 leads to a second prompt, where 查看协议 reopens the
 * agreement and 退出应用 finishes without starting anything. nextStarted consumes the application's
 * started-activity queue, so each call sees only the intents started since the previous call.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.TestSupport;

import com.thl.commonframe.config.PreferenceConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SplashActivity launch() {
        // setup() creates, starts, resumes and shows the activity, so anything opened during
        // start-up is on screen when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void agreeingOnFirstLaunchReachesHomeWithFourTabsAndAVisitorFromTheServer() {
        SplashActivity splash = launch();
        assertNotNull(TestSupport.findOnScreen(splash, "用户隐私条款"));
        TestSupport.clickText(splash, "同意");

        // The consent is stored as a boolean preference, and a later launch relies on it to skip
        // the dialog.
        assertTrue(PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class));
        assertTrue(splash.isFinishing());
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        for (String tab : new String[]{"首页", "图片处理", "文案", "我的"}) {
            assertNotNull(tab, TestSupport.findText(home.getWindow().getDecorView(), tab));
        }
        // The visitor account is set asynchronously, so the test waits for userInfo. The account
        // is then expected to have user type -1 and a nickname of 游客 followed by its user id.
        TestSupport.idleUntil(() -> MyApplication.userInfo != null);
        assertEquals(-1, MyApplication.userInfo.getUserType());
        assertEquals("游客" + MyApplication.userInfo.getUserId(), MyApplication.userInfo.getNickname());
        assertTrue(TestSupport.SERVER.calls().stream().anyMatch(c -> c.startsWith("common/appStart")));
        TestSupport.tapText(home, "我的");
        assertNotNull(TestSupport.findText(home.getWindow().getDecorView(), "个人中心"));
    }

    @Test
    public void aLaterLaunchGoesStraightHome() {
        TestSupport.clickText(launch(), "同意");
        // Drains the first launch's HomeActivity intent, so the check below sees only the second
        // launch's intent.
        nextStarted();

        SplashActivity again = launch();
        assertNull(TestSupport.findOnScreen(again, "用户隐私条款"));
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void enterAfterTheAgreementWasDismissedShowsItAgainAndGoesOnOnceAgreed() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Idles the main looper so the dismissal done by the back press completes before the
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.findOnScreen(splash, "用户隐私条款"));

        TestSupport.clickText(splash, "进入");
        assertNotNull(TestSupport.findOnScreen(splash, "用户隐私条款"));
        TestSupport.clickText(splash, "同意");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningAsksAgainAndLeavingStartsNothing() {
        SplashActivity splash = launch();
        TestSupport.clickText(splash, "不同意");
        TestSupport.clickText(splash, "查看协议");
        assertNotNull(TestSupport.findOnScreen(splash, "用户隐私条款"));
        assertFalse(splash.isFinishing());

        TestSupport.clickText(splash, "不同意");
        TestSupport.clickText(splash, "退出应用");
        assertTrue(splash.isFinishing());
        // Leaving through 退出应用 must start no activity and leave the stored preference false.
        assertNull(nextStarted());
        assertFalse(PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class));
    }
}

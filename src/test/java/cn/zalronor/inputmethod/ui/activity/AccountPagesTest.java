/*
 * Tests the account pages against the stub server: VIP purchase, the login and agreement checks
 * before purchase, feedback submission, and the group live settings. Purchases and feedback are
 * checked both on screen and in the lists the server keeps. Those lists are shared across tests,
 * so each test counts entries first and reads only the ones it added. Helpers log in through the
 * real login form, open the VIP screen once its plans have loaded, and pay after the one-second
 * gap the screen needs between taps.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.ui.fragment.MineFragmentTest;
import cn.zalronor.inputmethod.utils.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses a fixed phone-sized screen so layouts and text lookups behave the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountPagesTest {
    static {
        // Starts the stub server before any test here runs.
        TestSupport.SERVER.baseUrl();
    }


    /**
     * Logs in through the login form with the test phone number and password, then waits until
     * MyUtils reports a login.
     */
    private static void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MineFragmentTest.type(login, "10000000000", "TEST_PASSWORD");
        login.findViewById(R.id.al_btn_login).performClick();
        TestSupport.idleUntil(MyUtils::isLogin);
    }

    /** A tap; then the main looper runs (ButterKnife drops a second click until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only once the annual plan from the server is on screen, so taps find the plans.
     */
    private static VipUpdateActivity vipScreen() {
        VipUpdateActivity vip = Robolectric.buildActivity(VipUpdateActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.findOnScreen(vip, "年度会员") != null);
        return vip;
    }

    /** Pays after a second: a second tap within one is refused as too fast. */
    private static void pay(VipUpdateActivity vip, int channel, int orders) throws InterruptedException {
        Thread.sleep(1000);
        vip.findViewById(channel).performClick();
        TestSupport.tapText(vip, "立即开通");
        // Each round also moves the main looper clock on by 100 ms so delayed work runs. It waits
        // until the server holds exactly the expected number of orders and the failure text is
        // showing.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestSupport.SERVER.orders().size() == orders && TestSupport.findOnScreen(vip, "支付失败，请重试") != null;
        });
    }

    /**
     * Logged in, with the annual plan and the agreement chosen, each channel creates one order on
     * the server, and the failed payment leaves the user non-VIP on the same screen.
     */
    @Test
    public void purchaseCreatesAnUnpaidOrderAndShowsTheFailure() throws Exception {
        logIn();
        VipUpdateActivity vip = vipScreen();
        // Orders from earlier tests stay on the shared server, so only those after this count are
        // checked.
        int before = TestSupport.SERVER.orders().size();
        TestSupport.tapText(vip, "年度会员");
        ((CheckBox) vip.findViewById(R.id.rb_login)).setChecked(true);

        pay(vip, R.id.cb_weixin, before + 1);
        assertEquals("支付失败", TestSupport.latestToast());
        pay(vip, R.id.cb_alibaba, before + 2);

        List<JsonObject> orders = TestSupport.SERVER.orders();
        // The WeChat order comes first, then the Alipay one, matching the order of the two pay
        // calls.
        JsonObject wx = orders.get(before), ali = orders.get(before + 1);
        assertEquals("2", wx.get("goodsId").getAsString());
        assertEquals(1, wx.get("payType").getAsInt());
        assertEquals(2, ali.get("payType").getAsInt());
        // The order stays unpaid because payment fails, so MyUtils.isVip below must be false.
        assertEquals("UNPAID", ali.get("status").getAsString());
        assertEquals(MyApplication.userInfo.getUserId(), wx.get("userId").getAsLong());
        assertFalse(MyUtils.isVip());
        assertFalse(vip.isFinishing());
    }

    /**
     * Without a login, paying opens a dialog that leads to the login screen. After logging in,
     * paying without the agreement checkbox is refused with a toast and creates no order.
     */
    @Test
    public void purchaseAsksToLogInFirstAndNeedsTheAgreement() throws Exception {
        int before = TestSupport.SERVER.orders().size();
        VipUpdateActivity vip = vipScreen();
        TestSupport.tapText(vip, "立即开通");
        assertNotNull(TestSupport.findOnScreen(vip, "为避免您的数据丢失，请您先登录！"));
        TestSupport.tapText(vip, "立即登录");
        // The login screen is only requested, not started, so the test logs in separately below.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        logIn();
        vip = vipScreen();
        // Waits past the one-second gap so this tap is not refused as too fast.
        Thread.sleep(1000);
        TestSupport.tapText(vip, "立即开通");
        assertEquals("请阅读并同意会员服务协议！", TestSupport.latestToast());
        assertEquals(before, TestSupport.SERVER.orders().size());
    }

    /**
     * Empty feedback is refused locally with a toast. Filled-in feedback reaches the server with
     * its message and contact, and dismissing the success dialog closes the screen.
     */
    @Test
    public void feedbackIsStoredByTheServerAndEmptyFeedbackIsRefused() throws Exception {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        int before = TestSupport.SERVER.feedback().size();
        // Refused before any request, so nothing reaches the server.
        advice.findViewById(R.id.bt_confirm).performClick();
        assertEquals("反馈内容不可为空", TestSupport.latestToast());

        ((EditText) advice.findViewById(R.id.et_input_content)).setText("希望增加更多水印模板");
        ((EditText) advice.findViewById(R.id.et_input_contact)).setText("13800138000");
        advice.findViewById(R.id.bt_confirm).performClick();
        // The success dialog appears only after the server has stored the feedback.
        TestSupport.idleUntil(() -> TestSupport.findOnScreen(advice, "反馈成功") != null);

        List<JsonObject> feedback = TestSupport.SERVER.feedback();
        assertEquals(before + 1, feedback.size());
        assertEquals("希望增加更多水印模板", feedback.get(before).get("message").getAsString());
        assertEquals("13800138000", feedback.get(before).get("mobile").getAsString());
        TestSupport.tapText(advice, "我知道了");
        assertTrue(advice.isFinishing());
    }

    /**
     * The interval starts at 2 and never drops below 1. Saving stores the trimmed text, the
     * interval and the unticked auto mode, then closes the screen.
     */
    @Test
    public void groupLiveIntervalNeverGoesBelowOneAndIsSavedWithTextAndMode() {
        GroupLiveSetting live = Robolectric.buildActivity(GroupLiveSetting.class).setup().get();
        TextView time = live.findViewById(R.id.tv_time);
        assertEquals("2", time.getText().toString());
        View minus = live.findViewById(R.id.iv_reduce);
        // Two decrements from 2 stop at 1, so the second click is refused.
        click(minus);
        click(minus);
        assertEquals("1", time.getText().toString());
        click(live.findViewById(R.id.iv_plus));
        click(live.findViewById(R.id.iv_plus));
        assertEquals("3", time.getText().toString());

        ((EditText) live.findViewById(R.id.et_group_live_content)).setText(" 第一行\n第二行 ");
        // The checkbox starts ticked, so this click saves the mode as false.
        click(live.findViewById(R.id.cb_select_auto));
        click(live.findViewById(R.id.bt_save_group_live_content));

        assertEquals("保存成功！", TestSupport.latestToast());
        // The static getters read back what the save stored, so later screens see the same values.
        assertEquals("3", GroupLiveSetting.getGroupLiveTime());
        assertEquals("第一行\n第二行", GroupLiveSetting.getGroupLiveSetting());
        assertFalse(GroupLiveSetting.getGroupLiveTimeSelected());
        assertTrue(live.isFinishing());
    }
}

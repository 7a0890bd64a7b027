/*
 * Robolectric tests of the home screen's 我的 tab: phone login, refusal of wrong codes, empty fields
 * and third-party logins, the revoke dialog across a rotation, account cancellation, sharing to QQ
 * and the update check. The helpers chain: mineTab opens the tab, loginScreen taps the header and
 * builds the LoginActivity from the intent it started, type writes both fields through input
 * connections, and logIn submits and waits for the login. Login state is app-wide, read through
 * MyUtils.isLogin and MyApplication.userInfo, and the fake server in TestSupport.SERVER answers
 * the network calls and records them.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.dialog.UserRevokeDialog;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.LoginActivity;
import cn.zalronor.inputmethod.utils.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineFragmentTest {
    static {
        // Runs once when the class loads, so whatever baseUrl() sets up exists before any test
        // builds an activity.
        TestSupport.SERVER.baseUrl();
    }


    /** The home screen with the 我的 tab chosen. */
    static HomeActivity mineTab() {
        // setup() takes the activity through create, start and resume, so the bottom tabs are laid
        // out and can be tapped by their text.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.tapText(home, "我的");
        // The update menu entry exists only once the Mine page is shown, so a failed tab switch
        // fails here rather than in a later lookup.
        assertNotNull(home.findViewById(R.id.menu_update));
        return home;
    }

    static String text(android.app.Activity activity, int id) {
        // The view must be a TextView; any other view type makes the cast throw
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The login screen the tab opens, with a phone number and code typed in. */
    static LoginActivity loginScreen(HomeActivity home, String phone, String code) {
        home.findViewById(R.id.iv_header_hit_for_login).performClick();
        // Robolectric records started activities instead of launching them, so the login screen is
        // taken from the recorded intent and its class is checked first.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent passes along any extras the tab put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, phone, code);
        return login;
    }

    /** Types over the phone and code fields through their input connections. */
    public static void type(LoginActivity login, String phone, String code) {
        for (int id : new int[]{R.id.al_et_phone, R.id.al_et_psw}) {
            EditText field = login.findViewById(id);
            // The field is cleared first, so repeated calls replace the old text instead of
            // appending to it.
            field.getText().clear();
            // commitText goes through the field's InputConnection as a keyboard would; position 1
            // leaves the cursor after the text, and the ternary picks the phone for al_et_phone
            // and the code for the other field.
            field.onCreateInputConnection(new EditorInfo()).commitText(id == R.id.al_et_phone ? phone : code, 1);
        }
    }

    static LoginActivity logIn(HomeActivity home) {
        // The other test shows that 13800138000 with this code, and this number with 123456, are
        // both refused, so this pair is the one the tests expect to succeed.
        LoginActivity login = loginScreen(home, "10000000000", "TEST_PASSWORD");
        login.findViewById(R.id.al_btn_login).performClick();
        // The login request answers asynchronously, so the main looper is run until
        // MyUtils.isLogin turns true.
        TestSupport.idleUntil(MyUtils::isLogin);
        return login;
    }

    @Test
    public void phoneLoginShowsTheUserOnTheTab() throws Exception {
        HomeActivity home = mineTab();
        assertEquals("点击登录", text(home, R.id.tv_vip_user_name));
        assertEquals(View.GONE, home.findViewById(R.id.menu_login_out).getVisibility());

        LoginActivity login = logIn(home);
        // One more second of looper time lets the login screen finish and the tab refresh its
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(login.isFinishing());
        assertEquals("用户0000", text(home, R.id.tv_vip_user_name));
        assertEquals("暂未开通", text(home, R.id.tv_vip_state));
        assertEquals(View.VISIBLE, home.findViewById(R.id.vip_content).getVisibility());
        // getCreatedFromResId names the resource the drawable was loaded from, so this checks
        // which banner image is shown.
        assertEquals(R.mipmap.image_vip_ad, shadowOf(((ImageView) home.findViewById(R.id.ll_vip_ad)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_login_out).getVisibility());
    }

    @Test
    public void otherNumbersEmptyFieldsAndThirdPartyLoginsAreRefused() {
        HomeActivity home = mineTab();
        LoginActivity login = loginScreen(home, "", "");
        login.findViewById(R.id.al_btn_login).performClick();
        // An empty phone is refused on the device with an error set on the field, before any
        // request is sent.
        assertEquals("手机号不可为空", ((EditText) login.findViewById(R.id.al_et_phone)).getError().toString());

        // The server checks each number with its code and answers; a wrong code is refused there.
        for (String[] pair : new String[][]{{"13800138000", "TEST_PASSWORD"}, {"10000000000", "123456"}}) {
            // Clearing the toasts keeps the previous iteration's 验证码错误 from satisfying the next
            // wait.
            ShadowToast.reset();
            type(login, pair[0], pair[1]);
            login.findViewById(R.id.al_btn_login).performClick();
            TestSupport.idleUntil(() -> "验证码错误".equals(TestSupport.latestToast()));
            assertFalse(MyUtils.isLogin());
            assertFalse(login.isFinishing());
        }

        login.findViewById(R.id.ll_login_wechat).performClick();
        // While the agreement checkbox is unticked, the WeChat button is refused before any login
        // is attempted.
        assertEquals("请阅读并同意用户协议和隐私政策", TestSupport.latestToast());
        ((CheckBox) login.findViewById(R.id.rb_login)).setChecked(true);
        login.findViewById(R.id.ll_login_wechat).performClick();
        // No WeChat client is installed in the test environment, so the WeChat login reports that
        // it is missing.
        assertEquals("微信登录异常，请换其他方式登录:未安装微信客户端", TestSupport.latestToast());
        login.findViewById(R.id.ll_login_qq).performClick();
        assertEquals("QQ登录异常,请换其他方式登录", TestSupport.latestToast());
        assertFalse(MyUtils.isLogin());
        assertEquals("点击登录", text(home, R.id.tv_vip_user_name));
    }

    @Test
    public void aRevokeDialogOpenWhileTheScreenRotatesClosesInsteadOfCrashing() {
        // The controller is kept, not only its activity, because recreate() is called on it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.tapText(controller.get(), "我的");
        TestSupport.tapText(controller.get(), "撤回同意");
        assertTrue(revokeDialogAdded(controller.get()));
        // recreate() destroys and rebuilds the activity as a rotation does; a dialog fragment left
        // open would normally be restored, and the test requires it to be gone instead.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(revokeDialogAdded(controller.get()));
    }

    private static boolean revokeDialogAdded(HomeActivity home) {
        // Only the fragments added directly to the activity's manager are searched, not those
        // nested inside other fragments.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserRevokeDialog);
    }

    @Test
    public void cancellingTheAccountOnTheServerLogsOut() throws Exception {
        HomeActivity home = mineTab();
        logIn(home);
        // The token is read before cancelling, while the user is still logged in, so that the
        // server's record can be matched against it.
        String token = MyApplication.userInfo.getToken();

        TestSupport.tapText(home, "注销账号");
        TestSupport.tapText(home, "确定注销");
        TestSupport.idleUntil(() -> "注销成功！".equals(TestSupport.latestToast()));

        // Each recorded call starts with its path followed by a space, so this finds the cancel
        // request that carried this user's token.
        assertTrue(TestSupport.SERVER.calls().stream().anyMatch(c -> c.startsWith("personal/cancel ") && c.contains(token)));
        assertFalse(MyUtils.isLogin());
        assertEquals("点击登录", text(home, R.id.tv_vip_user_name));
        assertEquals(View.GONE, home.findViewById(R.id.menu_login_out).getVisibility());
    }

    @Test
    public void sharingTheAppToQqHandsQqTheServersShareText() {
        HomeActivity home = mineTab();
        TestSupport.tapText(home, "分享给好友");
        // The share sheet is shown asynchronously, so the looper runs until a QQ entry is on
        // screen.
        TestSupport.idleUntil(() -> TestSupport.findOnScreen(home, "QQ") != null);
        TestSupport.tapText(home, "QQ");
        Intent qq = shadowOf(home).getNextStartedActivity();
        // The intent is only recorded, so QQ does not need to be installed for its package,
        // action, type and text to be checked.
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("text/plain", qq.getType());
        assertEquals("推荐一个好用的输入法助手，朋友圈文案、图片水印一键搞定！", qq.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateCheckShowsTheNewVersionOrTheUpToDateHint() throws Exception {
        HomeActivity home = mineTab();
        // The package info Robolectric keeps for the app is mutable, so the installed version code
        // can be set between checks.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(home.getPackageName());
        // With version 0 the server's release counts as newer; setting it to 1 below makes the
        // same check report the app as current.
        info.setLongVersionCode(0);
        TestSupport.tapText(home, "检查更新");
        TestSupport.idleUntil(() -> TestSupport.findOnScreen(home, "发现新版本") != null);
        assertNotNull(TestSupport.findOnScreen(home, "首个版本"));
        // Nothing is asserted after this tap; it only has to run without throwing.
        TestSupport.tapText(home, "立即升级");

        info.setLongVersionCode(1);
        TestSupport.tapText(home, "检查更新");
        TestSupport.idleUntil(() -> TestSupport.findOnScreen(home, "当前已是最新版本") != null);
    }
}

/*
 * Checks the app's core rules against the stub server under Robolectric: how the mine tab labels
 * VIP state, that a VIP converts text without spending award uses, that the visitor account is
 * stored obscured and read back unchanged, and that a reply for an unknown token is invalid and
 * leaves the user alone. Each test sets the static MyApplication.userInfo directly and then drives
 * the app through EventBus posts, button clicks or MethodsRequest calls. It idles the main looper
 * until the asynchronous replies have been handled. State persisted through SPUtils under
 * "login_info" is read back raw to see what the app actually stored.
 */
package cn.zalronor.inputmethod;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import apache.rio.kluas_base.utils.SPUtils;

import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.helper.AppInitialHelper;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the app core: VIP and expiry, use counting, reply codes, the stored user, the base screen's joins. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreRulesTest {
    static {
        // Touching SERVER runs TestSupport's static block, so the stub server is running and the
        // server.url property is set before any test here starts.
        TestSupport.SERVER.baseUrl();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the VIP flag and expiry vary between cases; the id is always 1 and the token "stale",
     * which the stub server does not recognise.
     */
    private static UserVo user(int vip, String expire) {
        UserVo u = new UserVo();
        u.setUserId(1);
        u.setToken("stale");
        u.setVip(vip);
        u.setVipExpireDate(expire);
        return u;
    }

    /**
     * Raw saved value of the login info, or the empty string when nothing has been saved.
     */
    private String stored() {
        return (String) SPUtils.get(app, "login_info", "");
    }

    @Test
    public void mineTabShowsExpiredLifelongOrDatedMembership() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.tapText(home, "我的");
        TextView state = home.findViewById(R.id.tv_vip_state);
        // One year ahead of now, in the same pattern the expected label repeats, so the dated case
        // never expires while the test runs.
        String nextYear = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        // Each row holds the VIP flag, the expiry and the expected label. A past date gives the
        // expired text with that date, the 2099 end of year counts as lifelong, a future date is
        // shown as a validity date, and flag 0 shows the not-opened text even with a future
        // expiry.
        String[][] cases = {
                {"1", "2000-01-01", "您的vip专享已过期：2000-01-01"},
                {"1", "2099-12-31 23:59:59", "永久VIP至尊用户"},
                {"1", nextYear, "会员有效期：" + nextYear},
                {"0", nextYear, "暂未开通"}};
        for (String[] c : cases) {
            MyApplication.userInfo = user(Integer.parseInt(c[0]), c[1]);
            // The label is read right after the post, so the tab must refresh inside the post
            // call.
            EventBus.getDefault().post(MyApplication.userInfo);
            assertEquals(c[2], state.getText().toString());
        }
    }

    @Test
    public void vipConvertsWithNoUsesLeft() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        ((EditText) home.findViewById(R.id.et_input_content)).setText("这是一段需要转换的朋友圈文案");
        // With zero award uses and "-" on the clipboard, a changed clipboard alone shows that the
        // conversion ran.
        MyUtils.setAwardNum(home, 0);

        cm.setPrimaryClip(ClipData.newPlainText(null, "-"));
        MyApplication.userInfo = user(1, "2099-12-31 23:59:59");
        home.findViewById(R.id.btn_transform).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("-", MyUtils.getClipboardContent(home));
        // The count stays 0, so the VIP conversion did not spend a use or fail for lack of one.
        assertEquals(0, MyUtils.getAwardNum(home));
    }

    @Test
    public void visitorIsStoredEncryptedAndReadBackTheSame() {
        // Fetches the visitor account from the stub server; the test waits for it in memory first
        // and then in storage.
        AppInitialHelper.appStartRequest(app);
        TestSupport.idleUntil(() -> MyApplication.userInfo != null);
        String json = MyApplication.userInfo.toString();
        TestSupport.idleUntil(() -> !stored().isEmpty());
        // Neither the token nor the JSON key appears in the stored text, so the user is not saved
        // as plain JSON.
        assertFalse(stored().contains(MyApplication.userInfo.getToken()));
        assertFalse(stored().contains("userId"));

        MyApplication.userInfo = null;
        // Clearing the user and reloading it from storage must give the same JSON as before it was
        // stored.
        AppInitialHelper.getUserInfoFromLocal(app);
        assertEquals(json, MyApplication.userInfo.toString());
    }

    @Test
    public void unknownTokenIsAnsweredInvalidAndLeavesTheUserAsItWas() {
        UserVo stale = user(0, null);
        MyApplication.userInfo = stale;
        BaseEntity<?>[] answer = new BaseEntity<?>[1];
        // Starts the background user refresh with the stale token. The separate request below
        // captures the reply to the same query.
        MyUtils.getAndSaveUserInfo(true);
        MethodsRequest.getUserInfo(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                answer[0] = entity;
            }
        });
        TestSupport.idleUntil(() -> answer[0] != null);
        // After the captured reply, 300 ms more of idling lets the refresh's own reply be handled,
        // so the last two asserts would see any replacement or save.
        long until = System.currentTimeMillis() + 300;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(MyUtils.isResponseInvalid(answer[0]));
        assertFalse(MyUtils.isResponseSuccess(answer[0]));
        // Same object, not an equal copy: the invalid reply must not replace the user or write it
        // to storage.
        assertSame(stale, MyApplication.userInfo);
        assertEquals("", stored());
    }
}

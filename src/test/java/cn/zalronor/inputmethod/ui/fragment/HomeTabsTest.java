/*
 * Checks how the home screen's use counter and VIP entry points depend on membership. A non-VIP
 * sees the stored count as "N次", plus VIP buttons and an ad image that each open
 * VipUpdateActivity. A VIP, set before the activity is built, sees 无限次 with those controls hidden.
 * The banner on the 图片处理 tab must load its picture and open the VIP screen when tapped.
 * assertVipScreenOpened consumes the next started activity, so each call checks a new start.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    private static void assertVipScreenOpened() {
        // Idles first, so a start posted to the looper by the click has happened before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipUpdateActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void nonVipSeesTheUsesLeftAndTheHintAtZeroAndItsButtonsOpenTheVipScreen() {
        HomeActivity home = home();
        TextView uses = home.findViewById(R.id.tv_reward_num);
        assertEquals("0次", uses.getText().toString());
        // getCreatedFromResId shows that the ad image was loaded from the image_vip_ad mipmap.
        assertEquals(R.mipmap.image_vip_ad, shadowOf(((ImageView) home.findViewById(R.id.img_vip_ad)).getDrawable()).getCreatedFromResId());
        TestSupport.clickText(home, "开通会员");
        assertVipScreenOpened();

        // The count is stored first and the DataOperatMessage is posted on the default EventBus
        // afterwards; only then must the label read 5次.
        MyUtils.setAwardNum(home, 5);
        EventBus.getDefault().post(new DataOperatMessage(17));
        assertEquals("5次", uses.getText().toString());
        home.findViewById(R.id.img_ad_reward).performClick();
        assertVipScreenOpened();
        home.findViewById(R.id.img_vip_ad).performClick();
        assertVipScreenOpened();
    }

    @Test
    public void vipSeesUnlimitedUsesWithoutHintOrVipButtons() {
        // userInfo is set before the activity is built, so the VIP state is in place when the
        // screen first fills its views.
        MyApplication.userInfo = new UserVo();
        MyApplication.userInfo.setVip(1);
        HomeActivity home = home();
        assertEquals("无限次", ((TextView) home.findViewById(R.id.tv_reward_num)).getText().toString());
        assertNull(TestSupport.findOnScreen(home, "开通会员"));
        assertEquals(View.GONE, home.findViewById(R.id.img_ad_reward).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_vip_ad).getVisibility());
    }

    @Test
    public void bannerShowsTheLocalPictureAndATapOpensTheVipScreen() {
        MyUtils.setAwardNum(RuntimeEnvironment.getApplication(), 1);
        HomeActivity home = home();
        TestSupport.tapText(home, "图片处理");
        ViewGroup page = (ViewGroup) ((ViewGroup) home.findViewById(R.id.xbanner)).getChildAt(0);
        // The banner page's image arrives later, so the test waits for a drawable before tapping
        // the page.
        TestSupport.idleUntil(() -> ((ImageView) page.getChildAt(0)).getDrawable() != null);
        page.performClick();
        assertVipScreenOpened();
    }
}

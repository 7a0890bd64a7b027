/*
 * Checks the home tab's input-method card. The add and switch labels follow the system's enabled
 * and default input-method settings and are re-read after an ACTION_INPUT_METHOD_CHANGED
 * broadcast. The add button opens the system input-method settings. The tutorial, group and
 * signature menu entries must then start AppHelpActivity, GroupLiveSetting and SignSetting, in
 * that order.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.ui.activity.AppHelpActivity;
import cn.zalronor.inputmethod.ui.activity.GroupLiveSetting;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.SignSetting;
import cn.zalronor.inputmethod.utils.ImeUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The input-method page of the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InputModeFragmentTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    @Test
    public void labelsFollowTheKeyboardStateAndTheLinksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyUtils.setAwardNum(app, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView add = home.findViewById(R.id.btn_add_input_method);
        TextView change = home.findViewById(R.id.btn_switch_input_method);
        assertEquals("去添加", add.getText().toString());
        assertEquals("去切换", change.getText().toString());

        add.performClick();
        // The settings screen belongs to the system, so only the started intent's action is
        // checked.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // the user enables the keyboard, then picks it: the system says so by broadcast
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "other/.Ime:" + ImeUtils.IME_ID);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        TestSupport.idleUntil(() -> "已添加".equals(add.getText().toString()));
        // The keyboard is enabled but not yet the default, so the switch label must still read
        // 去切换.
        assertEquals("去切换", change.getText().toString());
        change.performClick(); // the system's picker
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ImeUtils.IME_ID);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        TestSupport.idleUntil(() -> "已切换".equals(change.getText().toString()));

        // These are parallel arrays, so menus[i] must start screens[i]; both arrays keep the same
        // order and length.
        Class<?>[] screens = {AppHelpActivity.class, GroupLiveSetting.class, SignSetting.class};
        int[] menus = {R.id.menu_tutorial, R.id.menu_group_setting, R.id.menu_sign_setting};
        for (int i = 0; i < menus.length; i++) {
            // Idles before each click, so leftover work from the previous step runs first and the
            // next started intent belongs to this click.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            home.findViewById(menus[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

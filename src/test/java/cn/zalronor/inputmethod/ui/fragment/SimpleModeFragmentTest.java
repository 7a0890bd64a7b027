/*
 * Tests the simple-mode page's 转换并复制 action. convert puts "before" on the clipboard, types the
 * text, taps the button and returns the clipboard, so an unchanged "before" means nothing was
 * copied. A single test runs in sequence through the refusals, two successful conversions with a
 * use count of 2, and the refusal once no uses are left.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.android.inputmethod.pinyin.helper.ClipBoardHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The simple-mode page of the home tab: the anti-fold conversion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SimpleModeFragmentTest {
    static {
        // Runs once when the class loads, so whatever the server's baseUrl() sets up exists before
        // the activity is built.
        TestSupport.SERVER.baseUrl();
    }

    private HomeActivity home;
    private ClipboardManager clipboard;

    private String convert(String text) {
        // "before" serves as a marker: if it comes back, the conversion was refused and nothing
        // was copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "before"));
        ((EditText) home.findViewById(R.id.et_input_content)).setText(text);
        TestSupport.clickText(home, "转换并复制");
        return MyUtils.getClipboardContent(home);
    }

    @Test
    public void longTextIsConvertedCopiedAndSpendsAUseShortOrEmptyOrNoUsesRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The use count is set before the activity is built, so the page starts with two uses.
        MyUtils.setAwardNum(app, 2);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.clickText(home, "简易模式");
        // A second of looper time lets the switch to the simple-mode page settle before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("before", convert(""));
        assertEquals("请输入转换文案", TestSupport.latestToast());
        // Nine digits are still too short to be converted.
        assertEquals("before", convert("123456789"));
        assertEquals("您的内容太少不需要转换", TestSupport.latestToast());
        String text = "今天店里上新了\n欢迎大家来看看";
        String folded = convert(text);
        assertEquals("转换并复制成功", TestSupport.latestToast());
        assertNotEquals(text, folded);
        // The copy differs from the input but recovers to it exactly, so the conversion is
        // reversible.
        assertEquals(text, ClipBoardHelper.recoverContent(folded));
        assertEquals(1, MyUtils.getAwardNum(app));
        // converting the folded text again folds the original, not the folded one
        assertEquals(text, ClipBoardHelper.recoverContent(convert(folded)));
        // The second success spends the last use: 2 goes to 1, then to 0.
        assertEquals(0, MyUtils.getAwardNum(app));
        assertEquals("before", convert(text));
        assertEquals(0, MyUtils.getAwardNum(app));
        // With no uses left nothing is copied and no use is spent; the upgrade screen is opened
        // instead.
        assertEquals(VipUpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

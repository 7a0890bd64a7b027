/*
 * Checks SignSetting. A saved signature can be read back through the static getSignSetting and
 * refills the field, with its counter, on the next launch. Text longer than 200 characters is cut
 * to 200 and a toast is shown.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zalronor.inputmethod.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignSettingTest {

    @Test
    public void savedSignatureIsStoredAndShownOnTheNextLaunch() {
        SignSetting activity = Robolectric.buildActivity(SignSetting.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_sign_content)).setText("我的签名");
        // Saving both stores the text and finishes the screen.
        activity.findViewById(R.id.bt_save_signed_content).performClick();

        assertEquals("我的签名", SignSetting.getSignSetting());
        assertTrue(activity.isFinishing());
        SignSetting again = Robolectric.buildActivity(SignSetting.class).setup().get();
        assertEquals("我的签名", ((EditText) again.findViewById(R.id.et_sign_content)).getText().toString());
        // The new instance shows the stored value; 我的签名 is 4 characters, so the counter reads
        // 4/200.
        assertEquals("4/200", ((TextView) again.findViewById(R.id.tv_cur_text_num)).getText().toString());
    }

    @Test
    public void moreThan200CharactersAreRefusedWithTheToast() {
        ActivityController<SignSetting> controller = Robolectric.buildActivity(SignSetting.class).setup();
        EditText content = controller.get().findViewById(R.id.et_sign_content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            text.append('字');
        }
        // Sets 250 characters in one call; only the first 200 stay, and the toast names the limit.
        content.setText(text);

        assertEquals(200, content.getText().length());
        assertEquals("最大字数长度为200", ShadowToast.getTextOfLatestToast());
    }
}

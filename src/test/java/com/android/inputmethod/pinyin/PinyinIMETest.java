/*
 * Drives the app's PinyinIME in Robolectric against an EditText from an app screen. openKeyboard
 * repeats what the system does on focus: it binds the field's InputConnection, gives the keyboard
 * window a token through hidden methods, starts input, shows the window, and keeps its decor view
 * as panel. Every tap and wait runs the main looper, so work the keyboard posts has finished
 * before each assertion. The tests cover pasting a clip with the saved signature and the use
 * count, the order of clips, timed group-live sending with pause and stop, and the comment tab.
 */
package com.android.inputmethod.pinyin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.litepal.LitePal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.bean.ClipBoardInfo;
import cn.zalronor.inputmethod.ui.activity.AdviceActivity;
import cn.zalronor.inputmethod.ui.activity.GroupLiveSetting;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.SignSetting;
import cn.zalronor.inputmethod.utils.ImeUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's keyboard on a focused field of an app screen, driven through its panel's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PinyinIMETest {
    /**
     * The same application context backs the clipboard, the use count in MyUtils and the keyboard
     * service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private EditText field;
    private PinyinIME ime;
    private View panel;
    /**
     * Filled by the chat box's editor-action listener in the group-live test; each send action
     * adds one entry.
     */
    private final List<String> messages = new ArrayList<>();

    @Before
    public void enableKeyboard() throws ReflectiveOperationException {
        ContentResolver resolver = app.getContentResolver();
        // The app's keyboard is marked as enabled and as the default, so code that reads these
        // settings sees it as the active keyboard.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_INPUT_METHODS, ImeUtils.IME_ID);
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, ImeUtils.IME_ID);
    }

    /** What the system does when a field gains focus: bind its connection, show the keyboard window. */
    private void openKeyboard() throws Exception {
        // AdviceActivity is used only for its et_input_content field, which serves as the target
        // text box.
        openKeyboard(Robolectric.buildActivity(AdviceActivity.class).setup().get().findViewById(R.id.et_input_content));
    }

    private void openKeyboard(EditText field) throws Exception {
        this.field = field;
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        ime = Robolectric.setupService(PinyinIME.class);
        // SoftInputWindow.setToken is hidden; the window needs a token before showWindow can add
        // it, and a fresh Binder serves as one.
        Method token = Class.forName("android.inputmethodservice.SoftInputWindow").getDeclaredMethod("setToken", IBinder.class);
        token.setAccessible(true);
        token.invoke(ime.getWindow(), new Binder());
        // doStartInput is the hidden path by which the framework hands over the field's connection
        // and EditorInfo; false marks a fresh start rather than a restart.
        Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, connection, info, false);
        ime.showWindow(true);
        idle();
        // The keyboard's views live in the window's decor view, so every later findViewById on the
        // panel starts from there.
        panel = ime.getWindow().getWindow().getDecorView();
    }

    private void tap(int id) {
        panel.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedClipLandsInTheFieldWithTheSignatureAndSpendsAUse() throws Exception {
        SignSetting sign = Robolectric.buildActivity(SignSetting.class).setup().get();
        ((EditText) sign.findViewById(R.id.et_sign_content)).setText("小王");
        sign.findViewById(R.id.bt_save_signed_content).performClick();
        MyUtils.setAwardNum(app, 1);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "今天上新"));
        openKeyboard();
        // The panel shows the remaining uses; it starts at the one set above.
        assertEquals("1次", ((TextView) panel.findViewById(R.id.tv_reward_num)).getText().toString());

        tap(R.id.iv_select_auto);
        RecyclerView clips = panel.findViewById(R.id.rv_copy_pyq);
        // Position 0 is the clip just copied, 今天上新; its view holder exists only because the looper
        // was run in tap() to lay the list out.
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // The clip, a separator line and the signature are joined by newlines.
        assertEquals("今天上新\n--------------　　　\n小王", field.getText().toString());
        assertEquals(0, MyUtils.getAwardNum(app));
        assertEquals("0次", ((TextView) panel.findViewById(R.id.tv_reward_num)).getText().toString());
        // no use left: nothing is sent, the app is opened instead
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("今天上新\n--------------　　　\n小王", field.getText().toString());
        // Without uses, tapping the clip starts HomeActivity from the application context.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Texts of the clips the moments list lays out, left to right. */
    private List<String> shownClips() {
        RecyclerView clips = panel.findViewById(R.id.rv_copy_pyq);
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, in layout order, so clips scrolled out of view are not
        // listed.
        for (int i = 0; i < clips.getChildCount(); i++) {
            shown.add(((TextView) clips.getChildAt(i).findViewById(R.id.tv_clip_content)).getText().toString());
        }
        return shown;
    }

    @Test
    public void clipsShowSideBySideNewestFirstAlsoWhenTheKeyboardIsCreatedAgain() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "旧的"));
        openKeyboard();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "新的"));
        // Restarting the input view makes the keyboard take in the new clipboard text, as when it
        // is shown again.
        ime.onStartInputView(new EditorInfo(), true);
        idle();
        assertEquals(Arrays.asList("新的", "旧的"), shownClips());
        // A second openKeyboard sets up a new PinyinIME, so the order must survive outside the
        // first instance.
        openKeyboard();
        assertEquals(Arrays.asList("新的", "旧的"), shownClips());
    }

    /** Runs the looper until the chat has this many messages; returns when (ms) it got there. */
    private long waitForMessages(int count) {
        TestSupport.idleUntil(() -> messages.size() == count);
        // Wall-clock time is returned because the send interval is checked as real time elapsed
        // between two waits.
        return System.currentTimeMillis();
    }

    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The looper is run every 20 ms for the whole span of real time, so sends that fall due
        // meanwhile are run rather than left queued.
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void groupLiveSendsTheLinesInOrderAtTheSetInterval() throws Exception {
        GroupLiveSetting setting = Robolectric.buildActivity(GroupLiveSetting.class).setup().get();
        ((EditText) setting.findViewById(R.id.et_group_live_content)).setText("一\n\n二\n三\n四");
        // Ticks the timed option, presses plus once and saves; the 3000 ms gap asserted below is
        // the interval these steps leave.
        for (int id : new int[]{R.id.cb_select_time, R.id.iv_plus, R.id.bt_save_group_live_content}) {
            setting.findViewById(id).performClick();
            idle();
        }
        // Two uses; starting the live session spends one, not one per line.
        MyUtils.setAwardNum(app, 2);
        // a chat box: one line, its send action posts the text as a message and empties the box
        EditText chat = Robolectric.buildActivity(AdviceActivity.class).setup().get().findViewById(R.id.et_input_content);
        chat.setSingleLine();
        // With a single-line field and IME_ACTION_SEND, the keyboard's send reaches the listener
        // below.
        chat.setImeOptions(EditorInfo.IME_ACTION_SEND);
        chat.setOnEditorActionListener((v, action, event) -> {
            messages.add(v.getText().toString());
            v.setText("");
            return true;
        });
        openKeyboard(chat);
        // Switches the panel to its group-live tab.
        tap(R.id.mcb_group_live);

        tap(R.id.btn_group_start);
        long first = waitForMessages(1);
        long second = waitForMessages(2);
        // Consecutive lines are 3000 ms apart, with 400 ms allowed for looper and sleep jitter.
        assertEquals(3000, second - first, 400);
        assertEquals(1, MyUtils.getAwardNum(app));
        // A second tap pauses: the button offers 继续直播 and no line is sent over the next 3.5 s.
        tap(R.id.btn_group_start);
        assertEquals("继续直播", ((TextView) panel.findViewById(R.id.btn_group_start)).getText().toString());
        idleFor(3500);
        assertEquals(2, messages.size());
        // Resuming sends the next line, 三.
        tap(R.id.btn_group_start);
        waitForMessages(3);
        // Opening the settings stops the session, so no further line is sent and the button
        // returns to 开始直播.
        tap(R.id.btn_group_setting);
        idleFor(3500);
        assertEquals(Arrays.asList("一", "二", "三"), messages);
        // Each send empties the box, so nothing is left after the last line.
        assertEquals("", chat.getText().toString());
        assertEquals("开始直播", ((TextView) panel.findViewById(R.id.btn_group_start)).getText().toString());
    }

    @Test
    public void commentTabKeysAndNewClips() throws Exception {
        MyUtils.setAwardNum(app, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "评论内容"));
        openKeyboard();
        // "ab" is already in the field, showing that the comment clip is added on a new line after
        // it.
        field.append("ab");

        tap(R.id.mcb_comment);
        ((RecyclerView) panel.findViewById(R.id.rv_copy_comment)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("ab\n评论内容", field.getText().toString());
        tap(R.id.btn_new_line);
        assertEquals("ab\n评论内容\n", field.getText().toString());
        tap(R.id.btn_clear_content);
        assertEquals("", field.getText().toString());
        // a clip copied while the comments tab is open is kept in both histories
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "新的"));
        ime.onStartInputView(new EditorInfo(), true);
        // Each of the two stored history types is queried from LitePal; the new clip must be in
        // both.
        for (int type : new int[]{100, 101}) {
            List<String> stored = new ArrayList<>();
            for (ClipBoardInfo info : LitePal.where("type = " + type).find(ClipBoardInfo.class)) {
                stored.add(info.getContent());
            }
            // The failure message names the type and what it held.
            assertTrue(type + " " + stored, stored.contains("新的"));
        }
        tap(R.id.btn_go_back_app);
        // The back-to-app button starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

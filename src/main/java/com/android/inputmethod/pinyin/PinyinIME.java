/*
 * Runs an input method whose keyboard is a ClipBoardSendView and listens to that view's clicks.
 * Each click's operation code becomes an edit on the focused editor's InputConnection. The view is
 * built once in onCreateInputView. onStartInputView runs later on every show: it reloads the
 * view's settings and hands it the current clipboard text, so it depends on the view already
 * existing.
 */
package com.android.inputmethod.pinyin;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.pinyin.custom.ClipBoardSendView;
import com.android.inputmethod.pinyin.listener.UnfoldOnClickListener;

import cn.zalronor.inputmethod.utils.MyUtils;

/**
 * 应用自己的输入法：以剪贴板面板为键盘，把面板的操作码交给当前输入框。
 */
public class PinyinIME extends InputMethodService implements UnfoldOnClickListener {
    /**
     * Set in onCreateInputView; onStartInputView uses it without a null check.
     */
    private ClipBoardSendView mClipBoardSendView;

    @Override
    public View onCreateInputView() {
        mClipBoardSendView = new ClipBoardSendView(this);
        mClipBoardSendView.setUnfoldOnClickListener(this);
        return mClipBoardSendView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // 设置可能在App里改过：每次弹出键盘时重新读取，并收下新的剪贴板内容
        mClipBoardSendView.getRewardNum();
        mClipBoardSendView.getSignSetting();
        mClipBoardSendView.getGroupSetting();
        mClipBoardSendView.setClipBoardContent(MyUtils.getClipboardContent(this));
    }

    @Override
    public void onClick(int id, String text) {
        InputConnection ic = getCurrentInputConnection();
        // Hiding the board and opening the keyboard picker need no editor, so they run before the
        // InputConnection check.
        switch (id) {
            case ClipBoardSendView.HIDE_BOARD:
                requestHideSelf(0);
                return;
            case ClipBoardSendView.SWITCH_INPUT_BOARD:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                return;
            default:
                break;
        }
        // With no focused editor, the text operations are silently ignored.
        if (ic == null) {
            return;
        }
        switch (id) {
            case ClipBoardSendView.SEND_CONTENT_FRIEND_CIRCLE:
            case ClipBoardSendView.SEND_CONTENT_COMMENT:
                // A newCursorPosition of 1 puts the cursor just after the committed text.
                ic.commitText(text, 1);
                break;
            case ClipBoardSendView.LIVE_CONTENT_SEND:
                // 每行输入后发送：输入框的发送动作，没有动作时按回车
                ic.commitText(text, 1);
                sendKeyChar('\n');
                break;
            case ClipBoardSendView.DELETE_LEFT:
                // Removes one UTF-16 unit before the cursor and nothing after it.
                ic.deleteSurroundingText(1, 0);
                break;
            case ClipBoardSendView.CLEAR_CONTENT:
                // Integer.MAX_VALUE / 2 serves as "everything" on each side. A null result (the
                // editor cannot supply text) counts as length 0.
                CharSequence before = ic.getTextBeforeCursor(Integer.MAX_VALUE / 2, 0);
                CharSequence after = ic.getTextAfterCursor(Integer.MAX_VALUE / 2, 0);
                // Deletes the text on both sides of the cursor in one call. Example: "ab|cd" gives
                // lengths 2 and 2 and leaves an empty field.
                ic.deleteSurroundingText(before == null ? 0 : before.length(), after == null ? 0 : after.length());
                break;
            case ClipBoardSendView.NEW_LINE:
                ic.commitText("\n", 1);
                break;
            default:
                break;
        }
    }
}

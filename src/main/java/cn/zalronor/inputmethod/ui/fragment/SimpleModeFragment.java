/*
 * A one-screen text converter: the user types text and taps convert, and the text returned by
 * ClipBoardHelper.getUnFoldingStringWithRandom is placed on the clipboard, using up one award use.
 * Empty input or input under 10 characters is rejected with a toast. A user with no uses left who
 * is not VIP gets an EventBus message to open recharge instead. Text that already contains both
 * U+202E and U+202C first goes through ClipBoardHelper.recoverContent before it is transformed.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.android.inputmethod.pinyin.helper.ClipBoardHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 简单模式
 *
 */
public class SimpleModeFragment extends MyBaseFragment {

    @BindView(R.id.et_input_content)
    EditText inputContent;

    private boolean isCheckPermission = false;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_simple_mode;
    }

    public static SimpleModeFragment newInstance() {
        return new SimpleModeFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initializeView() {
        super.initializeView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_transform, R.id.tv_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_transform:
                isCheckPermission = true;
                onAttach(getContext());
                transform();
                break;
            case R.id.tv_clear:
                // 清空输入框
                inputContent.setText("");
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 进行转发操作
     */
    private void transform() {
        String content = inputContent.getText().toString();

        // ObjectUtils.isEmpty rejects an empty string, but whitespace-only text passes on to the
        // length check.
        if (ObjectUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入转换文案");
            return;
        }
        // The length is measured before trimming, so nine letters plus a trailing space (length
        // 10) passes.
        if (content.length() < 10) {
            ToastUtils.showShort("您的内容太少不需要转换");
            return;
        }

        // 如果用户的剩余次数为0，同时不是会员，那么给出充值提示
        if (MyUtils.getAwardNum(mContext) == 0 && !MyUtils.isVip()) {
            EventBus.getDefault().post(new DataOperatMessage(22)); // 充值界面
            return;
        }

        if (content.contains("\u202e") && content.contains("\u202c")) {
            //还原一下之前折叠的内容
            content = ClipBoardHelper.recoverContent(content.trim());
            copy(ClipBoardHelper.getUnFoldingStringWithRandom(content));
        } else {
            copy(ClipBoardHelper.getUnFoldingStringWithRandom(content.trim()));
        }

        ToastUtils.showShort("转换并复制成功");
        // Runs for VIP users too, since no VIP check guards this call.
        MyUtils.reduceAwardNum(mContext);
    }

    private void copy(String content) {
        // 复制代码
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The null label leaves the clip unlabelled; its text replaces the current primary clip.
        ClipData data = ClipData.newPlainText(null, content);
        cm.setPrimaryClip(data);
    }
}

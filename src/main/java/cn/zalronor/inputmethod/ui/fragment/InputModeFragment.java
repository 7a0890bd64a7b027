/*
 * Shows two buttons that report whether this input method is enabled in system settings and
 * whether it is the current default, and opens help and settings screens from menu entries.
 * updateButtonState refreshes the button labels and backgrounds from initData, from every
 * onResume, and whenever the system broadcasts an input method change. The receiver for that
 * broadcast is registered in initializeView and unregistered in onDestroy. ButterKnife fills the
 * two button fields through @BindView.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.ui.activity.AppHelpActivity;
import cn.zalronor.inputmethod.ui.activity.GroupLiveSetting;
import cn.zalronor.inputmethod.ui.activity.SignSetting;
import cn.zalronor.inputmethod.utils.ImeUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

public class InputModeFragment extends MyBaseFragment {
    /**
     * Standard system broadcast action sent when the default input method changes.
     */
    private static final String INPUT_METHOD_ACTION = "android.intent.action.INPUT_METHOD_CHANGED";

    @BindView(R.id.btn_add_input_method)
    TextView addInputMethod;
    @BindView(R.id.btn_switch_input_method)
    TextView switchInputMethod;

    public static InputModeFragment newInstance() {
        return new InputModeFragment();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_input_mode;
    }

    @Override
    public void initializeView() {
        super.initializeView();

        // Pairs with the unregister in onDestroy, so the receiver stays active from view setup
        // until destruction, including while the fragment is paused.
        registerIMEChangeReceiver();

    }

    // 输入法切换后的广播
    private BroadcastReceiver inputMethodChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is added to the filter, so under the current registration every
            // delivered intent passes this comparison.
            if (intent.getAction().equals(INPUT_METHOD_ACTION)) {
                updateButtonState();
            }
        }
    };

    // 注册输入法切换广播
    private void registerIMEChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(INPUT_METHOD_ACTION);
        // Registered on mContext, so onDestroy must unregister on that same context object.
        mContext.registerReceiver(inputMethodChangeReceiver, filter);
    }

    @Override
    public void initData() {
        // Sets the first labels. onResume repeats this because the user may add or switch the
        // input method in system screens opened from this fragment.
        updateButtonState();
    }

    // 根据状态更新按钮状态
    private void updateButtonState() {
        // The two checks are independent. For example, after adding the input method but before
        // switching to it, the first button reads 已添加 with the muted background and the second
        // reads 去切换 with the gradient background.
        if (ImeUtils.isActiveIME(mContext)) {
            addInputMethod.setBackgroundResource(R.drawable.bg_un_common_small_btn);
            addInputMethod.setText("已添加");
        } else {
            addInputMethod.setBackgroundResource(R.drawable.shape_main_grident_bg);
            addInputMethod.setText("去添加");
        }
        if (ImeUtils.isDefaultIME(mContext)) {
            switchInputMethod.setBackgroundResource(R.drawable.bg_un_common_small_btn);
            switchInputMethod.setText("已切换");
        } else {
            switchInputMethod.setBackgroundResource(R.drawable.shape_main_grident_bg);
            switchInputMethod.setText("去切换");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        if (inputMethodChangeReceiver != null) {
            mContext.unregisterReceiver(inputMethodChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateButtonState();
    }

    @Override
    @OnClick({R.id.btn_add_input_method, R.id.btn_switch_input_method, R.id.menu_tutorial, R.id.menu_group_setting, R.id.menu_sign_setting})
    public void onClick(View view) {
        // Only the five ids listed in @OnClick are wired to this method, so no other view reaches
        // this switch.
        switch (view.getId()) {
            case R.id.btn_add_input_method:
                ImeUtils.addInputMethod(mContext);
                break;
            case R.id.btn_switch_input_method:
                // When this input method is already the default, the click does nothing. Otherwise
                // the system picker opens, and the change broadcast that follows a choice updates
                // the buttons.
                if (!ImeUtils.isDefaultIME(mContext)) {
                    InputMethodManager imeManager = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }
                break;
            case R.id.menu_group_setting:
                MyUtils.startActivity(mContext, GroupLiveSetting.class);
                break;
            case R.id.menu_sign_setting:
                MyUtils.startActivity(mContext, SignSetting.class);
                break;
            case R.id.menu_tutorial:
                // Unlike the other menu entries, this builds the Intent directly so it can attach
                // the MyConstant.HELP_TYPE extra.
                startActivity(new Intent(mContext, AppHelpActivity.class).putExtra(MyConstant.HELP_TYPE, "common_question"));
                break;
        }
    }
}

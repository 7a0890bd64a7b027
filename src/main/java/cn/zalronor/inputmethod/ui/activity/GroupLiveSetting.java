/*
 * Settings screen for group live content: a text body, an interval counter and two check boxes
 * that act as one choice between timed and automatic mode. initData loads the three values from
 * PreferenceConfig and records them as a baseline. onBackPressed compares the current views with
 * that baseline and asks whether to save when anything differs. save writes all three values back,
 * shows a toast and closes the screen.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.dialog.CommonWithIconDialog;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.SimpleUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class GroupLiveSetting extends MyBaseAppActivity {

    public static int DEFAULT_INTERVAL = 2;

    @BindView(R.id.cb_select_time) CheckBox timeSelectedCB;
    @BindView(R.id.cb_select_auto) CheckBox autoSelectedCB;
    @BindView(R.id.et_group_live_content) EditText groupLiveContentET;
    @BindView(R.id.tv_time) TextView timeTV;

    /**
     * Baseline filled in initData; onBackPressed compares the current views against these values
     * to decide whether to prompt.
     */
    String oldContent;
    String oldTime;
    boolean oldCheck;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_group_live;
    }

    @Override
    public void initializeView() {
        // Set before the base initialization. The title-bar back button is also routed through
        // onClicked to onBackPressed, so that path runs the unsaved-change check as well.
        setOverrideBackClicked(true);
        super.initializeView();
        super.initPubTitleBar("设置直播内容",true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        String content = getGroupLiveSetting();
        oldContent = content;
        if (!TextUtils.isEmpty(content)) {
            groupLiveContentET.setText(content);
        }
        String time = getGroupLiveTime();
        if (!TextUtils.isEmpty(time)) {
            timeTV.setText(time);
        } else {
            timeTV.setText(DEFAULT_INTERVAL + "");
        }
        // Exactly one box ends up checked: a stored true selects timed mode and false selects
        // automatic mode.
        boolean selected = getGroupLiveTimeSelected();
        if (selected) {
            timeSelectedCB.setChecked(true);
            autoSelectedCB.setChecked(false);
        } else {
            timeSelectedCB.setChecked(false);
            autoSelectedCB.setChecked(true);
        }
        oldCheck = selected;

        // Captured after the default is applied, so with nothing stored the baseline is 2, and
        // leaving the counter at 2 does not count as a change.
        oldTime = timeTV.getText().toString();
    }

    @Override
    public void onBackPressed() {
        boolean contentIsChanged = false;
        // Content counts as changed when nothing was stored and the field is non-empty, or when
        // the stored text differs from the field. The comparison is untrimmed, so stored hi
        // against typed hi with a trailing space prompts, even though save would store hi.
        if ((oldContent == null && groupLiveContentET.getText().toString().length() > 0) || (oldContent != null && !groupLiveContentET.getText().toString().equals(oldContent))) {
            contentIsChanged = true;
        }
        if (!contentIsChanged && oldCheck == timeSelectedCB.isChecked() && timeTV.getText().toString().equals(oldTime)) {
            super.onBackPressed();
        } else {
            LogUtils.d("thl eee oldContent" + oldContent);
            LogUtils.d("thl eee newContent" + groupLiveContentET.getText().toString());
            CommonWithIconDialog.newInstance("保存设置", 0, "是否保存修改的内容？")
                    .setOutCancel(true)
                    .setCancel("取消", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Calls the superclass directly; calling this.onBackPressed would run
                            // the comparison again and reopen the dialog.
                            GroupLiveSetting.super.onBackPressed();
                        }
                    })
                    .setConfirm("保存", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            save();
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    @OnClick({R.id.iv_plus, R.id.iv_reduce, R.id.pub_title_back, R.id.bt_save_group_live_content, R.id.cb_select_time, R.id.cb_select_auto})
    public void onClicked(View view) {
        String number = timeTV.getText().toString();
        switch (view.getId()) {
            case R.id.iv_plus:
                // The counter steps only when SimpleUtils.isNumeric accepts the text, e.g. plus
                // turns 5 into 6. Reduce clamps at 1, so 1 stays 1 while 3 becomes 2.
                if (SimpleUtils.isNumeric(number)) {
                    int num = Integer.valueOf(number);
                    num += 1;
                    timeTV.setText(num + "");
                }
                break;
            case R.id.iv_reduce:
                if (SimpleUtils.isNumeric(number)) {
                    int num = Integer.valueOf(number);
                    if (num == 1) {
                        // 最小只能提交1
                        timeTV.setText("1");
                        return;
                    }
                    num -= 1;
                    timeTV.setText(num + "");
                }
                break;
            case R.id.pub_title_back:
                onBackPressed();
                break;
            case R.id.bt_save_group_live_content:
                save();
                break;
            // The two boxes behave like radio buttons: a tap forces the tapped box checked and the
            // other unchecked, even when the tap had just unchecked the tapped box.
            case R.id.cb_select_time:
                autoSelectedCB.setChecked(false);
                timeSelectedCB.setChecked(true);
                break;
            case R.id.cb_select_auto:
                autoSelectedCB.setChecked(true);
                timeSelectedCB.setChecked(false);
                break;
            default:
                break;
        }
    }

    private void save() {
        // Content and interval are trimmed before storage; mode is read from the automatic box and
        // stored as true for timed, false for automatic.
        setGroupLiveSetting(groupLiveContentET.getText().toString().trim());
        setGroupLiveTime(timeTV.getText().toString().trim());
        if (autoSelectedCB.isChecked()) {
            setGroupLiveTimeSelected(false);
        } else {
            setGroupLiveTimeSelected(true);
        }
        MyUtils.showToast("保存成功！");
        finish();
    }

    public void setGroupLiveSetting(String content) {
        PreferenceConfig.setKeyValue("group_live_content", content);
    }

    /**
     * Static so other classes can read the stored values without this screen; the keys here must
     * match the ones the setters use.
     */
    public static String getGroupLiveSetting() {
        return PreferenceConfig.getKeyValue("group_live_content", String.class);
    }

    public void setGroupLiveTime(String time) {
        PreferenceConfig.setKeyValue("group_live_time", time);
    }

    public static String getGroupLiveTime() {
        return PreferenceConfig.getKeyValue("group_live_time", String.class);
    }

    public void setGroupLiveTimeSelected(boolean selected) {
        PreferenceConfig.setKeyValue("group_live_time_selected", selected);
    }

    public static boolean getGroupLiveTimeSelected() {
        return PreferenceConfig.getKeyValue("group_live_time_selected", Boolean.class);
    }

}

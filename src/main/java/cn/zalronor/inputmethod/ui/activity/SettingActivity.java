/*
 * Settings menu screen. initializeView makes this activity the click listener of four menu rows,
 * and onClick maps each row's id to the screen it opens through MyUtils.startActivity, with no
 * extras.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 设置: the keyboard's settings and help pages in one list.
 */
public class SettingActivity extends MyBaseAppActivity {

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("设置", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // findViewById results are used without a null check, so the layout must contain all four
        // rows or the screen fails while starting.
        findViewById(R.id.menu_group_setting).setOnClickListener(this);
        findViewById(R.id.menu_sign_setting).setOnClickListener(this);
        findViewById(R.id.menu_common_question).setOnClickListener(this);
        findViewById(R.id.menu_tutorial_video).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any other id, such as a title-bar view, falls through without action.
            case R.id.menu_group_setting:
                MyUtils.startActivity(mContext, GroupLiveSetting.class);
                break;
            case R.id.menu_sign_setting:
                MyUtils.startActivity(mContext, SignSetting.class);
                break;
            case R.id.menu_common_question:
                MyUtils.startActivity(mContext, CommonQuestionActivity.class);
                break;
            case R.id.menu_tutorial_video:
                MyUtils.startActivity(mContext, VideoPlayActivity.class);
                break;
        }
    }
}

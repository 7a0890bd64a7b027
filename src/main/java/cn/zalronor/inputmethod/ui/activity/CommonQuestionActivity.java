/*
 * Static frequently-asked-questions screen: all content comes from the layout, and setup only adds
 * the titled bar and a transparent status bar with dark text.
 */
package cn.zalronor.inputmethod.ui.activity;

import cn.zalronor.inputmethod.R;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class CommonQuestionActivity extends MyBaseAppActivity {

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_question;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("常见问题",true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

    }
}

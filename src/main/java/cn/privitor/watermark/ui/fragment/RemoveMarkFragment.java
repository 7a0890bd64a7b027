/*
 * Inflates the remove-mark layout and, during view setup, makes the status bar transparent with
 * dark text; initData loads nothing.
 */
package cn.privitor.watermark.ui.fragment;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class RemoveMarkFragment extends MyBaseFragment {
    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_remove_mark;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {


    }

}

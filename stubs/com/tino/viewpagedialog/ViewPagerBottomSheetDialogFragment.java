// Replacement for the ViewPager bottom sheet: a material BottomSheetDialogFragment that inflates getLayoutId() and exposes its behavior.
package com.tino.viewpagedialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected View mRootView;
    protected Activity mActivity;
    protected BottomSheetBehavior<FrameLayout> behavior;

    protected abstract int getLayoutId();

    /** The sheet looks for its scrolling child again once another page is shown. */
    protected void onPageChange(ViewPager viewPager) {
        viewPager.post(viewPager::requestLayout);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior = ((BottomSheetDialog) getDialog()).getBehavior();
    }
}

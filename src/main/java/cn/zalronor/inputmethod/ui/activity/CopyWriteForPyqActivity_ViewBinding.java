/*
 * Binds CopyWriteForPyqActivity's tabLayout and viewPager fields to views looked up by id, using
 * the window's decor view when no root is given. Utils.findRequiredViewAsType fails with the field
 * name if a view is missing or has the wrong type. unbind clears both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.google.android.material.tabs.TabLayout;

public class CopyWriteForPyqActivity_ViewBinding implements Unbinder {
    private CopyWriteForPyqActivity target;

    public CopyWriteForPyqActivity_ViewBinding(CopyWriteForPyqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CopyWriteForPyqActivity_ViewBinding(CopyWriteForPyqActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CopyWriteForPyqActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}

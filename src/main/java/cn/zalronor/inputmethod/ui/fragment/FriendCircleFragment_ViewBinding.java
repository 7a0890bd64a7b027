/*
 * Connects FriendCircleFragment's tab layout and pager fields to views found by id in the inflated
 * layout, failing when either is missing or of another type. unbind nulls both fields and throws
 * if it is called a second time.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.google.android.material.tabs.TabLayout;

public class FriendCircleFragment_ViewBinding implements Unbinder {
  private FriendCircleFragment target;

  public FriendCircleFragment_ViewBinding(FriendCircleFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

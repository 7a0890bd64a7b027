/*
 * Binds the fragment's tab strip and pager from the inflated layout and clears both on unbind. The
 * fragment is held as target only from construction until the first unbind.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Fills tabLayout and viewpager from the layout. A missing id or a view of the wrong type throws
 * at bind time.
 */
public class WaterMarkCategoryFragment_ViewBinding implements Unbinder {
  private WaterMarkCategoryFragment target;

  public WaterMarkCategoryFragment_ViewBinding(WaterMarkCategoryFragment target, View source) {
    this.target = target;

    // Lookups run in order, so if tablayout is missing the exception leaves viewpager unset as
    // well.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WaterMarkCategoryFragment target = this.target;
    // A second unbind throws. The fields are nulled so the fragment holds no views after its view
    // is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared together, so after unbind neither view can be reached through the
    // fragment.
    target.tabLayout = null;
    target.viewpager = null;
  }
}

/*
 * Looks up the fragment's tab layout and view pager in the inflated view by id and assigns them to
 * its fields, with Butter Knife's Utils failing on a missing or mistyped view; unbind nulls both
 * fields again.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.google.android.material.tabs.TabLayout;

public class WaterMarkTypeFragment_ViewBinding implements Unbinder {
  private WaterMarkTypeFragment target;

  public WaterMarkTypeFragment_ViewBinding(WaterMarkTypeFragment target, View source) {
    this.target = target;

    target.zoneTablayout = Utils.findRequiredViewAsType(source, R.id.zone_tablayout, "field 'zoneTablayout'", TabLayout.class);
    target.zoneViewpager = Utils.findRequiredViewAsType(source, R.id.zone_viewpager, "field 'zoneViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WaterMarkTypeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoneTablayout = null;
    target.zoneViewpager = null;
  }
}

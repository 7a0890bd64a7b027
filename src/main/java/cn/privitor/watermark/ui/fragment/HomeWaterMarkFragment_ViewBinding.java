/*
 * Connects the watermark button in a HomeWaterMarkFragment's view to its onViewClick method and
 * detaches it on unbind. The button lookup is required, so a layout without btn_water_mark fails
 * when the binding is constructed.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class HomeWaterMarkFragment_ViewBinding implements Unbinder {
  private HomeWaterMarkFragment target;

  private View btnWaterMarkView;

  public HomeWaterMarkFragment_ViewBinding(final HomeWaterMarkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_water_mark, "method 'onViewClick'");
    btnWaterMarkView = view;
    // The debouncing listener passes only the first of several quick taps on to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null. Clearing the
    // listener and the field lets the fragment and the view be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnWaterMarkView.setOnClickListener(null);
    btnWaterMarkView = null;
  }
}

/*
 * Connects the three crop buttons in a CropFragment's view to its onClick method, and removes
 * those connections on unbind. Each button is looked up with findRequiredView, so a layout missing
 * any of the three ids fails while the binding is being built. The found views are kept in fields
 * so that unbind can clear their listeners later.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  private View rbOneView;
  private View rbTwoView;
  private View rbThreeView;

  public CropFragment_ViewBinding(final CropFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_one, "method 'onClick'");
    rbOneView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap reaches
    // onClick once; each of the three buttons gets its own instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "method 'onClick'");
    rbTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three, "method 'onClick'");
    rbThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once; a second call throws because the first one set target to null.
    // Clearing each listener and view field lets the fragment and its views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rbOneView.setOnClickListener(null);
    rbOneView = null;
    rbTwoView.setOnClickListener(null);
    rbTwoView = null;
    rbThreeView.setOnClickListener(null);
    rbThreeView = null;
  }
}

/*
 * Wires the title bar's menu text view in ImageWaterMarkAddActivity's layout to that activity's
 * onClick through a debouncing listener, and detaches it again in unbind.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class ImageWaterMarkAddActivity_ViewBinding implements Unbinder {
  private ImageWaterMarkAddActivity target;

  private View pubTitleMenuTextView;

  /**
   * Without an explicit root view, the window's whole decor view is searched.
   */
  public ImageWaterMarkAddActivity_ViewBinding(ImageWaterMarkAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageWaterMarkAddActivity_ViewBinding(final ImageWaterMarkAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pub_title_menu_text, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    pubTitleMenuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pubTitleMenuTextView.setOnClickListener(null);
    pubTitleMenuTextView = null;
  }
}

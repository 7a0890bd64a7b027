/*
 * Connects the fragment's RecyclerView field to the inflated layout and later releases it. The
 * constructor fills the field, unbind clears it, and between the two this binding keeps the
 * fragment as its target.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

/**
 * Binds dfRvFilter from the inflated view. findRequiredViewAsType throws if the id is absent or
 * the view is not a RecyclerView.
 */
public class ImageFilterFragment_ViewBinding implements Unbinder {
  private ImageFilterFragment target;

  @UiThread
  public ImageFilterFragment_ViewBinding(ImageFilterFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message that names the field.
    target.dfRvFilter = Utils.findRequiredViewAsType(source, R.id.df_rv_filter, "field 'dfRvFilter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFilterFragment target = this.target;
    // Bindings can be cleared once. A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the old view tree be collected once the fragment's view is
    // destroyed.
    target.dfRvFilter = null;
  }
}

/*
 * Connects WaterMarkEditFragment's @BindView RecyclerView field to the fw_rv_watermark view in a
 * given root, and clears it again. The constructor throws if that view is missing or has another
 * type. A second unbind throws IllegalStateException because the target has already been nulled.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class WaterMarkEditFragment_ViewBinding implements Unbinder {
  private WaterMarkEditFragment target;

  @UiThread
  public WaterMarkEditFragment_ViewBinding(WaterMarkEditFragment target, View source) {
    this.target = target;

    target.fwRvWatermark = Utils.findRequiredViewAsType(source, R.id.fw_rv_watermark, "field 'fwRvWatermark'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMarkEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwRvWatermark = null;
  }
}

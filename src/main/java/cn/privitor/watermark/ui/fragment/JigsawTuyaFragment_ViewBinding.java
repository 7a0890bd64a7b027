/*
 * Sets JigsawTuyaFragment's fwRvWatermark field from the inflated view, and nulls it on unbind.
 * Construction fails if fw_rv_watermark is missing or is not a RecyclerView.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class JigsawTuyaFragment_ViewBinding implements Unbinder {
  private JigsawTuyaFragment target;

  public JigsawTuyaFragment_ViewBinding(JigsawTuyaFragment target, View source) {
    this.target = target;

    target.fwRvWatermark = Utils.findRequiredViewAsType(source, R.id.fw_rv_watermark, "field 'fwRvWatermark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable so its field can be cleared after this.target is
    // nulled; calling unbind again throws.
    JigsawTuyaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwRvWatermark = null;
  }
}

/*
 * Fills JigsawFragment's recyclerView and noContentLayout fields from its inflated view, and
 * clears them on unbind. Both lookups are required and type-checked, so a missing id, or a view
 * that is not the expected class, fails when the binding is built.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rx.img.R;

public class JigsawFragment_ViewBinding implements Unbinder {
  private JigsawFragment target;

  public JigsawFragment_ViewBinding(JigsawFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, com.thl.commonframe.R.id.ll_no_content, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local variable before this.target is cleared, so the fragment's
    // fields can still be nulled afterwards. Calling unbind a second time throws.
    JigsawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noContentLayout = null;
  }
}

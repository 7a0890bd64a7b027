/*
 * Connects CopyWriteItemFragment's two view fields to views in an inflated layout and clears them
 * again. The constructor looks each view up by id and casts it, failing when a view is absent or
 * of another type; unbind nulls the fields.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayout;

public class CopyWriteItemFragment_ViewBinding implements Unbinder {
  private CopyWriteItemFragment target;

  public CopyWriteItemFragment_ViewBinding(CopyWriteItemFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CopyWriteItemFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}

/*
 * Connects the two view fields of JigsawListActivity to views in its layout and clears them again
 * on unbind.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class JigsawListActivity_ViewBinding implements Unbinder {
  private JigsawListActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * binding is created.
   */
  public JigsawListActivity_ViewBinding(JigsawListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JigsawListActivity_ViewBinding(JigsawListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and puts the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JigsawListActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.recyclerView = null;
    target.noContentLayout = null;
  }
}

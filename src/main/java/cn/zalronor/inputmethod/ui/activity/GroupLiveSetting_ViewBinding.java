/*
 * Connects a GroupLiveSetting to its views: the constructor looks up each id in a view tree,
 * stores four views in the activity's fields and routes clicks on six views to onClicked. The
 * clicked views are kept here so unbind can remove their listeners and clear the fields; a binding
 * can be unbound only once.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class GroupLiveSetting_ViewBinding implements Unbinder {
  private GroupLiveSetting target;
  private View ivPlusView;
  private View ivReduceView;
  private View pubTitleBackView;
  private View btSaveGroupLiveContentView;
  private View cbSelectTimeView;
  private View cbSelectAutoView;

  public GroupLiveSetting_ViewBinding(GroupLiveSetting target) {
    // Looks the views up from the activity's window decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public GroupLiveSetting_ViewBinding(final GroupLiveSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.groupLiveContentET = Utils.findRequiredViewAsType(source, R.id.et_group_live_content, "field 'groupLiveContentET'", EditText.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClicked'");
    ivPlusView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread's
    // next posted task runs, so a double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClicked'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_title_back, "method 'onClicked'");
    pubTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_group_live_content, "method 'onClicked'");
    btSaveGroupLiveContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_time, "field 'timeSelectedCB' and method 'onClicked'");
    // The checkbox is both a field and a click source; CompoundButton toggles before calling its
    // listener, so onClicked reads the new checked state.
    target.timeSelectedCB = Utils.castView(view, R.id.cb_select_time, "field 'timeSelectedCB'", CheckBox.class);
    cbSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_auto, "field 'autoSelectedCB' and method 'onClicked'");
    target.autoSelectedCB = Utils.castView(view, R.id.cb_select_auto, "field 'autoSelectedCB'", CheckBox.class);
    cbSelectAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupLiveSetting target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds these views.
    target.timeSelectedCB = null;
    target.autoSelectedCB = null;
    target.groupLiveContentET = null;
    target.timeTV = null;

    // Removing the listeners drops the views' references to the activity, which the click handlers
    // hold.
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    pubTitleBackView.setOnClickListener(null);
    pubTitleBackView = null;
    btSaveGroupLiveContentView.setOnClickListener(null);
    btSaveGroupLiveContentView = null;
    cbSelectTimeView.setOnClickListener(null);
    cbSelectTimeView = null;
    cbSelectAutoView.setOnClickListener(null);
    cbSelectAutoView = null;
  }
}

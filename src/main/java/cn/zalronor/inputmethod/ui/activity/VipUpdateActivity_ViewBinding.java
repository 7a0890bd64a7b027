/*
 * Connects VipUpdateActivity's annotated fields to views found by id, and routes clicks on the two
 * agreement links and the pay button into onViewClicked through debouncing listeners. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set. unbind may be called only once; it drops every field and listener so the views are
 * released.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class VipUpdateActivity_ViewBinding implements Unbinder {
  private VipUpdateActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View loginMainPrivacyView;
  private View loginPrivacyView;
  private View tvPaySureView;

  public VipUpdateActivity_ViewBinding(VipUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipUpdateActivity_ViewBinding(final VipUpdateActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with the quoted field description, so
    // layout ids and field types must stay in step with the activity.
    target.wxCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'wxCheckBox'", RadioButton.class);
    target.aliCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_alibaba, "field 'aliCheckBox'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_main_privacy, "field 'login_main_privacy' and method 'onViewClicked'");
    target.login_main_privacy = Utils.castView(view, R.id.login_main_privacy, "field 'login_main_privacy'", TextView.class);
    loginMainPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy, "field 'login_privacy' and method 'onViewClicked'");
    target.login_privacy = Utils.castView(view, R.id.login_privacy, "field 'login_privacy'", TextView.class);
    loginPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check_login = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'check_login'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_sure, "field 'tvPaySure' and method 'onViewClicked'");
    target.tvPaySure = Utils.castView(view, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    tvPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipUpdateActivity target = this.target;
    // A second call throws, because target was cleared on the first, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxCheckBox = null;
    target.aliCheckBox = null;
    target.login_main_privacy = null;
    target.login_privacy = null;
    target.check_login = null;
    target.tvPaySure = null;

    loginMainPrivacyView.setOnClickListener(null);
    loginMainPrivacyView = null;
    loginPrivacyView.setOnClickListener(null);
    loginPrivacyView = null;
    tvPaySureView.setOnClickListener(null);
    tvPaySureView = null;
  }
}

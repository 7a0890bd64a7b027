/*
 * Butter Knife binding for SignSetting. The constructor assigns the EditText and the counter
 * TextView, then attaches debounced click listeners to the save button and the title back button.
 * Both listeners call onClicked, which dispatches on the view id. The two clicked views are kept
 * in fields so that unbind can detach their listeners and drop every reference.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class SignSetting_ViewBinding implements Unbinder {
  private SignSetting target;

  private View view2131296409;

  private View view2131296903;

  public SignSetting_ViewBinding(SignSetting target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignSetting_ViewBinding(final SignSetting target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
    // text names the field in that error.
    target.signContentET = Utils.findRequiredViewAsType(source, R.id.et_sign_content, "field 'signContentET'", EditText.class);
    target.curTextNumTV = Utils.findRequiredViewAsType(source, R.id.tv_cur_text_num, "field 'curTextNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save_signed_content, "method 'onClicked'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_title_back, "method 'onClicked'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignSetting target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContentET = null;
    target.curTextNumTV = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity alive through its views.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
  }
}

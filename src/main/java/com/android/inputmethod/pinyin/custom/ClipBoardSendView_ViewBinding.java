/*
 * Binds views found under a source view onto fields of a ClipBoardSendView and sends their clicks
 * to its inputOnClicked method, then reverses both in unbind. The constructor looks up each
 * required view by id, casts it when a typed field needs it, and attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.inputOnClicked. Clickable
 * views are also kept in this binder's own fields, so unbind can detach their listeners later
 * without a second lookup. After the first unbind, target is null, so any later unbind throws
 * instead of clearing twice.
 */
package com.android.inputmethod.pinyin.custom;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.custom.MultiRadioGroup;

public class ClipBoardSendView_ViewBinding implements Unbinder {
  /**
   * The bound view. It is non-null from construction until unbind, and a null value here is how
   * unbind detects that bindings were already cleared.
   */
  private ClipBoardSendView target;

  /**
   * Each view field below holds one clickable view only so that unbind can remove its listener.
   * Views bound only as target fields get no field here.
   */
  private View view7f0901ae;

  private View view7f0900a4;

  private View view7f0900a3;

  private View view7f09009f;

  private View view7f0900ae;

  private View view7f0900a1;

  private View view7f09009b;

  private View view7f09020f;

  private View view7f09021c;

  private View view7f0900af;

  private View view7f09020d;

  private View view7f09020e;

  private View view7f0900a2;

  private View view7f0901a7;

  private View view7f0900a8;

  private View view7f090210;

  /**
   * Uses the target itself as the lookup root, so every id must resolve inside the
   * ClipBoardSendView's own view hierarchy.
   */
  public ClipBoardSendView_ViewBinding(ClipBoardSendView target) {
    this(target, target);
  }

  /**
   * All lookups search under source. A missing id makes the Utils lookup fail with an exception
   * that includes the description string, for example "field 'signedModeCB' and method
   * 'inputOnClicked'", so that text names the field or method that could not be bound.
   */
  public ClipBoardSendView_ViewBinding(final ClipBoardSendView target, View source) {
    this.target = target;

    View view;
    // This view is both a typed field and a click source, so it is looked up once, cast, stored on
    // target and in the binder, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_select_auto, "field 'signedModeCB' and method 'inputOnClicked'");
    // castView fails if the view under iv_select_auto is not a CheckBox, so the layout and the
    // field type must agree.
    target.signedModeCB = Utils.castView(view, R.id.iv_select_auto, "field 'signedModeCB'", CheckBox.class);
    view7f0901ae = view;
    // The anonymous listener captures the final target. DebouncingOnClickListener suppresses rapid
    // repeat clicks before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_start, "field 'groupLiveStartButton' and method 'inputOnClicked'");
    target.groupLiveStartButton = Utils.castView(view, R.id.btn_group_start, "field 'groupLiveStartButton'", Button.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_setting, "field 'groupLiveSettingButton' and method 'inputOnClicked'");
    target.groupLiveSettingButton = Utils.castView(view, R.id.btn_group_setting, "field 'groupLiveSettingButton'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    // These views are only assigned to target fields. They get no listener and no binder field, so
    // unbind only nulls them. findRequiredViewAsType does the lookup and the cast in one call.
    target.groupLiveLayout = Utils.findRequiredViewAsType(source, R.id.ll_group_live, "field 'groupLiveLayout'", LinearLayout.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'wechatLayout'", LinearLayout.class);
    target.pyqRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_copy_pyq, "field 'pyqRecyclerView'", RecyclerView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_copy_comment, "field 'commentRecyclerView'", RecyclerView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_grouplive_content, "field 'groupRecyclerView'", RecyclerView.class);
    target.noGroupSetting = Utils.findRequiredViewAsType(source, R.id.lyt_grouplive_nodata, "field 'noGroupSetting'", LinearLayout.class);
    target.mrgHome = Utils.findRequiredViewAsType(source, R.id.mrg_input_top_tab, "field 'mrgHome'", MultiRadioGroup.class);
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'rewardNum'", TextView.class);
    target.rewardNum2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num2, "field 'rewardNum2'", TextView.class);
    target.rewardLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_reward_1, "field 'rewardLayout1'", LinearLayout.class);
    target.rewardLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_reward_2, "field 'rewardLayout2'", LinearLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_tip, "field 'tipLayout'", RelativeLayout.class);
    target.tipContentView = Utils.findRequiredViewAsType(source, R.id.tv_poptip_content, "field 'tipContentView'", TextView.class);
    target.tipContentView2 = Utils.findRequiredViewAsType(source, R.id.tv_poptip_content2, "field 'tipContentView2'", TextView.class);
    // From here on, each view only forwards clicks and is not stored on target. The binder field
    // is its only reference, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.btn_clear_content, "method 'inputOnClicked'");
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    // btn_swith_ime and btn_swith_ime2 both reach the same inputOnClicked, as do btn_go_back_app
    // and btn_go_back_app2. The handler can tell them apart only by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_swith_ime, "method 'inputOnClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_back_app, "method 'inputOnClicked'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arrow, "method 'inputOnClicked'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    // The mcb_ views are wired the same way as the buttons. Any checked state they keep is not
    // read here, only the click is forwarded.
    view = Utils.findRequiredView(source, R.id.mcb_pyq, "method 'inputOnClicked'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_keyboard, "method 'inputOnClicked'");
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swith_ime2, "method 'inputOnClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mcb_comment, "method 'inputOnClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mcb_group_live, "method 'inputOnClicked'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_back_app2, "method 'inputOnClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poptip_close, "method 'inputOnClicked'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_line, "method 'inputOnClicked'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mcb_swith_ime, "method 'inputOnClicked'");
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClipBoardSendView target = this.target;
    // A second unbind, or one after the first has cleared target, ends here with an exception
    // instead of touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field work, so the binder is marked unbound even if a later
    // step fails.
    this.target = null;

    // Nulls every typed field so the ClipBoardSendView no longer holds these views after
    // unbinding. Code that reads them afterwards sees null.
    target.signedModeCB = null;
    target.groupLiveStartButton = null;
    target.groupLiveSettingButton = null;
    target.groupLiveLayout = null;
    target.wechatLayout = null;
    target.pyqRecyclerView = null;
    target.commentRecyclerView = null;
    target.groupRecyclerView = null;
    target.noGroupSetting = null;
    target.mrgHome = null;
    target.rewardNum = null;
    target.rewardNum2 = null;
    target.rewardLayout1 = null;
    target.rewardLayout2 = null;
    target.tipLayout = null;
    target.tipContentView = null;
    target.tipContentView2 = null;

    // Removing each listener breaks the view-to-listener-to-target chain the anonymous classes
    // created. After that, clicks no longer reach inputOnClicked and the views do not keep the
    // target alive.
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
  }
}

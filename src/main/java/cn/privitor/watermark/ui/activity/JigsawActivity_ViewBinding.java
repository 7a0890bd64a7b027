/*
 * ButterKnife binding for JigsawActivity: the constructor finds each @BindView view by id in the
 * given root and stores it, cast, into the activity's fields. unbind clears those fields once and
 * throws if called again.
 */
package cn.privitor.watermark.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.privitor.watermark.custom.doodling.MyDoodlingView;
import cn.privitor.watermark.custom.doodling.MyDoodlingViewGroup;
import cn.zalronor.inputmethod.R;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syvilor.library.photoEdit.view.MyMixView;
import com.syvilor.library.photoEdit.view.PhotoEditorView;

public class JigsawActivity_ViewBinding implements Unbinder {
  private JigsawActivity target;

  public JigsawActivity_ViewBinding(JigsawActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JigsawActivity_ViewBinding(JigsawActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type throws, and the quoted
    // field name goes into that error message.
    target.myMixView = Utils.findRequiredViewAsType(source, R.id.myMixView, "field 'myMixView'", MyMixView.class);
    target.ajDvDoodlingView = Utils.findRequiredViewAsType(source, R.id.aj_dv_doodlingView, "field 'ajDvDoodlingView'", MyDoodlingView.class);
    target.mAjhRlEdit = Utils.findRequiredViewAsType(source, R.id.ajh_rl_edit, "field 'mAjhRlEdit'", PhotoEditorView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.adWord = Utils.findRequiredViewAsType(source, R.id.ad_word, "field 'adWord'", TextView.class);
    target.adWatermark = Utils.findRequiredViewAsType(source, R.id.ad_watermark, "field 'adWatermark'", TextView.class);
    target.adDoodling = Utils.findRequiredViewAsType(source, R.id.ad_doodling, "field 'adDoodling'", TextView.class);
    target.adDragView = Utils.findRequiredViewAsType(source, R.id.ad_dragView, "field 'adDragView'", LinearLayout.class);
    target.adIntroduceHead = Utils.findRequiredViewAsType(source, R.id.ad_introduce_head, "field 'adIntroduceHead'", TextView.class);
    target.adFramelayout = Utils.findRequiredViewAsType(source, R.id.ad_framelayout, "field 'adFramelayout'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ScrollView.class);
    target.mAjhMvgEditGroup = Utils.findRequiredViewAsType(source, R.id.ajh_mvg_edit_group, "field 'mAjhMvgEditGroup'", MyDoodlingViewGroup.class);
  }

  @Override
  public void unbind() {
    JigsawActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.myMixView = null;
    target.ajDvDoodlingView = null;
    target.mAjhRlEdit = null;
    target.slidingLayout = null;
    target.dragView = null;
    target.adWord = null;
    target.adWatermark = null;
    target.adDoodling = null;
    target.adDragView = null;
    target.adIntroduceHead = null;
    target.adFramelayout = null;
    target.list = null;
    target.mAjhMvgEditGroup = null;
  }
}

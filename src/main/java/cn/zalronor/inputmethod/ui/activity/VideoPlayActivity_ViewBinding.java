/*
 * Butter Knife binding for VideoPlayActivity. The constructor assigns backImg and videoView and
 * attaches a debounced click listener that calls backOnClicked. The back view is kept in a field
 * so that unbind can remove its listener. unbind clears the target's fields and throws if it is
 * called a second time.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.custom.FullScreenVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View view2131296643;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the backImg field and the click handler, so the error text names both
    // uses.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'backImg' and method 'backOnClicked'");
    // castView checks that the view found is an ImageView before it is assigned.
    target.backImg = Utils.castView(view, R.id.img_back, "field 'backImg'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClicked();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FullScreenVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Prevents a second unbind from running on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.videoView = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}

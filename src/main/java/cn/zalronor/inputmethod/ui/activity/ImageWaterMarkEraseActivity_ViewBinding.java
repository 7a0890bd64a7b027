/*
 * Binds ImageWaterMarkEraseActivity to its layout: the erase preview layout goes into
 * mImageMarkEraseLayout, and taps on the title menu text reach the activity's onClick through a
 * debouncing listener. unbind reverses both and may be called only once.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

import com.xteam.mediaedit.view.ImageMarkEraseLayout;

public class ImageWaterMarkEraseActivity_ViewBinding implements Unbinder {
  private ImageWaterMarkEraseActivity target;

  private View pubTitleMenuTextView;

  public ImageWaterMarkEraseActivity_ViewBinding(ImageWaterMarkEraseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageWaterMarkEraseActivity_ViewBinding(final ImageWaterMarkEraseActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up by id and cast to ImageMarkEraseLayout; the quoted text names the
    // field in the error raised when the view is absent.
    target.mImageMarkEraseLayout = Utils.findRequiredViewAsType(source, R.id.imrl_mark_erase_preview, "field 'mImageMarkEraseLayout'", ImageMarkEraseLayout.class);
    view = Utils.findRequiredView(source, R.id.pub_title_menu_text, "method 'onClick'");
    pubTitleMenuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageWaterMarkEraseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.mImageMarkEraseLayout = null;

    pubTitleMenuTextView.setOnClickListener(null);
    pubTitleMenuTextView = null;
  }
}

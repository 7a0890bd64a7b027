/*
 * Wires PhotoShareActivity to its layout. Four views are looked up from the given root and stored
 * into the activity's fields, and three share icons get click listeners that call the activity's
 * matching share method. Lookups go through ButterKnife's required-view helpers, so a missing id
 * or a view of the wrong type fails during construction rather than later. unbind reverses all of
 * it by nulling the activity fields and detaching the listeners, and it may run only once.
 */
package cn.privitor.watermark.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class PhotoShareActivity_ViewBinding implements Unbinder {
    private PhotoShareActivity target;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * content.
     */
    public PhotoShareActivity_ViewBinding(PhotoShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoShareActivity_ViewBinding(final PhotoShareActivity target, View source) {
        this.target = target;

        target.apsLlShare = Utils.findRequiredViewAsType(source, R.id.aps_ll_share, "field 'apsLlShare'", LinearLayout.class);
        target.apsIvPhoto = Utils.findRequiredViewAsType(source, R.id.aps_iv_photo, "field 'apsIvPhoto'", ImageView.class);
        target.apsTvHome = Utils.findRequiredViewAsType(source, R.id.aps_tv_home, "field 'apsTvHome'", TextView.class);
        target.arpaBtnConfirm = Utils.findRequiredViewAsType(source, R.id.arpa_btn_confirm, "field 'arpaBtnConfirm'", Button.class);
        shareFriendView = Utils.findRequiredView(source, R.id.aps_iv_share_friend, "method 'sharePYQOnClicked'");
        // ButterKnife's DebouncingOnClickListener drops clicks repeated in quick succession, so
        // rapid taps on a share icon reach the activity once.
        shareFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharePYQOnClicked();
            }
        });
        shareQqView = Utils.findRequiredView(source, R.id.aps_iv_share_qq, "method 'shareQQOnClicked'");
        shareQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareQQOnClicked();
            }
        });
        shareWxView = Utils.findRequiredView(source, R.id.aps_iv_share_wx, "method 'shareWXOnClicked'");
        shareWxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWXOnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoShareActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apsLlShare = null;
        target.apsIvPhoto = null;
        target.apsTvHome = null;
        target.arpaBtnConfirm = null;

        shareFriendView.setOnClickListener(null);
        shareFriendView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
    }

    /**
     * These are held only so unbind can remove the listeners set in the constructor.
     */
    private View shareFriendView;
    private View shareQqView;
    private View shareWxView;
}

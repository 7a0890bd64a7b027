/*
 * Binds PictureFragment's recyclerView field to the view with id recycler_view on construction and
 * clears it again in unbind. A bound instance can be unbound only once.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class PictureFragment_ViewBinding implements Unbinder {
    private PictureFragment target;

    public PictureFragment_ViewBinding(PictureFragment target, View source) {
        this.target = target;

        // Throws when the source has no such view or it is not a RecyclerView, naming the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PictureFragment target = this.target;
        // A second unbind call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

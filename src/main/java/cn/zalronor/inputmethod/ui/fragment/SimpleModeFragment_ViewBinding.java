/*
 * Binds SimpleModeFragment's input field and both click handlers to views found in the given
 * source view, and clears them again on unbind. Both buttons call the fragment's onClick through
 * debouncing listeners, which drop rapid repeat taps. The two view references are kept only so
 * unbind can detach the listeners. A second unbind throws IllegalStateException, because the first
 * call sets target to null.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

/**
 * 简单模式
 *
 */
public class SimpleModeFragment_ViewBinding implements Unbinder {
    private SimpleModeFragment target;

    private View view7f0900b0;
    private View view7f090376;

    public SimpleModeFragment_ViewBinding(final SimpleModeFragment target, View source) {
        this.target = target;

        View view;
        // findRequired* throws if the id is not in the source layout, using the quoted text to
        // name the binding.
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'inputContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_transform, "method 'onClick'");
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SimpleModeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputContent = null;

        // Removing the listeners stops the views from holding the fragment after unbind.
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f090376.setOnClickListener(null);
        view7f090376 = null;
    }
}

/*
 * Wires an InputModeFragment to its layout. The two input method buttons are looked up, cast to
 * TextView and stored in the fragment. Those two buttons and three menu entries (tutorial, group
 * setting, sign setting) get click listeners that all call the fragment's single onClick. Each
 * bound view is also kept in a field here so unbind can strip its listener; unbind nulls the
 * fragment's button fields, and a second call throws IllegalStateException.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class InputModeFragment_ViewBinding implements Unbinder {
    private InputModeFragment target;
    private View view7f09009a;
    private View view7f0900ad;
    private View view7f09022a;
    private View view7f090217;
    private View view7f090228;

    public InputModeFragment_ViewBinding(final InputModeFragment target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView throws with a message naming the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_add_input_method, "field 'addInputMethod' and method 'onClick'");
        target.addInputMethod = Utils.castView(view, R.id.btn_add_input_method, "field 'addInputMethod'", TextView.class);
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_input_method, "field 'switchInputMethod' and method 'onClick'");
        target.switchInputMethod = Utils.castView(view, R.id.btn_switch_input_method, "field 'switchInputMethod'", TextView.class);
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Menu entries get no fragment field, so this object holds the only reference to each of
        // them, which unbind uses.
        view = Utils.findRequiredView(source, R.id.menu_tutorial, "method 'onClick'");
        view7f09022a = view;
        // All five listeners forward to one method, which tells the source apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_group_setting, "method 'onClick'");
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_sign_setting, "method 'onClick'");
        view7f090228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputModeFragment target = this.target;
        // Without this guard, a second call would fail on the view fields that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addInputMethod = null;
        target.switchInputMethod = null;

        // Each listener captures target, so removing it drops the view's reference to the
        // fragment.
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
    }
}

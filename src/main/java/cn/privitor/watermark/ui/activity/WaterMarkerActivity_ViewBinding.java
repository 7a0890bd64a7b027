/*
 * Wires WaterMarkerActivity to its layout. topTab and mViewPager are looked up and stored into the
 * activity. Five views (the save menu text, the filter, watermark and crop tabs, and the image
 * area) all route their clicks to the activity's single onClick(View), which tells them apart by
 * id. Required-view lookups fail at construction if an id is missing or of the wrong type. unbind
 * nulls the fields and removes every listener, and it may be called only once.
 */
package cn.privitor.watermark.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.custom.MultiRadioGroup;

public class WaterMarkerActivity_ViewBinding implements Unbinder {
    private WaterMarkerActivity target;

    public WaterMarkerActivity_ViewBinding(WaterMarkerActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WaterMarkerActivity_ViewBinding(final WaterMarkerActivity target, View source) {
        this.target = target;

        target.topTab = Utils.findRequiredViewAsType(source, R.id.mrg_top_tab, "field 'topTab'",
                MultiRadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_edit, "field 'mViewPager'",
                ViewPager.class);
        view2131296906 = Utils.findRequiredView(source, R.id.pub_title_menu_text, "method 'onClick'");
        // Each listener passes the clicked view on so onClick can switch on its id. Debouncing
        // drops rapid repeated taps.
        view2131296906.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296447 = Utils.findRequiredView(source, R.id.cb_filter, "method 'onClick'");
        view2131296447.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296454 = Utils.findRequiredView(source, R.id.cb_watermark, "method 'onClick'");
        view2131296454.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296446 = Utils.findRequiredView(source, R.id.cb_crop, "method 'onClick'");
        view2131296446.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296725 = Utils.findRequiredView(source, R.id.ll_img, "method 'onClick'");
        view2131296725.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WaterMarkerActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTab = null;
        target.mViewPager = null;

        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
    }

    /**
     * These are kept only so unbind can detach the listeners.
     */
    private View view2131296906;
    private View view2131296446;
    private View view2131296454;
    private View view2131296447;
    private View view2131296725;
}

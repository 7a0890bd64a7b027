/*
 * Connects a HomeFragment to the views in its inflated layout. The constructor looks up the tab
 * layout, view pager, reward count text and two ad views by id, and stores them in the fragment's
 * fields. Clicks on the two ad views go to the fragment's onClick. unbind clears those fields and
 * removes the listeners, and it may run only once.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.custom.WrapContentHeightViewPager;

import com.flyco.tablayout.CommonTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * Kept so unbind can detach the click listener from the img_ad_reward view, since clearing the
     * fragment field alone would leave the listener in place.
     */
    private View view7f090182;
    private View view7f090188;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
        target.rewordNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'rewordNumTextView'", TextView.class);
        // The description string goes into the exception ButterKnife throws when source has no
        // such id, so a layout missing this view fails at binding time instead of later through a
        // null field.
        view = Utils.findRequiredView(source, R.id.img_ad_reward, "field 'img_ad_reward' and method 'onClick'");
        // Cast to TextView despite the field name; castView throws if the layout holds another
        // view type under this id.
        target.img_ad_reward = Utils.castView(view, R.id.img_ad_reward, "field 'img_ad_reward'", TextView.class);
        view7f090182 = view;
        // The debouncing listener drops rapid repeat clicks and forwards the view to the
        // fragment's shared onClick, which tells the two ad views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_vip_ad, "field 'img_vip_ad' and method 'onClick'");
        target.img_vip_ad = Utils.castView(view, R.id.img_vip_ad, "field 'img_vip_ad'", ImageView.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call, before the view fields are
        // touched.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.rewordNumTextView = null;
        target.img_ad_reward = null;
        target.img_vip_ad = null;

        // Both listeners capture target, so removing them stops the views from keeping the
        // fragment reachable.
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
    }
}

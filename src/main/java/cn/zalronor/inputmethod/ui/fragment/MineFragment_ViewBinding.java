/*
 * Connects MineFragment to its inflated layout: the constructor looks up each required view,
 * stores five of them in the fragment's fields and gives fifteen views a debounced click listener
 * that forwards to otherOnClicked. Every clickable view is also kept in a private field so unbind
 * can detach its listener later. unbind clears the fragment's fields and those listeners, and may
 * run only once per binding.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalronor.inputmethod.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind relies on this to detect a second call.
     */
    private MineFragment target;

    /**
     * References kept only so unbind can remove their click listeners.
     */
    private View llVipAdView;
    private View menuLoginOutView;
    private View menuCancelAccountView;

    private View menuRevokeView;
    private View menuShareFriendView;
    private View menuFeedbackView;
    private View menuListView;
    private View menuThirdView;
    private View menuSettingView;
    private View menuUpdateView;
    private View menuAboutMeView;
    private View tvVipUserNameView;
    private View ivHeaderHitForLoginView;
    private View menuSignSettingView;
    private View menuContactServiceView;

    /**
     * Runs once per inflated view; source is the root under which every id is searched.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method from this
        // text, when the id is absent, so a layout lacking any of these ids fails here rather than
        // on first use.
        view = Utils.findRequiredView(source, R.id.ll_vip_ad, "field 'vipView' and method 'otherOnClicked'");
        target.vipView = Utils.castView(view, R.id.ll_vip_ad, "field 'vipView'", ImageView.class);
        llVipAdView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled on the main thread, so a fast double tap reaches otherOnClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_login_out, "field 'loginOut' and method 'otherOnClicked'");
        target.loginOut = Utils.castView(view, R.id.menu_login_out, "field 'loginOut'", TextView.class);
        menuLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_cancel_account, "field 'cancelAccount' and method 'otherOnClicked'");
        target.cancelAccount = Utils.castView(view, R.id.menu_cancel_account, "field 'cancelAccount'", TextView.class);
        menuCancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        // These two are fields only and get no listener, so unbind just nulls them.
        target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", RelativeLayout.class);
        target.vipStateView = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'vipStateView'", TextView.class);

        // From here on the views get listeners only; the fragment finds headerImage and
        // userNameView itself, even though their ids are wired for clicks below.
        view = Utils.findRequiredView(source, R.id.menu_revoke, "method 'otherOnClicked'");
        menuRevokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_share_friend, "method 'otherOnClicked'");
        menuShareFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'otherOnClicked'");
        menuFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_list, "method 'otherOnClicked'");
        menuListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_third, "method 'otherOnClicked'");
        menuThirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_setting, "method 'otherOnClicked'");
        menuSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_update, "method 'otherOnClicked'");
        menuUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_about_me, "method 'otherOnClicked'");
        menuAboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_vip_user_name, "method 'otherOnClicked'");
        tvVipUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_header_hit_for_login, "method 'otherOnClicked'");
        ivHeaderHitForLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_sign_setting, "method 'otherOnClicked'");
        menuSignSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_contact_service, "method 'otherOnClicked'");
        menuContactServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherOnClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first, so any second call fails on the null
        // check.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views after its layout is gone;
        // headerImage and userNameView are left alone because this binding never set them.
        target.vipView = null;
        target.loginOut = null;
        target.cancelAccount = null;
        target.vip_content = null;
        target.vipStateView = null;

        // Each listener is removed before its reference is dropped, so no view keeps a path back
        // to the fragment.
        llVipAdView.setOnClickListener(null);
        llVipAdView = null;
        menuLoginOutView.setOnClickListener(null);
        menuLoginOutView = null;
        menuCancelAccountView.setOnClickListener(null);
        menuCancelAccountView = null;

        menuRevokeView.setOnClickListener(null);
        menuRevokeView = null;
        menuShareFriendView.setOnClickListener(null);
        menuShareFriendView = null;
        menuFeedbackView.setOnClickListener(null);
        menuFeedbackView = null;
        menuListView.setOnClickListener(null);
        menuListView = null;
        menuThirdView.setOnClickListener(null);
        menuThirdView = null;
        menuSettingView.setOnClickListener(null);
        menuSettingView = null;
        menuUpdateView.setOnClickListener(null);
        menuUpdateView = null;
        menuAboutMeView.setOnClickListener(null);
        menuAboutMeView = null;
        tvVipUserNameView.setOnClickListener(null);
        tvVipUserNameView = null;
        ivHeaderHitForLoginView.setOnClickListener(null);
        ivHeaderHitForLoginView = null;
        menuSignSettingView.setOnClickListener(null);
        menuSignSettingView = null;
        menuContactServiceView.setOnClickListener(null);
        menuContactServiceView = null;
    }
}

/*
 * Builds the personal-center tab: it shows login and VIP state from the login flag, the MyUtils
 * VIP checks and the shared MyApplication.userInfo, and routes each menu tap to a screen, web
 * page, dialog or request. initData and onResume both reset the login-dependent views and then
 * call updateVipUI, which fills in name, avatar and VIP text when user info is present. logOut,
 * and through it account cancellation, ends in initData, as do the EventBus handlers, so those
 * state changes are all redrawn through that one path. The revoke flow chains two dialogs, a
 * three-second progress wait and a system wipe of the app's data.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apache.rio.kluas_base.utils.SPUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.dialog.LoginOutDialog;
import cn.zalronor.inputmethod.dialog.UserRevokeDialog;
import cn.zalronor.inputmethod.helper.AppInitialHelper;
import cn.zalronor.inputmethod.helper.ShareHelper;
import cn.zalronor.inputmethod.helper.UpdateHelper;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.activity.AboutUsActivity;
import cn.zalronor.inputmethod.ui.activity.AdviceActivity;
import cn.zalronor.inputmethod.ui.activity.LoginActivity;
import cn.zalronor.inputmethod.ui.activity.ServerContactActivity;
import cn.zalronor.inputmethod.ui.activity.SettingActivity;
import cn.zalronor.inputmethod.ui.activity.SignSetting;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.DateUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.event.LoginOutEvent;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseFragment {

    @BindView(R.id.ll_vip_ad)
    ImageView vipView;
    @BindView(R.id.menu_login_out)
    TextView loginOut;
    @BindView(R.id.menu_cancel_account)
    TextView cancelAccount;
    @BindView(R.id.vip_content)
    RelativeLayout vip_content;
    ProgressDialog clearLoading;
    @BindView(R.id.tv_vip_state)
    TextView vipStateView;
    /**
     * Found by id in initializeView rather than bound; initData and updateVipUI dereference both
     * of these, so initializeView must have run before either is called.
     */
    ImageView headerImage;
    TextView userNameView;
    /**
     * Holds whichever revoke dialog is current; the revoke flow reassigns it to the second dialog,
     * and the listeners read this field, not the instance they were attached to.
     */
    UserRevokeDialog userRevokeDialog;
    BaseNiceDialog loadingDialog;

    /**
     * Created in initializeView with the hosting activity; goToShare uses it once the share
     * request completes.
     */
    ShareHelper shareHelper =null;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("个人中心", false);
        headerImage = rootView.findViewById(R.id.iv_header_hit_for_login);
        userNameView = rootView.findViewById(R.id.tv_vip_user_name);
        shareHelper = new ShareHelper(getActivity());
    }

    @Override
    public void initData() {
        // The login flag decides which account actions are visible. Logged-out users also get the
        // default name and avatar here, because updateVipUI returns early when
        // MyApplication.userInfo is null, as it is right after logOut.
        if (MyUtils.isLogin()) {
            cancelAccount.setVisibility(View.VISIBLE);
            loginOut.setVisibility(View.VISIBLE);
            vipStateView.setText("暂未开通");
        } else {
            cancelAccount.setVisibility(View.GONE);
            loginOut.setVisibility(View.GONE);
            userNameView.setText(getString(R.string.me_setting_login_default));
            headerImage.setImageResource(R.mipmap.img_mrtxwo);
            vipStateView.setText("暂未开通");
            vipStateView.setTextColor(Color.WHITE);
        }
        updateVipUI(MyApplication.userInfo);
    }

    @OnClick({R.id.iv_header_hit_for_login,
            R.id.tv_vip_user_name,
            R.id.menu_setting,
            R.id.menu_update,
            R.id.menu_feedback,
            R.id.menu_about_me,
            R.id.menu_list,
            R.id.menu_login_out,
            R.id.menu_third,
            R.id.menu_sign_setting,
            R.id.menu_share_friend,
            R.id.menu_contact_service,
            R.id.menu_cancel_account,
            R.id.menu_revoke,
            R.id.ll_vip_ad
    })
    public void otherOnClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_header_hit_for_login:
            case R.id.tv_vip_user_name:
                // Header image and name open the login screen only while logged out; when logged
                // in these taps do nothing.
                if (!MyUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.menu_list:
                // Opens the in-app web page for the URL configured in AppConfig, with the given
                // title.
                Fhad_WebPageActivity.openActivity(getActivity(),AppConfig.url_list,"隐私-收集清单");
                break;
            case R.id.ll_vip_ad:
                MyUtils.startActivity(requireContext(), VipUpdateActivity.class);
                break;
            case R.id.menu_third:
                Fhad_WebPageActivity.openActivity(getActivity(),AppConfig.url_third,"隐私-三方共享");
                break;
                case R.id.menu_contact_service://联系客服
                    startActivity(new Intent(getActivity(), ServerContactActivity.class));
                    break;
                case R.id.menu_share_friend://分享
                    goToShare();
                    break;
                case R.id.menu_feedback://意见反馈
                    startActivity(new Intent(getActivity(), AdviceActivity.class));
                    break;
            case R.id.menu_revoke://撤回同意
                showUserRevokeDialog(getContext());
                break;
            case R.id.menu_update://检测更新
                new UpdateHelper(getActivity(), getFragmentManager(), true);
                break;
            case R.id.menu_about_me://关于我
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.menu_sign_setting:
                MyUtils.startActivity(mContext, SignSetting.class);
                break;
                case R.id.menu_cancel_account:
                    confirmLogOut();
                    break;
                case R.id.menu_login_out:
                    confirmCancelAccount();
                    break;
                case R.id.menu_setting:
                MyUtils.startActivity(mContext, SettingActivity.class);
                break;
        }
    }

    /**
     * 注销账号
     */
    private void confirmCancelAccount() {
        // Only the confirm button acts: it starts cancelAccount with the fragment's mContext,
        // while the cancel button gets a null listener.
        LoginOutDialog.newInstance("确定注销？", "")
                .setOutCancel(true)
                .setCancel("暂不注销", null)
                .setConfirm("确定注销", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelAccount(mContext);
                    }
                }).show(getChildFragmentManager());
    }

    /**
     * Clears the login flag and the cached user before posting LoginOutEvent, so subscribers see
     * the logged-out state; initData then redraws this tab through its logged-out branch.
     */
    private void logOut() {
        MyUtils.setLoginFlag(false);
        MyApplication.userInfo = null;
        AppInitialHelper.appStartRequest(getActivity());

        //通知登录退出
        EventBus.getDefault().post(new LoginOutEvent(true));
        initData();
    }

    /**
     * 处理退出
     */
    public void confirmLogOut() {
        LoginOutDialog.newInstance("确定退出？", "")
                .setOutCancel(true)
                .setCancel("暂不退出", null)
                .setConfirm("确定退出", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {

                        logOut();
                        ToastUtils.showShort(getString(R.string.mine_logout_hint));
                    }
                }).show(getChildFragmentManager());
    }

    private void cancelAccount(Context context) {
        // The stored login_info entry is removed before the request is sent, so it is gone even
        // when the server call never reaches onNext; only onNext logs out and shows the success
        // toast.
        SPUtils.remove(context, "login_info");
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseModel) {
                logOut();
                MyUtils.showToast(mContext, "注销成功！");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same refresh as initData, repeated on every resume, so a login made on another screen
        // shows when the user returns here.
        if (MyUtils.isLogin()) {
            cancelAccount.setVisibility(View.VISIBLE);
            loginOut.setVisibility(View.VISIBLE);
            vipStateView.setText("暂未开通");
        } else {
            cancelAccount.setVisibility(View.GONE);
            loginOut.setVisibility(View.GONE);
            userNameView.setText(getString(R.string.me_setting_login_default));
            headerImage.setImageResource(R.mipmap.img_mrtxwo);
            vipStateView.setText("暂未开通");
            vipStateView.setTextColor(Color.WHITE);
        }
        updateVipUI(MyApplication.userInfo);
    }

    public void goToShare() {
        MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(getContext()) {

            @Override
            public void onNext(BaseEntity<ConfigShareVo> baseModel) {
                // Only a successful response replaces the cached share config; otherwise the
                // previous MyApplication.configShareVo stays.
                if (MyUtils.isResponseSuccess(baseModel)) {
                    MyApplication.configShareVo = baseModel.getData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The share dialog opens in onComplete, after onNext, whether or not onNext
                // updated the config.
                shareHelper.showShareDialog(false, R.mipmap.im_logo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo event) {
        // Any UserVo posted on the bus redraws the tab; the event's contents are not read, since
        // initData takes MyApplication.userInfo.
        LogUtils.d("thl aaa [MineAcitivity]..receive msg ");
        //刷新用户信息
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        // Only message type 13 redraws the tab; other types fall through with no effect.
        switch (message.getType()) {

            case 13:
                initData();
                break;
        }
    }

    public void updateVipUI(UserVo userVo) {
        // Without user info nothing is touched here; both callers have already set the
        // login-dependent defaults.
        if(userVo==null){
           return;
        }

        if (!MyUtils.isVip()) {
            vipStateView.setText("暂未开通");
            vipStateView.setTextColor(Color.WHITE);

        }
        // A logged-in user keeps the current name when the nickname is empty.
        if (!MyUtils.isLogin()) {//没登录
            userNameView.setText("点击登录");
            vipStateView.setText("暂未开通");
            vipStateView.setTextColor(Color.WHITE);
        } else if (MyUtils.isLogin()) {
            if (!TextUtils.isEmpty(userVo.getNickname())) {
                userNameView.setText(userVo.getNickname());
            }

        }

        // Avatar source order is the path from MyUtils.getHeaderImagePath, then
        // MyApplication.userInfo's avatar, then the bundled default; both loaded images are
        // circle-cropped by Glide. Both callers pass MyApplication.userInfo, so it is non-null by
        // this point.
        if (!TextUtils.isEmpty(MyUtils.getHeaderImagePath())) {
            Glide.with(headerImage).load(MyUtils.getHeaderImagePath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
        } else if (!TextUtils.isEmpty(MyApplication.userInfo.getAvatar())) {
            Glide.with(headerImage).load(MyApplication.userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
        } else if (MyUtils.isLogin()) {
            headerImage.setImageResource(R.mipmap.img_mrtxwo);
        } else {
            headerImage.setImageResource(R.mipmap.img_mrtxwo);
        }
        LogUtils.d("thl ddd 1111 MyApplication.userInfo.getVip():" + MyApplication.userInfo.getVip());

        // VIP users get the upsell block hidden. Example: with isExpired false, an expiry date
        // that DateUtils.isLongVip accepts shows the permanent-VIP text, and any other date shows
        // after the validity label, both in the opaque ARGB colour 0xffffE095; with isExpired true
        // the date shows in red.
        if (MyUtils.isVip()) {
            vip_content.setVisibility(View.GONE);
            // A negative user type replaces the name with a prompt to log in and link the VIP
            // account.
            if (userVo.getUserType()<0) {
                userNameView.setText("请登录关联您的vip账户");
            }
            vipStateView.setVisibility(View.VISIBLE);
            if (MyUtils.isExpired()) {
                vipStateView.setText("您的vip专享已过期：" + userVo.getVipExpireDate());
                vipStateView.setTextColor(getResources().getColor(R.color.red));
            } else if (DateUtils.isLongVip(userVo.getVipExpireDate())) {
                vipStateView.setText("永久VIP至尊用户");
                vipStateView.setTextColor(0xffffE095);
            }else {
                vipStateView.setText("会员有效期：" + userVo.getVipExpireDate());
                vipStateView.setTextColor(0xffffE095);
            }
        } else {
            vip_content.setVisibility(View.VISIBLE);
        }
    }

    private void showUserRevokeDialog(Context context) {
        // Confirming the first dialog dismisses it and shows a second one with the revoke_confirm
        // text; confirming that second dialog starts the wipe.
        String tips = getContext().getResources().getString(R.string.revoke_tips);

        userRevokeDialog = new UserRevokeDialog("撤回同意", tips, true);

        if (userRevokeDialog.isAdded()) {
            userRevokeDialog.dismiss();
        } else {
            userRevokeDialog.show(getActivity().getSupportFragmentManager(), "");
        }

        userRevokeDialog.setOnUserRevokeListener(new UserRevokeDialog.OnUserRevokeDialogListener() {
            @Override
            public void onConfirm() {
                userRevokeDialog.dismiss();

                String confirmText = getContext().getResources().getString(R.string.revoke_confirm);

                userRevokeDialog = new UserRevokeDialog("无法继续使用", confirmText, false);

                if (userRevokeDialog.isAdded()) {
                    userRevokeDialog.dismiss();
                } else {
                    userRevokeDialog.show(getActivity().getSupportFragmentManager(), "");
                }

                userRevokeDialog.setOnUserRevokeListener(new UserRevokeDialog.OnUserRevokeDialogListener() {
                    @Override
                    public void onConfirm() {
                        userRevokeDialog.dismiss();

                        // The progress dialog stays up for the 3000 ms timer; onTick is empty, so
                        // only onFinish acts.
                        clearLoading = ProgressDialog.show(getContext(), "", "清除中，请稍后。。。");

                        new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // If the screen closed meanwhile, its window (and the tab's
                                // getContext) is gone; context is the activity passed in.
                                if (isAdded()) {
                                    clearLoading.dismiss();
                                }
                                MyUtils.showToast(context, "已清除用户数据");
                                try {
                                    // Blocks the main thread for 300 ms after the toast is queued
                                    // and before the wipe.
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Uses the context passed into showUserRevokeDialog, which the
                                // nested listeners capture.
                                clearApplicationUserData(context);
                            }
                        }.start();
                    }

                    @Override
                    public void onDismiss() {
                        // Also runs while the activity is destroyed, after its state is saved.
                        userRevokeDialog.dismissAllowingStateLoss();
                    }
                });
            }

            @Override
            public void onDismiss() {
                // Also runs while the activity is destroyed, after its state is saved.
                userRevokeDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * ActivityManager.clearApplicationUserData asks the system to erase this package's data and
     * returns true when the request was accepted; on success the system kills the app's process.
     */
    public static boolean clearApplicationUserData(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return am.clearApplicationUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        // Only events flagged as logout trigger a redraw.
        if (event.isLoginOut) {
            initData();
        }
    }

}

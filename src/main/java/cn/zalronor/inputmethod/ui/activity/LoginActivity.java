/*
 * Logs the user in with a phone number and verification code, or through QQ or WeChat. The QQ and
 * WeChat listeners post the third-party user object through EventBus. The updateUI subscribers
 * receive it on the main thread and send a LoginRequestBean with user type 1 (phone), 2 (WeChat)
 * or 3 (QQ) to MethodsRequest.login. A successful reply goes to saveLoginState, which stores and
 * broadcasts the user, shows a loading dialog and a second later lets mHandler close the dialog
 * and finish the page. isNumberLockShowForCur is turned off before leaving for a third-party app
 * and turned on again in every onResume.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.kluas_third.wx.event.WxLoginMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.LoginRequestBean;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.SimpleUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.base.BaseActivity;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MyBaseAppActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Set to this in initializeView; the QQ and WeChat helpers receive it, so it must be set
     * before any button can be tapped.
     */
    protected BaseActivity mContext;
    ImageView backBtn;
    Handler handler;
    private TextView mTvCoder;
    private TextView mTvNotify;
    private TextView mTvPrivacy;
    private EditText mEtPhone;
    private EditText mEtPsw;
    private Button mBtnLogin;

    private TextView wxLoginLayout;
    private TextView qqLoginLayout;

    private BaseNiceDialog loadingDialog;
    private CheckBox rb_login;


    private long exitTime = 0;
    boolean isBind = false;

    /**
     * On QQ success the openId, which arrives separately, is copied into the user object and
     * posted; updateUI(QQUserInfo) picks it up and sends it to the server.
     */
    private TencentListener tencentListener = new TencentListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "qq third error:" + e.getMessage());
            ToastUtils.showShort("QQ登录异常,请换其他方式登录");
        }

        @Override
        public void onLoginSuccess(QQUserInfo user, String openId) {
            super.onLoginSuccess(user, openId);
            LogUtils.d(TAG, "qq onLoginSuccess, user: " + user.toString());
            LogUtils.d(TAG, "qq onLoginSuccess ,openId:" + openId);
            user.setOpenId(openId);
            EventBus.getDefault().post(user);
        }
    };

    /**
     * On WeChat success the user is posted and handled by updateUI(WXUserInfo); failures show the
     * exception message in the toast.
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "wechat login,onFailed :" + e.getMessage());
            ToastUtils.showShort("微信登录异常，请换其他方式登录:" + e.getMessage());
        }

        @Override
        public void onLoginSuccess(WXUserInfo user) {
            super.onLoginSuccess(user);
            EventBus.getDefault().post(user);
        }
    };


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeView() {

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent();

        mTvCoder = findViewById(R.id.al_btn_code);
        mTvNotify = findViewById(R.id.login_main_privacy);
        mTvPrivacy = findViewById(R.id.login_privacy);
        mEtPhone = findViewById(R.id.al_et_phone);
        mEtPsw = findViewById(R.id.al_et_psw);
        mBtnLogin = findViewById(R.id.al_btn_login);

        wxLoginLayout = findViewById(R.id.ll_login_wechat);
        qqLoginLayout = findViewById(R.id.ll_login_qq);
        backBtn = findViewById(R.id.iv_back_btn);

        rb_login = findViewById(R.id.rb_login);

        // Set before initListener so the click handlers that pass mContext to the third-party
        // helpers never see null.
        mContext = this;
        initListener();
    }


    @Override
    public void initData() {
        // Pre-fills the phone field from a user object already held in memory; with none, the
        // field stays empty.
        if (MyApplication.userInfo != null) {
            mEtPhone.setText(MyApplication.userInfo.getMobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turned back on at every resume, including the return from the QQ or WeChat app, since
        // goQQLogin and goWxLogin switch it off before leaving.
        isNumberLockShowForCur = true;
    }

    protected void initListener() {
        mBtnLogin.setOnClickListener(v -> {
            // The checks run in order: empty phone, bad phone format, empty code. The first
            // failure marks its field and stops, and whether the code matches the number is left
            // to the server.
            if (TextUtils.isEmpty(mEtPhone.getText())) {
                mEtPhone.setError("手机号不可为空");
                return;
            }
            if (!SimpleUtils.isMobile(mEtPhone.getText().toString())) {
                mEtPhone.setError("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(mEtPsw.getText())) {
                mEtPsw.setError("验证码不可为空");
                return;
            }

            //手机号和验证码是否匹配由服务器检查
            goCodeLogin();
        });

        //验证码倒计时
        mTvCoder.setOnClickListener(v -> {
            LogUtils.d(TAG, "run here");

            if (mEtPhone.getText().toString().equals("")) {
                Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (!SimpleUtils.isMobile(mEtPhone.getText().toString())) {
                Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                // Runs the countdown on the code button with the label text and the values 60 and
                // 1. The WeakReference lets the TextView be freed while the timer is still
                // running.
                SimpleUtils.startTimer(new WeakReference<>(mTvCoder), "获取验证码", 60, 1);
                // Moves the cursor to the code field and clears any old code so the next code is
                // typed fresh.
                mEtPsw.setFocusable(true);
                mEtPsw.setFocusableInTouchMode(true);
                mEtPsw.requestFocus();
                mEtPsw.getText().clear();
                mEtPsw.setSelection(0);
            }
        });

        wxLoginLayout.setOnClickListener(v -> {
            // The QQ and WeChat buttons work only after the agreement checkbox has been ticked.
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goWxLogin();
        });

        qqLoginLayout.setOnClickListener(v -> {
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goQQLogin();
        });

        mTvNotify.setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议"));
        mTvPrivacy.setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策"));

        backBtn.setOnClickListener(v -> finish());
    }


    /**
     * Sends a type 3 login made from the QQ openId, nickname and avatar. On success, the returned
     * user is overwritten locally with the QQ nickname, avatar and type 3 before it is saved.
     */
    private void requestQQLogin(final QQUserInfo userInfo) {
        final LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(3);
        loginRequestBean.setOpenid(userInfo.getOpenId());
        loginRequestBean.setNickname(userInfo.getNickname());
        loginRequestBean.setAvatar(userInfo.getFigureurl());
        LogUtils.d(TAG, "req_login:" + loginRequestBean.toString());

        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> response) {
                if (MyUtils.isResponseSuccess(response) && response.getData() != null) {
                    //保存登录状态，
                    UserVo userVo = response.getData();
                    userVo.setNickname(userInfo.getNickname());
                    MyUtils.setNickName(userInfo.getNickname());
                    userVo.setAvatar(userInfo.getFigureurl());
                    userVo.setUserType(3);
                    if (userVo != null) {
                        ToastUtils.showShort("QQ登录成功");
                        saveLoginState(userVo, null);
                        LogUtils.d(TAG, "QQ login ok! ");
                    }
                } else if (MyUtils.isResponseInvalid(response)) {
                    ToastUtils.showShort("Token 过期");
                } else {
                    LogUtils.d(TAG, "qq server,error : " + response.toString());
                    ToastUtils.showShort("QQ登录异常,请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("QQ服务器异常，请换其他方式登录");
                new Exception(TAG + ": qq onError ").printStackTrace();
                LogUtils.e("qq setvice onError  : " + e.getMessage());
            }
        });


    }


    private void goQQLogin() {
        isNumberLockShowForCur = false;
        TencentHelper.toTencentlogin(mContext, tencentListener);

    }

    private void goWxLogin() {
        isNumberLockShowForCur = false;

        WxRequest.goLogin(mContext, wXchatListener);
    }

    //接受微信登录的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxLoginMsg resp) {
        LogUtils.e(TAG, "onReceiveWxEvent :" + resp.getResp());
        WxMgr.handlerResp(resp.getResp(), wXchatListener);
    }


    /**
     * On success, the server's user gets the WeChat nickname and avatar before saving. The user
     * type is not set on the reply here, unlike the QQ path.
     */
    private void requestWXLogin(final WXUserInfo userInfo, final LoginRequestBean loginRequestBean) {
        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> response) {
                if (MyUtils.isResponseSuccess(response) && response.getData() != null) {
                    //保存登录状态，
                    UserVo userVo = response.getData();
                    userVo.setNickname(userInfo.getNickname());
                    MyUtils.setNickName(userInfo.getNickname());
                    userVo.setAvatar(userInfo.getHeadimgurl());
                    if (userVo != null) {

                        ToastUtils.showShort("微信登录成功");
                        saveLoginState(userVo, null);
                        LogUtils.d(TAG, "wechat login ok! ");
                    }
                } else {
                    LogUtils.d(TAG, "wechat server,error : " + response.toString());
                    ToastUtils.showShort("微信登录异常，请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("微信服务器异常，请换其他方式登录");
                LogUtils.e(TAG, "wechat server, 服务器 error : " + e.getMessage());
            }
        });

    }

    /**
     * The code is trimmed but the phone number is sent exactly as typed. It already passed
     * isMobile in the click handler.
     */
    private void goCodeLogin() {
        final LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(1);
        loginRequestBean.setMobile(mEtPhone.getText().toString());
        loginRequestBean.setCode(mEtPsw.getText().toString().trim());
        LogUtils.d(TAG, "before login :" + loginRequestBean.toString());

        //登录
        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> response) {

                UserVo userVo = response.getData();
                // A success with null data does nothing: no toast and no saved state. A failure
                // shows the server's own message.
                if (MyUtils.isResponseSuccess(response)) {
                    LogUtils.d(TAG, "login result:" + userVo);
                    LogUtils.d(TAG, "login Model:" + response.toString());

                    if (userVo != null) {
                        // Only the phone path passes a mobile; QQ and WeChat pass null, so the
                        // number from the server reply is kept.
                        saveLoginState(userVo, loginRequestBean.getMobile());
                    }
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }


    /**
     * Order matters here: the global user is set before it is written locally and the login flag
     * is raised, and only then is it posted to other EventBus subscribers.
     */
    private void saveLoginState(UserVo userInfo, String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            userInfo.setMobile(mobile);
        }

        MyApplication.userInfo = userInfo;
        LogUtils.d("login info:" + userInfo);
        MyUtils.saveUserToLocal(this);
        MyUtils.setLoginFlag(true);

        LogUtils.d("LoginActivity", userInfo.toString());
        EventBus.getDefault().post(userInfo);

        // Queues message 1 for one second later, when mHandler closes the dialog and finishes this
        // page. The dialog is therefore shown for about that long.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        // runOnUiThread runs at once when already on the UI thread and posts the call otherwise,
        // so the dialog is always shown from the main thread.
        runOnUiThread(() -> showLoadingDialog());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showLoadingDialog() {
        // Fixed width of 150, with no dimming behind the dialog.
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout2)
                .setTheme(R.style.dialog)
                .setWidth(150)
                .setDimAmount(0.f)
                .show(getSupportFragmentManager());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(WXUserInfo wxUserInfo) {
        LogUtils.d(TAG, "wechat login,onSuccess :" + wxUserInfo);

        //登录
        final LoginRequestBean loginRequestBean = new LoginRequestBean();
        // Type 2 marks a WeChat login; the request is built from the openid, nickname and head
        // image URL.
        loginRequestBean.setUserType(2);
        loginRequestBean.setOpenid(wxUserInfo.getOpenid());
        loginRequestBean.setNickname(wxUserInfo.getNickname());
        loginRequestBean.setAvatar(wxUserInfo.getHeadimgurl());
        LogUtils.d(TAG, "wechat req_login:" + loginRequestBean.toString());
        requestWXLogin(wxUserInfo, loginRequestBean);
    }

    /**
     * Receives the QQ user that tencentListener posted, with its openId already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(QQUserInfo info) {
        requestQQLogin(info);
    }

    // 关闭加载框并结束登录页
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Errors from dismiss are swallowed, and the finally block ensures the page still
                // finishes.
                if (loadingDialog != null && isStateEnable()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                finish();
            }
        }
    };
}

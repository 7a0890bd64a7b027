/*
 * Splash screen built on Fhad_BaseSplashActivity, which it supplies with hooks. These hooks report
 * VIP status, whether the agreement flag "Accept_Agreement" is set, and the "number_of_used"
 * count, and they show the agreement dialog. initView sets the layout, switches the window to
 * fullscreen and fills the base class fields bt_confirm and rl_content. Agreeing stores the flag
 * and runs AppInitialHelper.initApp, and skip moves on to HomeActivity.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.WindowManager;
import android.widget.TextView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.dialog.AgreementAlert;
import cn.zalronor.inputmethod.helper.AppInitialHelper;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;

public class SplashActivity extends Fhad_BaseSplashActivity {

    private static final String TAG = SplashActivity.class.getName();
    private TextView appNameTextView;

    @Override
    public boolean isVip() {
        return MyUtils.isVip();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        MyUtils.setImmersionBar(this);
        hideStatusBar();


        // These fields are declared in the base class, so they must be assigned here after
        // setContentView.
        bt_confirm = findViewById(R.id.bt_confirm);
        rl_content = findViewById(R.id.rl_content);

        appNameTextView = findViewById(R.id.tv_app_name);
        appNameTextView.setText(getResources().getString(R.string.app_name));
    }

    private void onlyCheckPermissions() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void isAgree(boolean isAgree) {
        // Only acceptance is handled here: the flag is saved first, then the app is initialised. A
        // refusal changes nothing.
        if (isAgree) {
            // 记录已同意协议
            PreferenceConfig.setKeyValue("Accept_Agreement",true);

            // 初始化app
            AppInitialHelper.initApp(this);
        }
    }

    @Override
    public boolean isAccept() {
        // 是否点击过同意按钮
        return PreferenceConfig.getKeyValue("Accept_Agreement",boolean.class);
    }

    /**
     * 隐藏状态栏，可以全屏显示
     */
    private void hideStatusBar() {
        // The same constant is passed as both value and mask, so only the fullscreen bit of the
        // window flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int numberUsed() {
        // The Integer read from preferences is unboxed to the int return value.
        return PreferenceConfig.getKeyValue("number_of_used",Integer.class);
    }

    @Override
    public void skip() {
        gotoMainActivity();
    }

    @Override
    public void showAgreementAlert() {
        // Passes this activity both as the context and as the second argument of the agreement
        // dialog helper.
        AgreementAlert.showAlertForZhaoruixing(this,this);
    }

    /**
     * 跳转到首页
     */
    public void gotoMainActivity() {
        MyUtils.startActivityThenKill(this, HomeActivity.class);
    }

    public boolean isFirst() {
        // True only when the stored use count equals 0.
        return (PreferenceConfig.getKeyValue("number_of_used",Integer.class)==0);
    }

}

/*
 * About screen: shows the app version, opens the privacy policy and user agreement in an in-app
 * web page, and shows a filing number taken from AdvertConfig.freeTimeModel. The filing view is
 * hidden when the model's code is an empty string and labelled when the code is non-empty. When
 * the model or its code is null, the view keeps its layout text.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.zalronor.inputmethod.R;

import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.utils.PackageUtil;

public class AboutUsActivity extends MyBaseAppActivity {

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.me_setting_about_us),true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        findViewById(R.id.tv_private).setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策"));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议"));
        tv_version_name.setText("版本号：" + PackageUtil.getVersionName(this));
        TextView beian = findViewById(R.id.beian);
        if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_BeianCode() != null){
            if (AdvertConfig.freeTimeModel.getF_BeianCode().equals("")){
                beian.setVisibility(View.GONE);
            }else{
                beian.setText("ICP备案号："+AdvertConfig.freeTimeModel.getF_BeianCode());
            }
        }
        // The model is read again at tap time rather than captured during setup, so a model that
        // is set later is still used; while there is no model, the tap does nothing.
        beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdvertConfig.freeTimeModel != null) {
                    Fhad_WebPageActivity.openActivity(mContext, AdvertConfig.freeTimeModel.getF_BeianUrl(), "应用备案");
                }
            }
        });
    }
}

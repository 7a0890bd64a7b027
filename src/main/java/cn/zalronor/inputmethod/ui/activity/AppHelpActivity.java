/*
 * Help screen that shows one server-provided guide image. initData maps the help_type intent extra
 * to a request type and fetches the image record through MethodsRequest.getHelpImage. The record's
 * image URL is then loaded into the ImageView with Glide.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.HelpVo;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class AppHelpActivity extends MyBaseAppActivity {

    ImageView helpImage;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_common_help;
    }

    @Override
    public void initializeView() {
        super.initPubTitleBar("操作指引", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        helpImage = findViewById(R.id.imageView_common_help);
    }

    @Override
    public void initData() {
        // Each of the four known help_type values selects one server type, and game maps to a type
        // not named after it. A missing or unlisted value sends no request, so the image stays
        // empty.
        String helpType = getIntent().getStringExtra("help_type");
        if (TextUtils.equals(helpType, "qq")) {
            getHelpImg("TYPE_QQ");
        } else if (TextUtils.equals(helpType, "game")) {
            getHelpImg("TYPE_DOUYIN");
        } else if (TextUtils.equals(helpType, "xuanfu")) {
            getHelpImg("TYPE_FLOATING_WINDOW");
        } else if (TextUtils.equals(helpType, "common_question")) {
            getHelpImg("TYPE_WECHAT");
        }
    }

    public void getHelpImg(String type){
        MethodsRequest.getHelpImage(type, new BaseObserver<BaseEntity<HelpVo>>(this) {

            @Override
            public void onNext(BaseEntity<HelpVo> baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    // A successful response with null data is ignored without a toast, leaving the
                    // image empty.
                    if (baseEntity.getData() != null) {
                        LogUtils.d("thl aaa " + baseEntity.getData().getOrgImg());
                        Glide.with(helpImage).load(baseEntity.getData().getOrgImg()).into(helpImage);
                    }
                } else {
                    MyUtils.showToast(AppHelpActivity.this, AppHelpActivity.this.getString(R.string.net_response_invalid));
                }
            }
        });
    }
}

/*
 * Feedback form: the confirm button sends the typed message and optional contact text to the
 * server through MethodsRequest.suggestion. An empty message is rejected locally with a toast and
 * no request is made. A successful response shows a thank-you dialog whose button closes the
 * screen; any other response shows the invalid-response toast and leaves the form open for another
 * try.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.SuggestRequestBean;
import cn.zalronor.inputmethod.bean.response.SuggestVo;
import cn.zalronor.inputmethod.dialog.CommonWithIconDialog;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class AdviceActivity extends MyBaseAppActivity {

    private EditText et_input_content;
    private EditText et_input_contact;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_advice;
    }


    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("问题反馈",true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

        et_input_content = findViewById(R.id.et_input_content);
        et_input_contact = findViewById(R.id.et_input_contact);
        // The activity itself is the listener, so taps on the confirm button arrive in onClick
        // below.
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = et_input_content.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length message; whitespace-only text still passes
        // and is sent as is.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不可为空", 0);
            return;
        }

        SuggestRequestBean requestBean = new SuggestRequestBean();
        requestBean.setMessage(content);
        // The contact field is not validated, so an empty string is sent when it is left blank.
        requestBean.setMobile(et_input_contact.getText().toString());

        MethodsRequest.suggestion(requestBean, new BaseObserver<BaseEntity<SuggestVo>>(this) {
            @Override
            public void onNext(BaseEntity<SuggestVo> baseEntity) {
                // Success is judged by MyUtils.isResponseSuccess on the wrapper; the SuggestVo
                // payload itself is never read.
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    CommonWithIconDialog.newInstance("反馈成功", 0, "基于您提出的问题，我们会尽快 加以改善！感谢您的支持！")
                            .setOutCancel(true)
                            .setConfirm("我知道了", new OnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            })
                            .show(getSupportFragmentManager());
                } else {
                    MyUtils.showToast(AdviceActivity.this, AdviceActivity.this.getString(R.string.net_response_invalid));
                }
            }
        });


    }
}

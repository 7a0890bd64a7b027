/*
 * Lets the user edit a personal signature kept in preferences under the key "sign_content".
 * initData loads the stored value into the EditText and keeps a copy in oldContent. A TextWatcher
 * keeps the "n/200" counter current as the text changes. save writes the text back and closes the
 * screen. onBackPressed compares the current text with oldContent and, if it changed, asks whether
 * to save or discard. The two view fields are filled by SignSetting_ViewBinding before initData
 * runs.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.dialog.CommonWithIconDialog;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 个性签名设置类
 *
 */

public class SignSetting extends MyBaseAppActivity {

    @BindView(R.id.et_sign_content)
    EditText signContentET;
    @BindView(R.id.tv_cur_text_num)
    TextView curTextNumTV;

    /**
     * Snapshot of the stored signature taken in initData; it may be null, and onBackPressed
     * handles both the null and non-null cases.
     */
    String oldContent;

    @Override
    public void initializeView() {
        super.setOverrideBackClicked(true);
        super.initializeView();
        super.initPubTitleBar("签名设置",true);

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        // Registered before setText so that loading a stored value also fires afterTextChanged and
        // updates the counter.
        signContentET.addTextChangedListener(textWatcher);
        String signSetting = getSignSetting();
        oldContent = signSetting;
        // When the stored value is empty the field stays blank and setText is not called.
        if(!TextUtils.isEmpty(signSetting)){
            signContentET.setText(signSetting);
        }
    }

    @OnClick({R.id.bt_save_signed_content,R.id.pub_title_back})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.bt_save_signed_content:
                save();
                break;
            case R.id.pub_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared by the save button and the dialog's confirm action. It stores whatever text is
     * present, including an empty string, and then finishes the activity.
     */
    private void save() {
        setSignSetting(signContentET.getText().toString());
        MyUtils.showToast("保存成功！");
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only when the length is exactly 200, so the toast appears on the edit that
            // reaches 200 characters.
            if(s.length()==200){
                MyUtils.showToast("最大字数长度为200");
            }
            // For example, 57 characters gives "57/200".
            curTextNumTV.setText(s.length()+"/200");
        }
    };

    @Override
    public void onBackPressed() {
        // Counts as changed when there was no stored value and some text is now present, or when a
        // stored value differs from the text. Examples: oldContent "hi" with text "hi" gives
        // false; oldContent null with empty text gives false.
        boolean ischanged = oldContent==null && signContentET.getText().toString().length()>0 || oldContent!=null && !signContentET.getText().toString().equals(oldContent);
        if(ischanged){
            // Cancel closes without saving, while confirm goes through save(), which stores the
            // text and finishes.
            CommonWithIconDialog.newInstance("保存设置",0,
                            "是否保存修改的内容？")
                    .setOutCancel(true)
                    .setCancel("取消", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setConfirm("保存", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            save();
                        }
                    })
                    .show(getSupportFragmentManager());
        }else{
            super.onBackPressed();
        }

    }

    /**
     * 设置个签
     */
    public void setSignSetting(String signContent){
        PreferenceConfig.setKeyValue("sign_content",signContent);
    }

    /**
     * 获取个签
     */
    public static String getSignSetting(){
        // Static so other code can read the signature without an instance; it uses the same key
        // that setSignSetting writes.
        return PreferenceConfig.getKeyValue("sign_content",String.class);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_sign_setting;
    }

}

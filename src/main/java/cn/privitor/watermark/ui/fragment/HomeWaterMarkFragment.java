/*
 * Shows the watermark home screen with a single button. When the button is tapped, it asks for
 * permission to read and write external storage. The generated binding sends the tap to
 * onViewClick, which calls gotoOpenGlCamera to request both permissions through
 * MyUtils.requestGrantedPermissions.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.listener.IOnGrantedPermission;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class HomeWaterMarkFragment extends MyBaseFragment {


    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_watermark1;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // Makes the status bar transparent with dark text, after the base class has set up the
        // view.
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.btn_water_mark})
    public void onViewClick(View view) {
        // Only btn_water_mark is bound to this method, so the switch has one case and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_water_mark:
                gotoOpenGlCamera();
                break;
        }
    }


    /**
     * 请求权限
     */
    private void gotoOpenGlCamera() {
        MyUtils.requestGrantedPermissions(mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new IOnGrantedPermission() {
            @Override
            public void granted() {
            }
        });

    }


}

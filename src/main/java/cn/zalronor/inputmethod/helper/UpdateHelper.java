/*
 * Starts an update check as soon as it is constructed and shows the result in dialogs.
 * UpdateManager reports back through showUpdateDialog, because this class is its
 * UpdateShowListener. A new version gets an upgrade dialog whose button starts the manual update,
 * while the up-to-date notice appears only when isCheckHint is true.
 */
package cn.zalronor.inputmethod.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import apache.rio.kluas_update.UpdateManager;
import apache.rio.kluas_update.listener.UpdateShowListener;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.dialog.MyDialog;
import cn.zalronor.inputmethod.dialog.UpdateVersionDialog;

import com.common.nicedialog.OnDialogClickListener;

public class UpdateHelper implements UpdateShowListener {
    private UpdateManager update;
    /**
     * When false, a check that finds no new version shows nothing.
     */
    private boolean isCheckHint=false;

    private FragmentManager fragmentManager;
    private Activity activity;
    public UpdateHelper(Activity activity, FragmentManager fragmentManager,boolean isCheckHint) {
        this.fragmentManager = fragmentManager;
        this.activity =activity;
        this.isCheckHint = isCheckHint;
        update = new UpdateManager(activity, true, this);
        // Uses the channel string resource. The fields are assigned before this call, so the
        // callback finds them set.
        update.checkUpdate(activity.getString(R.string.channel));
    }

    @Override
    public void showUpdateDialog(boolean isHaveNewVersion, String updateMsg) {
        if (isHaveNewVersion) {

            UpdateVersionDialog.newInstance("发现新版本", R.mipmap.image_wode_gengxin, updateMsg)
                    .setOutCancel(true).setConfirm("立即升级", new OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    // Continues with the same UpdateManager that ran the check.
                    update.startManualUpdate();
                }
            }).show(fragmentManager);
        } else{
            if (isCheckHint){
                MyDialog.newInstance("", R.mipmap.image_wode_gengxin,
                        activity.getResources().getString(R.string.setting_update_version))
                        .setOutCancel(true).setConfirm("知道了",null).show(fragmentManager);
            }
        }
    }




}

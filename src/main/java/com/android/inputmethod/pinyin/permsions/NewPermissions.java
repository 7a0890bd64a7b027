/*
 * Requests storage access for an activity and reports success through a TFInterface callback. On
 * Android 11 and later without all-files access, it only shows a dialog that opens the all-files
 * access settings page, and the callback is not called. With that access, or on older versions, it
 * requests read and write external storage through RxPermissions. The callback gets true only when
 * both permissions are granted. Otherwise a dialog offers the app's details settings page.
 */
package com.android.inputmethod.pinyin.permsions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class NewPermissions {
    private final Activity activity;

    public NewPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取权限是否给了
     */
    public void isAllSdPermissions(TFInterface tfi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // In this branch tfi is never called, so the caller has to run the check again after
            // the user returns from settings.
            if (!Environment.isExternalStorageManager()) { //如果 API level 是大于等于 30 时(Android 11)，走此逻辑。
                showAllFilesAccessDialog();
            } else {
                getSdPermissions(tfi); //有访问所有文件的权限
            }
        } else {
            getSdPermissions(tfi);
        }
    }

    public void showAllFilesAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("我们需要管理设备上的所有文件权限才能为您服务哦");
        builder.setPositiveButton("设置", (di, i) -> {
            // The all-files settings action exists only from API 30, so the button does nothing on
            // older versions apart from dismissing the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
            di.dismiss();
        });
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        AlertDialog dialog = builder.create();
        // The dialog can be closed only through its two buttons, not by back or an outside touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void getSdPermissions(TFInterface tfi) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits true only when every requested permission is granted, so one denial
        // sends control to guide.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(b -> {
                    if (b) {
                        // Only true is ever passed. A denial is handled by the dialog, not
                        // reported to tfi.
                        tfi.tfChoose(true);
                    } else {
                        guide();
                    }
        });
    }

    private void guide(){
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("需要开启权限才能使用此功能,设置权限之后需要重启当前界面即可使用哦！")
                .setPositiveButton("设置", (di, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI selects this app's details page in system settings.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    di.dismiss();
                })
                .setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                })
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

// Replacement for SuperPermission's PermissionMgr: granted -> onGranted at once; else shows the description, then the system request.
package cn.julia.superpermission;

import android.app.Activity;
import android.app.AlertDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionMgr {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final String mGroup;
    private final String[] mPermissions;
    private String mDesc;
    private Activity mActivity;
    private SimpleCallback mCallback;

    private PermissionMgr(String group, String[] permissions) {
        mGroup = group;
        mPermissions = permissions;
    }

    /** group: a name for the set of permissions, e.g. "STORAGE". */
    public static PermissionMgr permission(String group, String... permissions) {
        return new PermissionMgr(group, permissions);
    }

    public PermissionMgr setDesc(String desc) { mDesc = desc; return this; }

    public PermissionMgr setActivity(Activity activity) { mActivity = activity; return this; }

    public PermissionMgr callback(SimpleCallback callback) { mCallback = callback; return this; }

    public void request() {
        RxPermissions rx = new RxPermissions(mActivity);
        boolean granted = true;
        for (String p : mPermissions) granted &= rx.isGranted(p);
        if (granted) {
            mCallback.onGranted();
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(mDesc)
                .setCancelable(false)
                .setPositiveButton("确定", (d, w) -> rx.request(mPermissions).subscribe(ok -> {
                    if (ok) mCallback.onGranted();
                    else mCallback.onDenied();
                }))
                .setNegativeButton("取消", (d, w) -> mCallback.onDenied())
                .show();
    }
}

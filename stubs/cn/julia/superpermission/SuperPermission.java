// Replacement for SuperPermission's setup: remembers the application; requests go through PermissionMgr.
package cn.julia.superpermission;

import android.app.Application;

public class SuperPermission {
    static Application sApplication;
    static String sPackageName;

    public static void init(Application application, String packageName) {
        sApplication = application;
        sPackageName = packageName;
    }
}

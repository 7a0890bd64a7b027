// Replacement for the common frame's file locations: the app's media folder.
package com.thl.commonframe.config;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class AppFileConfig {

    public static String getMediaFile() {
        File dir = new File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "media");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

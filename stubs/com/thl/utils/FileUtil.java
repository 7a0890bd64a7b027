// Replacement for the utils library's file helpers: a fresh file path in a folder for a copy of a source file.
package com.thl.utils;

import java.io.File;

public class FileUtil {

    public static String getNewFilePath(String srcPath, String dir) {
        new File(dir).mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + new File(srcPath).getName()).getAbsolutePath();
    }
}

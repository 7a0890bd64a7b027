/*
 * Keeps string settings as a Java properties file named config inside the app's private config
 * directory, behind one lazily created shared instance. Nothing is cached: each read loads the
 * whole file, and each change loads it, edits the loaded copy and writes the whole file back, so
 * every call sees the last write.
 */
package cn.privitor.watermark.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 存储修改配置属性
 */
public class PropertyConfig {
    private Context mContext;
    private static PropertyConfig appConfig;
    private static final String APP_CONFIG = "config";

    private PropertyConfig() {
    }

    /**
     * A double-checked lock creates the instance once; only the first caller's context is used,
     * and its application context is what is kept.
     */
    public static PropertyConfig getAppConfig(Context context) {
        if (appConfig == null) {
            synchronized (PropertyConfig.class) {
                if (appConfig == null) {
                    PropertyConfig temp = new PropertyConfig();
                    temp.mContext = context.getApplicationContext();
                    appConfig = temp;
                }
            }
        }
        return appConfig;
    }

    /**
     * Returns null when the key is absent, including when the file could not be read and the
     * loaded set is empty.
     */
    public String getProperty(String key) {

        String res = null;
        Properties props = getStorePro();
        if (props != null) {
            res = props.getProperty(key);
        }
        return res;
    }

    public void setProperty(String key, String value) {

        Properties prop = getStorePro();
        // Properties rejects null values, so null or empty input is stored as an empty string.
        prop.setProperty(key, TextUtils.isEmpty(value) ? "" : value);
        storePro(prop);

    }

    /**
     * 添加整个配置文件
     */
    public void addAllProperty(Properties properties) {
        Properties prop = getStorePro();
        // Keys present in both sets keep the value from the argument.
        prop.putAll(properties);
        storePro(prop);
    }

    /**
     * 删除多个指定属性
     */
    public void removeProperty(String[] keys) {
        Properties prop = getStorePro();
        for (String key : keys)
            prop.remove(key);
        storePro(prop);
    }

    /**
     * An absent file is created empty. Any failure is swallowed, and the method returns what was
     * loaded so far, which may be an empty set.
     */
    private Properties getStorePro() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf.getPath(), APP_CONFIG);

            if (!conf.exists()) {
                conf.createNewFile();
            }

            fis = new FileInputStream(conf);
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void storePro(Properties properties) {
        FileOutputStream fos = null;
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);

            if (!conf.exists()) {
                conf.createNewFile();
            }

            fos = new FileOutputStream(conf);
            // The output stream has truncated the file, so afterwards it holds exactly this set;
            // the null comment leaves only the date header that store writes.
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

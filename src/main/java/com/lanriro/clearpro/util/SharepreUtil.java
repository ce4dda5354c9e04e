/*
 * Wraps one private SharedPreferences file for typed reads and writes of string, boolean and int
 * settings. Every method resolves the file through getSp, which also remembers the application
 * context of the last non-null context it received.
 */
package com.lanriro.clearpro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储：所有设置都保存在同一个 SharedPreferences 文件中
 */
public class SharepreUtil {

    private static final String SP_NAME = "clearpro_config";

    /**
     * 最近一次传入的应用上下文；调用者的上下文已失效（如已脱离的 Fragment 传入 null）时沿用它
     */
    private static Context appContext;

    /**
     * A null context falls back to the remembered application context, so at least one earlier
     * call must have passed a non-null context.
     */
    private static SharedPreferences getSp(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putStringValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next get
        // straight away.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 清空所有保存的设置
     */
    public static void clear(Context context) {
        // Removes every key in this file, including device_id and push_json.
        getSp(context).edit().clear().apply();
    }
}

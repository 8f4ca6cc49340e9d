/*
 * Gives static access to one private SharedPreferences file. init binds it, and every getter and
 * setter goes through sp(), which first calls init with BaseApplication's context if nothing was
 * bound yet. Writes use apply, so a value can be read back at once while the disk write finishes
 * in the background.
 */
package com.zh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zh.common.base.BaseApplication;

/**
 * The app's settings store (one SharedPreferences file), used statically. Missing values read as
 * "" (strings), false, 0 (ints) and -1 (longs).
 */
public class SpUtil {
    private static final String FILE_NAME = "phonefilm_config";

    private static SharedPreferences sp;

    /**
     * Called by BaseApplication.onCreate.
     */
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazy fallback that lets reads and writes work before init ran, as long as
     * BaseApplication.getContext gives a usable context by then.
     */
    private static SharedPreferences sp() {
        if (sp == null) {
            init(BaseApplication.getContext());
        }
        return sp;
    }

    public static String getStringSF(String key) {
        String value = sp().getString(key, "");
        return value == null ? "" : value;
    }

    public static void setStringSF(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(String key) {
        return sp().getBoolean(key, false);
    }

    public static void setBooleanSF(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getIntergerSF(String key) {
        return sp().getInt(key, 0);
    }

    public static void setIntergerSF(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLongSF(String key) {
        // -1 marks a missing long, so a stored -1 cannot be told apart from an absent key.
        return sp().getLong(key, -1L);
    }

    public static void setLongSF(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}

package com.zh.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {

    /**
     * versionCode of the installed app; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}

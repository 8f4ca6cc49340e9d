/*
 * Drives an in-app APK update through the appupdate library's DownloadManager. Before each
 * download it removes an earlier APK with the same name from the download folder if that file's
 * version code is not above the installed app's. It then builds the dialog and notification
 * settings and passes the name, URL, version data and the package name as authority to the
 * manager, which starts the download. The constructor must run first because it fetches the
 * manager that every later call uses.
 */
package com.zh.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;

import java.io.File;

public class UpdateAppManager {

    private Context context;
    private DownloadManager manager;

    public UpdateAppManager(Context context){
        this.context = context;
        if (manager == null){
            manager = DownloadManager.getInstance(context);
        }
    }

    public void startUpdate(String apkName, String apkUrl,
                            int versionCode, String versionName,
                            String description, boolean isForcedUpdate,
                            boolean guarantee, int logoIcon)
    {

        // The path uses the same ".apk" suffix rule as the renaming below, so the check targets
        // the file the download will write; "app" becomes "<downloadPath>/app.apk".
        deleteOldApk(context, new File(manager.getDownloadPath(), apkName.contains(".apk") ? apkName : apkName + ".apk").getPath());
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonColor(Color.parseColor("#E743DA"))
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(isForcedUpdate);

        // Any name containing ".apk" anywhere is kept unchanged, so "app.apk.bak" gets no suffix.
        if (!apkName.contains(".apk"))
            apkName = apkName + ".apk";

        manager.setApkName(apkName)
                .setApkUrl(apkUrl)
                .setSmallIcon(logoIcon)
                .setShowNewerToast(guarantee)
                .setConfiguration(configuration)
                .setApkVersionCode(versionCode)
                .setApkVersionName(versionName)
                .setAuthorities(context.getPackageName())
                .setApkDescription(description)
                .download();
    }

    /*
     *获取文件指定文件的版本号
     */
    private int getVersionCodeByPath(Context context, String currentPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(currentPath, PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo returns null for a file it cannot parse; the resulting exception
        // is caught in deleteOldApk.
        return packageInfo.versionCode;
    }

    /**
     * 删除版本不高于当前安装版本的旧apk
     *
     * @param currentPath 旧apk的路径
     */
    private boolean deleteOldApk(Context context, String currentPath) {
        boolean isDelete = false;
        int versionCode = ApkUtils.getAppVersionCode(context);
        try {
            File destFile = new File(currentPath);
            // With version 5 installed, a file with version 5 is deleted, but a file with version
            // 6 is kept.
            if (destFile.exists() && versionCode >= getVersionCodeByPath(context, currentPath)) {
                isDelete = destFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False when no file existed, the file was newer, or an exception occurred; startUpdate
        // ignores this result.
        return isDelete;
    }
}

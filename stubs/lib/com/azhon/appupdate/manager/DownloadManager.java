// Stand-in for appupdate (com.azhon.appupdate; not the library's code), written from the app's calls.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads an apk and hands it to the system installer.
 * {@link #download()}: if an apk version code was set and is not above the installed one, nothing is
 * downloaded (a toast says so when setShowNewerToast(true)). Otherwise a worker thread fetches
 * apkUrl over HTTP(S) into {@link #getDownloadPath()}/apkName, and then (jumpInstallPage, the
 * default) starts ACTION_VIEW with the type application/vnd.android.package-archive. On API 24+ the
 * file is offered through the FileProvider whose authority was given to setAuthorities; when the
 * manifest declares none, a file: Uri is used.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    public static final String APK_MIME = "application/vnd.android.package-archive";
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicBoolean downloading = new AtomicBoolean();

    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName;
    private String authorities;
    private String apkDescription;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One per application: a host that starts the app again gets a new one. */
    public static synchronized DownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new DownloadManager(app);
        return instance;
    }

    /** The folder the apk is saved in (in the app's external cache, or its cache). */
    public String getDownloadPath() {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "appupdate");
        if (!dir.isDirectory()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Toast when the offered version is not newer than the installed one. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        if (configuration != null) this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** The FileProvider authority the installer reads the apk through (API 24+). */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (TextUtils.isEmpty(apkUrl)) {
            log("no apk URL");
            return;
        }
        if (apkVersionCode != Integer.MIN_VALUE && apkVersionCode <= installedVersionCode()) {
            log("version " + apkVersionCode + " is not newer than the installed one");
            if (showNewerToast) Toast.makeText(context, "This is already the latest version", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!downloading.compareAndSet(false, true)) {
            log("a download is already running");
            return;
        }
        final String url = apkUrl;
        String name = apkName;
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) name = "update.apk";
        }
        final File target = new File(getDownloadPath(), name);
        new Thread(() -> {
            try {
                fetch(url, target);
                log("saved " + target);
                main.post(() -> {
                    if (configuration.isJumpInstallPage()) install(target);
                });
            } catch (Exception e) {
                Log.w(TAG, "download of " + url + " failed", e);
                main.post(() -> Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show());
            } finally {
                downloading.set(false);
            }
        }, "appupdate-download").start();
    }

    private void fetch(String url, File target) throws Exception {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new java.io.IOException("HTTP " + code + " for " + url);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        if (target.exists()) target.delete();
        if (!part.renameTo(target)) throw new java.io.IOException("cannot rename " + part + " to " + target);
    }

    private void install(File apk) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !TextUtils.isEmpty(authorities)) {
            try {
                uri = FileProvider.getUriForFile(context, authorities, apk);
            } catch (RuntimeException e) {
                log("no FileProvider for authority " + authorities + ": " + e);
            }
        }
        if (uri == null) uri = Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer for " + uri, e);
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void log(String msg) {
        if (configuration.isEnableLog()) Log.d(TAG, msg);
    }
}

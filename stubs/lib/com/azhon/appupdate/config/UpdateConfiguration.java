// Stand-in for appupdate (com.azhon.appupdate; not the library's code), written from the app's calls.
package com.azhon.appupdate.config;

/**
 * Options of an update. This stand-in shows no dialog or notification of its own (the app asks the
 * user first), so only enableLog and jumpInstallPage change what it does.
 */
public class UpdateConfiguration {
    boolean enableLog = true;
    boolean jumpInstallPage = true;
    int dialogButtonColor;
    int dialogButtonTextColor;
    boolean showNotification = true;
    boolean showBgdToast = true;
    boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    /** Whether the installer is opened when the download is complete. */
    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) {
        dialogButtonColor = color;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        dialogButtonTextColor = color;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        showBgdToast = show;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }
}

/*
 * Checks the app-update offer for the seed user. In the first test the user signs in and the
 * update dialog appears. Tapping its confirm button downloads the package and starts an install
 * VIEW intent, whose content URI must give back the same bytes the API server holds for that file.
 * In the second test the installed versionCode is forced to 2 and then to 3, and the main screen
 * must show no offer. The `offer()` helper picks out the update dialog from whatever dialog
 * Robolectric saw last.
 */
package com.solravo.phonefilm2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;
import com.solravo.host.ApiServer;
import com.solravo.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.phonefilm2.fragment.MineJobsTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobsTest extends ApiTestBase {

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        signIn(SEED_EMAIL);
        // The offer comes after sign-in, so this polls up to 5 s until an update dialog is
        // showing.
        Host.waitFor(() -> offer() != null, 5000);
        // The positive button of the dialog starts the download; nothing is installed until that
        // finishes.
        offer().findViewById(com.zh.common.R.id.common_dialog_positive).performClick();
        // A one-slot array lets the polling lambda keep the intent it found.
        Intent[] install = new Intent[1];
        // Each poll takes the next started activity, so intents that are not VIEW are used up and
        // skipped; the 10 s limit leaves room for the download.
        Host.waitFor(() -> (install[0] = shadowOf(Host.app()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 10000);
        assertEquals(DownloadManager.APK_MIME, install[0].getType());
        Uri uri = install[0].getData();
        assertEquals("content", uri.getScheme());
        // The URI has to be a content URI under the app's own package authority, not a file path.
        assertEquals("com.solravo.phonefilm2", uri.getAuthority());
        File apk = new File(DownloadManager.getInstance(Host.app()).getDownloadPath(), uri.getLastPathSegment());
        byte[] served = Files.readAllBytes(ApiServer.dataDir().resolve("files/app/phonefilm2-1.1.0.apk"));
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // Reading through the ContentResolver checks that the URI given to the installer really
        // resolves to the downloaded file.
        try (InputStream given = Host.app().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(served, given.readAllBytes());
        }
    }

    @Test
    public void sameOrOlderServerVersionOffersNothing() {
        for (int installed : new int[]{2, 3}) {
            // Robolectric's package info is changed in place, so the app reads this versionCode
            // when the main screen is opened next.
            shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName()).versionCode = installed;
            Host.open(new Intent(Host.app(), MainActivity.class));
            // Used as a fixed pause of about 1.5 s, so that an offer, if one were coming, would be
            // on screen before the check.
            long settled = System.currentTimeMillis() + 1500;
            Host.waitFor(() -> System.currentTimeMillis() > settled, 5000);
            assertFalse(offer() != null);
        }
    }

    /** The update offer on screen, if any. */
    private static Dialog offer() {
        // The latest dialog may be some other dialog; it counts only while it is showing and its
        // title view holds the update title string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && "版本更新".equals(((TextView) dialog.findViewById(com.zh.common.R.id.common_dialog_title)).getText().toString())
                ? dialog : null;
    }
}

/*
 * Drives the template detail screen's send button against a paired cutter object and the API
 * server, checking what reaches the cutter and how cuts are charged. Each case sets up the session
 * through signInAndPair or signIn, and detail routes to template 1001 and waits until the device
 * copy of the file matches the server's size. The cases cover a full send, a busy cutter, old
 * firmware with the server down, a send before sign-in or pairing, and a send before the main
 * screen exists.
 */
package com.solravo.phonefilm2.ui;

import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.host.ApiServer;
import com.solravo.host.CutterStandIn;
import com.solravo.host.Host;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm2.CutterTestBase;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutFileJobsTest extends CutterTestBase {
    /**
     * Path relative to the server's files directory; its last name part alone is the name the app
     * saves under MyApp.SDCardPath, as waitForFile relies on.
     */
    private static final String FILE = "cut/nova-x1-front.plt";

    @Test
    public void sendsTheWholeFileThenTakesOneCut() throws Exception {
        signInAndPair();
        // Counts are taken before the send so the checks can expect exactly one cut fewer and one
        // use record more.
        int cuts = api.remainingCuts(SEED_EMAIL), records = api.useRecordCount(SEED_EMAIL);
        DeviceDetailActivity detail = detail();
        assertTrue(Host.texts(detail.findViewById(R.id.title)).contains("Nova X1 Front Film"));
        Host.waitFor(() -> ((ImageView) detail.findViewById(R.id.ivContent)).getDrawable() != null, 5000);
        // Commands already logged, such as the status query on open, are skipped by noting the
        // list size now; after starts at this index.
        int sent = cutter.commands.size();
        detail.findViewById(R.id.tvSend).performClick();
        // The cutter receiving the file and the server charging the cut are awaited together,
        // since neither implies the other.
        Host.waitFor(() -> cutter.cutFiles.size() == 1 && api.remainingCuts(SEED_EMAIL) == cuts - 1, 5000);

        // the whole file of a few KB, taken once as one cut file
        assertArrayEquals(Files.readAllBytes(ApiServer.dataDir().resolve("files/" + FILE)), cutter.cutFiles.get(0));
        // Waiting twice the cutter's quiet time gives a second copy of the file time to arrive, so
        // the size of 1 below shows the file went only once.
        Thread.sleep(2 * CutterStandIn.QUIET_MS);
        assertEquals(1, cutter.cutFiles.size());
        assertTrue(cutter.refused.isEmpty());
        List<String> after = cutter.commands.subList(sent, cutter.commands.size());
        assertEquals("RCBM;", after.get(0));
        // The expected order after RCBM; is a BD:9 command with arguments, then exactly BD:10;,
        // then a BD:12 command with arguments.
        assertTrue(after.get(1).startsWith("BD:9,") && after.get(2).equals("BD:10;") && after.get(3).startsWith("BD:12,"));
        assertEquals(records + 1, api.useRecordCount(SEED_EMAIL));
    }

    @Test
    public void busyCutterGetsNothing() throws Exception {
        signInAndPair();
        // busy is set before the screen opens, so the status query on open already gets the busy
        // answer and shows the toast.
        cutter.busy = true;
        int cuts = api.remainingCuts(SEED_EMAIL);
        DeviceDetailActivity detail = detail();
        assertToast(detail.getString(R.string.device_work)); // the status asked on open
        // Clearing toasts makes the next assertToast pass only on a toast raised by the click.
        ShadowToast.reset();
        detail.findViewById(R.id.tvSend).performClick();
        assertToast(detail.getString(R.string.device_work));
        // The quiet wait and idle give a late send time to show up; an unchanged remaining count
        // shows nothing was charged either.
        Thread.sleep(2 * CutterStandIn.QUIET_MS);
        Host.idle(10);
        assertTrue(cutter.cutFiles.isEmpty() && cutter.refused.isEmpty());
        assertEquals(cuts, api.remainingCuts(SEED_EMAIL));
    }

    @Test
    public void oldFirmwareIsAskedItsStatusAndAFailedChargeIsCountedHere() throws Exception {
        cutter.oldFirmware = true;
        signInAndPair();
        DeviceDetailActivity detail = detail();
        // The status query on open accounts for one accepted password; the second, checked further
        // down, comes from the send.
        Host.waitFor(() -> cutter.passwordsAccepted == 1, 5000); // the status asked on open
        int all = SpUtil.getIntergerSF("cut_all_num"), port = api.port();
        // Stopping the server between open and send makes the charge fail, while the file still
        // goes to the cutter and cut_sub_num reaches 1 in shared preferences.
        api.stop();
        try {
            detail.findViewById(R.id.tvSend).performClick();
            Host.waitFor(() -> SpUtil.getIntergerSF("cut_sub_num") == 1 && cutter.cutFiles.size() == 1, 8000);
        } finally {
            // Restarting on the same port inside finally keeps the app's base URL valid even when
            // the wait above throws.
            api = ApiServer.start(port);
        }
        assertEquals(all + 1, SpUtil.getIntergerSF("cut_all_num"));
        assertEquals(2, cutter.passwordsAccepted);
        assertTrue(cutter.commands.contains("RCBM;"));
    }

    @Test
    public void sendAsksForSignInDownloadsAgainThenAsksForTheCutter() throws Exception {
        DetailDB data = new DetailDB();
        data.setId(1001);
        data.setEnglishName("Nova X1 Front Film");
        data.setFile(api.baseUrl().replace("/v4/api/", "/files/") + FILE);
        Intent intent = new Intent(Host.app(), DeviceDetailActivity.class).putExtra("data", data);
        DeviceDetailActivity detail = open(intent);
        waitForFile();
        detail.findViewById(R.id.tvSend).performClick();
        // Nobody is signed in yet, so the send opens the sign-in screen instead of using the
        // cutter.
        assertOpens(LoginActivity.class, started());

        signIn();
        assertOpens(MateDeviceActivity.class, started()); // Main: no cutter saved
        int port = api.port();
        api.stop();
        try {
            // Reopening with the server stopped makes the download fail and the file_down_fail
            // toast appear.
            detail = open(intent);
            assertToast(detail.getString(R.string.file_down_fail));
        } finally {
            api = ApiServer.start(port);
        }
        // After the failed download the first click starts the download again; only the second
        // click, once the file is there, asks for the cutter.
        detail.findViewById(R.id.tvSend).performClick();
        waitForFile();
        Host.idle(10);
        detail.findViewById(R.id.tvSend).performClick();
        assertOpens(MateDeviceActivity.class, started());
        // No command reached the cutter at any point in this flow.
        assertTrue(cutter.commands.isEmpty());
    }

    @Test
    public void sendWithoutTheMainScreenIsIgnored() {
        SpUtil.setBooleanSF("isLogin", true); // signed in, the main screen not (yet) restored
        DetailDB data = new DetailDB();
        data.setId(1001);
        data.setFile(api.baseUrl().replace("/v4/api/", "/files/") + FILE);
        DeviceDetailActivity detail = open(new Intent(Host.app(), DeviceDetailActivity.class).putExtra("data", data));
        waitForFile();
        detail.findViewById(R.id.tvSend).performClick();
        Host.idle(10);
        // Neither a screen start nor a cutter command follows the click.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertTrue(cutter.commands.isEmpty());
    }

    /** Opens the template 1001 through its route from the main screen; waits for its file. */
    private DeviceDetailActivity detail() {
        // Navigating from main opens the template as the main screen would; next picks up the
        // started activity.
        ARouter.getInstance().build("/app/device_detail").withInt("id", 1001).navigation(main);
        DeviceDetailActivity detail = next();
        waitForFile();
        settle(); // the status asked on open is answered
        return detail;
    }

    private static void waitForFile() {
        // The expected size comes from the server's copy; waiting for equal lengths instead of
        // mere existence avoids going on with a partly written file.
        long size = ApiServer.dataDir().resolve("files/" + FILE).toFile().length();
        File file = new File(MyApp.SDCardPath, new File(FILE).getName());
        Host.waitFor(() -> file.length() == size, 5000);
    }
}

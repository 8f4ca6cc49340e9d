/*
 * Checks the firmware update screen reached from the home tile and by route. It covers the
 * server's list of two firmware files, sending the chosen file to the cutter, and the button text
 * after a success or a failure. The second case also shows that pressing update without a paired
 * cutter opens pairing, after which the press is repeated.
 */
package com.solravo.phonefilm2.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.host.ApiServer;
import com.solravo.host.Host;
import com.solravo.phonefilm2.CutterTestBase;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.fragment.HomeFragment;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateJobsTest extends CutterTestBase {

    @Test
    public void updatesTheCutterFromTheHomeTile() throws Exception {
        // The agent is known from an earlier run on this install: on a first sign-in the tile
        // comes only if the user detail answers before the brands (a race of the app's own).
        SpUtil.setStringSF("agentId", "1");
        signInAndPair();
        RecyclerView grid = tab(R.id.llIndex, HomeFragment.class).getView().findViewById(R.id.recyclerViewLeft);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 3, 5000); // two brands and the update tile
        clickRow(grid, 2);
        UpdateDeviceActivity update = next();
        RecyclerView list = update.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);
        // Row order is fixed by the test: v1.1.0 first, then v1.0.3.
        assertEquals("cutter-v1.1.0.bin", ((TextView) row(list, 0).findViewById(R.id.tvContent)).getText());
        assertEquals("cutter-v1.0.3.bin", ((TextView) row(list, 1).findViewById(R.id.tvContent)).getText());

        clickRow(list, 0);
        update.findViewById(R.id.tvUpdate).performClick();
        Host.waitFor(() -> text(update, R.id.tvUpdate).equals(update.getString(R.string.ready_upgraded)), 5000);
        // The header names the chosen version, and the body must equal the server's file byte for
        // byte.
        assertEquals("PGUP,CUTTER,V1.1.0;", cutter.firmwareHeader);
        assertArrayEquals(Files.readAllBytes(ApiServer.dataDir().resolve("files/firmware/cutter-v1.1.0.bin")), cutter.firmware);
    }

    @Test
    public void updateNeedsTheCutterAndAFailedOneReturnsToUpdate() {
        // Set before sign-in so the upload attempted later is the one that fails.
        cutter.failFirmware = true;
        signIn();
        started(); // Main: no cutter saved
        // agentId "1" is passed as a route extra here instead of being read from a saved
        // preference.
        ARouter.getInstance().build("/app/update_device").withString("agentId", "1").navigation(main);
        UpdateDeviceActivity update = next();
        RecyclerView list = update.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);
        clickRow(list, 1);
        update.findViewById(R.id.tvUpdate).performClick();
        // The first press, with no cutter saved, opens pairing; pairOn pairs there and the second
        // press then sends.
        pairOn(next());
        update.findViewById(R.id.tvUpdate).performClick();
        Host.waitFor(() -> cutter.firmware != null, 5000);
        // After the failed upload the button text returns to R.string.update; the header shows row
        // 1, v1.0.3, was sent.
        Host.waitFor(() -> text(update, R.id.tvUpdate).equals(update.getString(R.string.update)), 5000);
        assertEquals("PGUP,CUTTER,V1.0.3;", cutter.firmwareHeader);
    }
}

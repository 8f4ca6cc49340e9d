/*
 * Checks the home tab of the main screen after signing in through CatalogueJobsTest's helpers. The
 * first test covers the brand grid with its firmware tile, the device status text and colour, and
 * the report of offline cuts. It also checks where the grid items lead and how the tab buttons
 * hide and show fragments. The second test makes a refresh fail and expects the grid to fall back
 * to the cached brands without the tile. Shared preferences are filled before sign-in, because the
 * screen reads them as it starts.
 */
package com.solravo.phonefilm2.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.Host;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.ui.PhoneListActivity;
import com.solravo.phonefilm2.ui.UpdateDeviceActivity;
import com.zh.common.di.module.ClientModule;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.item;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.signIn;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ApiTestBase {

    @Test
    public void homeShowsBrandsCountsAndFirmwareTileAndSwitchesTabs() {
        // Two offline cuts are waiting, so the app has to report them after sign-in.
        SpUtil.setIntergerSF("cut_sub_num", 2); // two cuts made while offline, not yet reported
        // The agentId is written before sign-in so the update tile can use it without waiting for
        // the user detail.
        SpUtil.setStringSF("agentId", "1"); // known from an earlier run (the tile races the user detail on a first sign-in)
        MainActivity main = signIn();
        RecyclerView grid = main.findViewById(R.id.recyclerViewLeft);
        // Three items: the brands Nova and Orion, then the firmware tile at position 2.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 3, 5000);
        assertEquals("Nova", text(grid, 0));
        assertEquals("Orion", text(grid, 1));
        assertEquals("Cutter Tech", text(grid, 2));
        TextView status = main.findViewById(R.id.tvDeviceStatus);
        assertEquals("Cutter: not connected", status.getText().toString());
        // With no cutter linked, the status text is shown in red.
        assertEquals(Color.RED, status.getCurrentTextColor());

        // The counter drops to zero only after the server has taken the offline cuts.
        Host.waitFor(() -> SpUtil.getIntergerSF("cut_sub_num") == 0, 5000);
        assertEquals(22, api.remainingCuts(SEED_EMAIL));
        assertEquals(24, SpUtil.getIntergerSF("cut_total_num"));
        assertEquals(6, SpUtil.getIntergerSF("cut_all_num"));
        // tvTotalNumber shows cut_all_num (6) and tvResidueNumber shows cut_total_num (24).
        assertEquals("6", ((TextView) main.findViewById(R.id.tvTotalNumber)).getText().toString());
        assertEquals("24", ((TextView) main.findViewById(R.id.tvResidueNumber)).getText().toString());

        item(grid, 2).performClick();
        // The tile passes on the agentId saved before sign-in.
        assertEquals("1", started(UpdateDeviceActivity.class).getStringExtra("agentId"));
        item(grid, 0).performClick();
        Intent series = started(PhoneListActivity.class);
        // The Nova item opens its series list with id 1 and its name as the title.
        assertEquals(1, series.getIntExtra("id", 0));
        assertEquals("Nova", series.getStringExtra("title"));

        // The home fragment is kept so its hidden state can be checked after the other tabs are
        // shown.
        Fragment home = tab(main, HomeFragment.class);
        main.findViewById(R.id.llParam).performClick();
        // Each tab switch is idled for 50 ms so the fragment transaction runs before the check.
        Host.idle(50);
        assertTrue(home.isHidden() && tab(main, ParamFragment.class).isVisible());
        main.findViewById(R.id.llMine).performClick();
        Host.idle(50);
        assertTrue(tab(main, ParamFragment.class).isHidden() && tab(main, MineFragment.class).isVisible());
        main.findViewById(R.id.llIndex).performClick();
        Host.idle(50);
        assertTrue(tab(main, MineFragment.class).isHidden() && home.isVisible());
    }

    @Test
    public void aFailedRefreshTakesTheUpdateTileAwayWithItsClick() {
        SpUtil.setStringSF("agentId", "1");
        MainActivity main = signIn();
        RecyclerView grid = main.findViewById(R.id.recyclerViewLeft);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 3, 5000);
        // Later requests go to a local port where they fail, standing for a lost network.
        ClientModule.getInstance().setBaseUrl("http://127.0.0.1:1/v4/api/"); // the network drops
        main.<SmartRefreshLayout>findViewById(R.id.refreshLayoutLeft).autoRefresh();
        // The failed refresh leaves the two cached brands and drops the tile, so the grid counts
        // 2.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 2, 5000); // the cached brands, no tile
        // The click must still reach the right brand once the tile is gone.
        item(grid, 1).performClick();
        assertEquals("Orion", started(PhoneListActivity.class).getStringExtra("title"));
    }

    /**
     * Unlike CutterTestBase.tab, this clicks nothing; it only finds the first fragment of that
     * type already added.
     */
    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /**
     * Reads the tvContent label of the grid item at that position.
     */
    private static String text(RecyclerView grid, int position) {
        return ((TextView) item(grid, position).findViewById(R.id.tvContent)).getText().toString();
    }
}

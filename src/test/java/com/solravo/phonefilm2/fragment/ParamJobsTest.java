/*
 * Robolectric tests of the Param tab against the cutter of CutterTestBase: applying and deleting
 * saved presets, paging through presets, and switching the consumable feed on and off. The field
 * cutter records what the app sent (speed, pressure, feeding and the raw commands), so each step
 * waits for that state to change and then checks the seek bars and labels. Actions that need a
 * cutter are first tapped while unconnected, the screen that tap opens is handed to pairOn, and
 * the tap is repeated. paramTab signs in, checks that the pairing screen opened, and switches to
 * the tab.
 */
package com.solravo.phonefilm2.fragment;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.Host;
import com.solravo.phonefilm2.CutterTestBase;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.ui.MateDeviceActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParamJobsTest extends CutterTestBase {

    @Test
    public void usesAndDeletesPresets() {
        ParamFragment param = paramTab();
        RecyclerView list = param.getView().findViewById(R.id.recyclerView);
        // The seed data holds two presets for this account.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);
        IndicatorSeekBar speed = param.getView().findViewById(R.id.sbSpeed), down = param.getView().findViewById(R.id.sbDown);
        // Each bar is checked by its shown label and by its private progress step, which differ: a
        // speed of "3" sits at step 2, a pressure of "60" at step 2.
        assertBars(speed, down, "3", 2, "60", 2);

        row(list, 1).findViewById(R.id.tvUse).performClick(); // "厚膜 Thick", not connected
        // The screen opened by the unconnected tap is paired with the cutter, so the second tap
        // can send the preset.
        pairOn(next());
        row(list, 1).findViewById(R.id.tvUse).performClick();
        // Waits until the cutter has received the preset; its bars then read "2" at step 1 and
        // "90" at step 4.
        Host.waitFor(() -> "2".equals(cutter.speed) && "90".equals(cutter.pressure), 5000);
        assertBars(speed, down, "2", 1, "90", 4);
        // The row that was applied now labels its button with param_item_useing.
        assertEquals(main.getString(R.string.param_item_useing), ((TextView) row(list, 1).findViewById(R.id.tvUse)).getText());

        row(list, 1).findViewById(R.id.tvDelete).performClick();
        confirm();
        // Deleting the preset in use drops the list to one row and sends 1 and 30 to the cutter,
        // after which both bars return to step 0.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1 && "30".equals(cutter.pressure), 5000);
        assertEquals("1", cutter.speed);
        assertEquals(0, (int) ReflectionHelpers.getField(speed, "progress"));
        assertEquals(0, (int) ReflectionHelpers.getField(down, "progress"));
        // A pull-to-refresh must keep the deletion, and the remaining row shows param_item_used on
        // its button.
        pull(param.getView().findViewById(R.id.refreshLayout));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.param_item_used), ((TextView) row(list, 0).findViewById(R.id.tvUse)).getText());
    }

    @Test
    public void listsPresetsTenAPage() throws Exception {
        signIn();
        // With the two seed presets these ten make twelve: a first page of ten and a second of
        // two.
        for (int i = 0; i < 10; i++) { // made on another phone
            HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "sysUseConfig/insert").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Sends the app's own session id so the server files the presets under the signed-in
            // account.
            c.setRequestProperty("sessionId", SpUtil.getStringSF("sessionId"));
            c.getOutputStream().write(("{\"name\":\"P" + i + "\",\"speed\":\"1\",\"pressure\":\"30\"}").getBytes());
            // Any other status would leave the counts below wrong, so the insert must succeed each
            // time.
            assertEquals(200, c.getResponseCode());
        }
        ParamFragment param = tab(R.id.llParam, ParamFragment.class);
        RecyclerView list = param.getView().findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000);
        ((SmartRefreshLayout) param.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more brings the remaining two presets.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12, 5000);

        param.getView().findViewById(R.id.tvAdd).performClick();
        destroy(next()); // back from the add screen without saving
        // Drives main through stop, restart and start as if returning from the add screen; the
        // list is then expected to reload from page 1, so the count falls from 12 back to 10.
        Instrumentation back = InstrumentationRegistry.getInstrumentation();
        back.callActivityOnStop(main);
        back.callActivityOnRestart(main);
        back.callActivityOnStart(main);
        // Waits for any change from 12 first, then requires exactly 10, so a reload that kept both
        // pages fails.
        Host.waitFor(() -> list.getAdapter().getItemCount() != 12, 5000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void feedsConsumablesInTurn() {
        // tvReset is the feed button; its first tap, unconnected, opens pairing.
        TextView feed = paramTab().getView().findViewById(R.id.tvReset);
        feed.performClick(); // not connected
        pairOn(next());
        Host.idle(10);
        feed.performClick();
        // The first connected tap must switch feeding on and relabel the button close_paper; the
        // second switches it off and shows open_paper.
        Host.waitFor(() -> cutter.feeding, 5000);
        assertEquals(main.getString(R.string.close_paper), feed.getText());
        Host.idle(10);
        feed.performClick();
        Host.waitFor(() -> !cutter.feeding, 5000);
        assertEquals(main.getString(R.string.open_paper), feed.getText());
        // Joins every command the cutter received, in order, and requires both the on sequence and
        // the off sequence in that log.
        String sent = String.join("", cutter.commands);
        assertTrue(sent.contains("BD:34,1;BD:34;") && sent.contains("BD:34,0;BD:34;"));
    }

    /** Signed in, no cutter: the Param tab (the pairing screen Main opened is left aside). */
    private ParamFragment paramTab() {
        signIn();
        // Signing in without a paired cutter makes Main open MateDeviceActivity, which is checked
        // here and then ignored.
        assertOpens(MateDeviceActivity.class, started());
        return tab(R.id.llParam, ParamFragment.class);
    }

    /**
     * s and p are the labels expected on the speed and pressure bars, sp and pp their progress
     * steps.
     */
    private static void assertBars(IndicatorSeekBar speed, IndicatorSeekBar down, String s, int sp, String p, int pp) {
        assertEquals(s, speed.getContentDescription());
        assertEquals(sp, (int) ReflectionHelpers.getField(speed, "progress"));
        assertEquals(p, down.getContentDescription());
        assertEquals(pp, (int) ReflectionHelpers.getField(down, "progress"));
    }
}

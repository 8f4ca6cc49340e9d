/*
 * Pairing tests that run through the app's own screens against the `cutter` object and the `main`
 * screen that CutterTestBase keeps. They cover pairing after sign-in and reconnecting on the next
 * start, refusing another brand, disconnecting from the Mine tab, a bonded device with no name, a
 * link-lost sticky event posted before pairing, and the pairing screen opened on its own. They
 * also check the device adapter's spinner on its own list. Some tests depend on order: the first
 * one swaps RxJava's computation scheduler for a virtual clock and must reset it before the real
 * link is made.
 */
package com.solravo.phonefilm2;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.solravo.host.ApiServer;
import com.solravo.host.CutterStandIn;
import com.solravo.host.Host;
import com.solravo.phonefilm2.adapter.MateDeviceAdapter;
import com.solravo.phonefilm2.fragment.HomeFragment;
import com.solravo.phonefilm2.fragment.MineFragment;
import com.solravo.phonefilm2.ui.MateDeviceActivity;
import com.solravo.phonefilm2.util.BluetoothConnectedEvent;
import com.solravo.phonefilm2.view.CircleProgressBar;
import com.zh.common.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutterLinkJobsTest extends CutterTestBase {

    @Test
    public void pairsFromMainThenReconnectsOnTheNextStart() {
        signIn();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // A virtual clock lets the search timeout run out without waiting 15 real seconds.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MateDeviceActivity mate;
        try {
            mate = next();
            CircleProgressBar ring = mate.findViewById(R.id.progressBar);
            String reset = mate.getString(R.string.reset_search);
            // Each poll moves the clock 15 s, until the progress ring shows the reset-search text,
            // meaning the first search has ended.
            Host.waitFor(() -> {
                clock.advanceTimeBy(15, TimeUnit.SECONDS);
                return ring.getTextString().equals(reset);
            }, 5000);
            assertFalse(cutter.found());
            ring.performClick();
            // The ring is tapped to search again; small 40 ms steps move it into the searching
            // state without running through the whole timeout.
            Host.waitFor(() -> {
                clock.advanceTimeBy(40, TimeUnit.MILLISECONDS);
                return ring.getTextString().equals(mate.getString(R.string.searching));
            }, 5000);
        } finally {
            // Resetting in finally means the real link and the later tests run on real schedulers
            // even when an assertion above fails.
            RxJavaPlugins.reset();
        }
        RecyclerView list = mate.findViewById(R.id.recyclerView);
        // The cutter stays listed but is switched off, so the first tap must fail with the
        // choose-other-device toast.
        cutter.switchOff();
        assertTrue(cutter.found());
        clickRow(list, 0);
        assertToast(mate.getString(R.string.choose_other_device));
        cutter.switchOn();
        clickRow(list, 0);
        // Pairing is done once the screen closes, one password has been accepted and the cutter
        // has received pressure "60".
        Host.waitFor(() -> mate.isFinishing() && cutter.passwordsAccepted == 1 && "60".equals(cutter.pressure), 5000);

        // The handshake has to start with this command.
        assertEquals("SRVER;", cutter.commands.get(0));
        // The BD:9 command must carry exactly ten digits, each 1 to 9.
        assertTrue(cutter.commands("BD:9,").get(0).matches("BD:9,[1-9]{10};"));
        assertEquals(1, cutter.commands("BD:12,").size());
        assertEquals("3", cutter.speed);
        assertEquals(CutterStandIn.NAME, SpUtil.getStringSF("device_name"));
        assertTrue(text(tab(R.id.llIndex, HomeFragment.class), R.id.tvDeviceStatus).contains(main.getString(R.string.already_mate)));
        MineFragment mine = tab(R.id.llMine, MineFragment.class);
        assertEquals(String.format(main.getString(R.string.mine_use_device), CutterStandIn.NAME), text(mine, R.id.tvDevice));
        Host.waitFor(() -> text(mine, R.id.tvEmail).contains(ApiServer.SEED_EMAIL), 5000);

        // Destroying main and opening it again acts as the next start of the app; the saved device
        // name is kept.
        destroy(main);
        Host.idle(100);
        main = open(new Intent(Host.app(), MainActivity.class));
        // A second link made with no new activity started shows that the app reconnected without
        // the pairing screen.
        Host.waitFor(() -> cutter.links == 2 && MyApp.bluetoothStatus, 5000);
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertTrue(text(tab(R.id.llIndex, HomeFragment.class), R.id.tvDeviceStatus).contains(main.getString(R.string.already_mate)));

        cutter.switchOff(); // the link is lost
        Host.waitFor(() -> !MyApp.bluetoothStatus, 5000);
        assertTrue(text(tab(R.id.llIndex, HomeFragment.class), R.id.tvDeviceStatus).contains(main.getString(R.string.not_mate)));
    }

    @Test
    public void refusesACutterOfAnotherBrand() {
        // The brand is set before sign-in so the cutter reports it during the handshake.
        cutter.brand = "SUNSHINE";
        signIn();
        MateDeviceActivity mate = next();
        assertTrue(cutter.found());
        clickRow(mate.findViewById(R.id.recyclerView), 0);
        assertToast("机器程序不对，无法配对切割");
        // After the refusal toast this waits for quiet, so a late BD:9 command would still be
        // caught.
        settle();
        assertTrue(cutter.commands("BD:9,").isEmpty());
    }

    @Test
    public void disconnectsFromMine() {
        // The pairing screen has closed by now, so the next tap on the status view can only come
        // from the Mine tab.
        signInAndPair();
        MineFragment mine = tab(R.id.llMine, MineFragment.class);
        mine.getView().findViewById(R.id.tvDeviceStatus).performClick();
        // Disconnecting asks for confirmation through the last dialog shown.
        confirm();
        Host.waitFor(() -> !cutter.linked() && !MyApp.bluetoothStatus, 5000);
        assertEquals(main.getString(R.string.mine_device_no_mate), text(mine, R.id.tvDevice));
        assertEquals(main.getString(R.string.start_mate), text(mine, R.id.tvDeviceStatus));
        // The saved device name is cleared to an empty string, not removed.
        assertEquals("", SpUtil.getStringSF("device_name"));
        assertTrue(text(tab(R.id.llIndex, HomeFragment.class), R.id.tvDeviceStatus).contains(main.getString(R.string.not_mate)));
        // With no device linked, the same status view opens pairing again; unlike the last test,
        // the screen stays open because main exists.
        tab(R.id.llMine, MineFragment.class).getView().findViewById(R.id.tvDeviceStatus).performClick();
        MateDeviceActivity mate = next();
        Host.idle(10);
        assertFalse(mate.isFinishing());
    }

    @Test
    public void startsBesideAPairedDeviceWithoutAName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded device has an address and no name.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:AA:01")));
        signIn();
        assertOpens(MateDeviceActivity.class, started());
    }

    @Test
    public void pairingScreenTakesTheEventOfALinkLostBeforeIt() {
        // The sticky event is posted before any pairing screen exists, so the screen receives it
        // as soon as it registers.
        EventBus.getDefault().postSticky(new BluetoothConnectedEvent(false));
        signIn();
        pairOn(next());
        // EventBus logs delivery failures at error level under its tag; any such entry fails the
        // test.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("EventBus")) assertTrue(l.msg, l.type != Log.ERROR);
    }

    @Test
    public void pairingScreenWithoutTheMainScreenCloses() {
        // Opened with no main screen, the pairing screen finishes during its own setup.
        assertTrue(open(new Intent(Host.app(), MateDeviceActivity.class)).isFinishing());
    }

    @Test
    public void onlyTheTappedDeviceShowsTheSpinner() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // The adapter is built directly with two devices, without the pairing screen.
        MateDeviceAdapter adapter = new MateDeviceAdapter(R.layout.item_mate_device,
                Arrays.asList(bt.getRemoteDevice("00:11:22:33:AA:01"), bt.getRemoteDevice("00:11:22:33:AA:02")));
        RecyclerView list = new RecyclerView(Host.app());
        list.setLayoutManager(new LinearLayoutManager(Host.app()));
        list.setAdapter(adapter);
        // This is set before the first layout, so the first binding already reads it and no notify
        // is needed.
        adapter.setConnectedPosition(1); // the second device tapped
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.pbLoading).getVisibility());
        adapter.setConnectedPosition(0); // then the other device is tapped
        // Once rows are bound, a change of position only shows after a notify.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.pbLoading).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.pbLoading).getVisibility());
    }
}

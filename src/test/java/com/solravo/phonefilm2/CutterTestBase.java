package com.solravo.phonefilm2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.ApiServer;
import com.solravo.host.CutterStandIn;
import com.solravo.host.Host;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm2.ui.MateDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A fresh API stand-in and the cutter stand-in in range for each test, and helpers that sign in and pair through the app's screens. */
public abstract class CutterTestBase extends ApiTestBase {
    protected CutterStandIn cutter;
    protected MainActivity main;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void cutterInRange() throws Exception {
        int port = api.port(); // the seed state again, at the address the app was given
        api.stop();
        api = ApiServer.start(port);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cutter = CutterStandIn.start();
    }

    /** Closes every screen (their links and EventBus subscriptions) and the cutter; the process's state goes. */
    @After
    public void closeApp() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).destroy();
        }
        cutter.close();
        MyApp.bluetoothStatus = false;
        MyApp.setDevice(null);
        MyApp.agentClassName = "";
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app starts (waited for), not opened. */
    protected Intent started() {
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(Host.app()).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    protected <T extends Activity> T next() {
        return open(started());
    }

    protected void destroy(Activity activity) {
        for (ActivityController<? extends Activity> c : opened) if (c.get() == activity) c.destroy();
    }

    /** Signs in with the seed user; ends on the main screen (which may have started pairing). */
    protected MainActivity signIn() {
        LoginActivity login = open(new Intent(Host.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etEmail)).setText(SEED_EMAIL);
        ((EditText) login.findViewById(R.id.etPwd)).setText(SEED_PASSWORD);
        login.findViewById(R.id.tvSubmit).performClick();
        next().findViewById(R.id.tvJump).performClick();
        main = next();
        Host.waitFor(() -> "CUTTER".equals(MyApp.agentClassName), 5000);
        return main;
    }

    /** On the pairing screen: the cutter is found and tapped; waits for the link and the handshake. */
    protected void pairOn(MateDeviceActivity mate) {
        assertTrue(cutter.found());
        clickRow(mate.findViewById(R.id.recyclerView), 0);
        Host.waitFor(() -> MyApp.bluetoothStatus && (cutter.passwordsAccepted > 0 || cutter.oldFirmware), 5000);
        settle();
    }

    /** Waits until the app and the cutter have had nothing more to say to each other for a while. */
    protected void settle() {
        Host.waitFor(() -> cutter.quietMillis() > 250, 5000);
    }

    /** Signs in and pairs through the pairing screen that the main screen opens. */
    protected MainActivity signInAndPair() {
        signIn();
        MateDeviceActivity mate = next();
        pairOn(mate);
        Host.waitFor(mate::isFinishing, 2000);
        return main;
    }

    /** Shows a tab of the main screen (R.id.llIndex, llParam or llMine) and answers its fragment. */
    protected <F extends Fragment> F tab(int tabId, Class<F> cls) {
        main.findViewById(tabId).performClick();
        Host.idle(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Confirms the dialog shown last (CustomDialog). */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.zh.common.R.id.common_dialog_positive).performClick();
        Host.idle(10);
    }

    /** The row's view, the list laid out at a phone's size. */
    protected static View row(RecyclerView list, int position) {
        Host.idle(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list to refresh and waits until the answer is shown. */
    protected static void pull(SmartRefreshLayout layout) {
        layout.autoRefresh();
        Host.idle(10);
        Host.waitFor(() -> (int) ReflectionHelpers.getField(layout, "state") == 0, 5000);
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void assertToast(String text) {
        Host.waitFor(() -> ShadowToast.showedToast(text), 3000);
    }

    protected static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}

/*
 * Robolectric tests that drive the Me tab of the main screen against the API server of
 * ApiTestBase: its profile, the signed-out view, a failed profile request and an avatar upload.
 * Each test begins with signIn, which fills the login screen with the seed account and steps past
 * the splash screen to MainActivity; mineTab then taps the tab and returns the MineFragment's
 * view. Image checks go through shown, which reads the model of the finished Glide request tagged
 * on an ImageView, so the waits compare paths or URLs rather than pixels. signIn, mineTab,
 * refreshes and shown are public and static so the other test classes can reuse them.
 */
package com.solravo.phonefilm2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.SingleRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.ApiServer;
import com.solravo.host.Host;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.SplashActivity;
import com.zh.common.di.module.ClientModule;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends ApiTestBase {

    @Test
    public void profileShowsAccountCutterAndCompanies() {
        View mine = mineTab(signIn(SEED_EMAIL));
        ImageView header = mine.findViewById(R.id.ivHeader);
        RecyclerView companies = mine.findViewById(R.id.recyclerView);
        // Both the avatar and the company list load asynchronously, so this waits for both; shown
        // returns "" until Glide finishes, so endsWith stays false until then.
        Host.waitFor(() -> shown(header).endsWith("/files/img/circle-purple.png") && companies.getChildCount() == 1, 5000);
        assertEquals("Email: " + SEED_EMAIL, text(mine, R.id.tvEmail));
        assertEquals("No cutter connected", text(mine, R.id.tvDevice));
        assertEquals("Connect", text(mine, R.id.tvDeviceStatus));
        // The wait above proved the list holds exactly one row, so child 0 is that company.
        ImageView company = companies.getChildAt(0).findViewById(R.id.ivImg);
        Host.waitFor(() -> shown(company).endsWith("/files/img/triangle-navy.png"), 5000);

        long settled = System.currentTimeMillis() + 1000; // the start's own company requests end
        // The wait runs for real time while the looper keeps working, so a late start-up response
        // cannot replace item 0 after refreshes has taken its "before" reference, which would make
        // the identity check pass without any refresh.
        Host.waitFor(() -> System.currentTimeMillis() > settled, 5000);
        refreshes((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout), (BaseQuickAdapter<?, ?>) companies.getAdapter());
    }

    @Test
    public void signedOutProfileLeadsToSignIn() {
        MainActivity main = signIn(SEED_EMAIL);
        // Clears the stored login flag after signing in, so the next Me tab draws the signed-out
        // layout while MainActivity is still open.
        SpUtil.setBooleanSF("isLogin", false);
        View mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llNoLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.llIsLogin).getVisibility());
        // Each tappable entry gets a fresh MainActivity, because a tap finishes its host (checked
        // below).
        for (int id : new int[]{R.id.tvTipsLogin, R.id.ivHeader}) {
            MainActivity host = Host.open(new Intent(Host.app(), MainActivity.class));
            View tab = mineTab(host);
            while (shadowOf(Host.app()).getNextStartedActivity() != null) {
                // drop what the start opened; the tap's screen comes next
            }
            tab.findViewById(id).performClick();
            // The tap must open LoginActivity and finish the main screen.
            assertEquals(LoginActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void failedProfileRequestKeepsTheUserSignedIn() throws Exception {
        // Signs in first, while the server is reachable, so the session and the isLogin flag are
        // set.
        signIn(SEED_EMAIL);
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket at once leaves
        // nothing listening there, so any request to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the client at the closed port, so the profile requests of the new MainActivity
        // fail.
        ClientModule.getInstance().setBaseUrl("http://127.0.0.1:" + closedPort + "/v4/api/");
        MainActivity main = Host.open(new Intent(Host.app(), MainActivity.class));
        View mine = mineTab(main);
        long settled = System.currentTimeMillis() + 1500; // the refused requests end
        Host.waitFor(() -> System.currentTimeMillis() > settled, 5000);
        // A failed request must not sign the user out: the flag stays true, the signed-in layout
        // shows and the activity keeps running.
        assertTrue(SpUtil.getBooleanSF("isLogin"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llIsLogin).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void changedAvatarIsUploadedAndShown() throws Exception {
        MainActivity main = signIn(SEED_EMAIL);
        View mine = mineTab(main);
        ImageView header = mine.findViewById(R.id.ivHeader);
        // Tapping the avatar starts an activity for a result that must ask for an image type.
        header.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // Picks a file from the server's seed data so its bytes can be compared with the uploaded
        // copy later.
        File picked = new File(ApiServer.dataDir().toFile(), "files/img/circle-teal-large.png");
        // Answers the picker with RESULT_OK and the file's URI, as a gallery would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The local file shows first; Uri.fromFile keeps the path, so the model equals
        // picked.getPath().
        Host.waitFor(() -> shown(header).equals(picked.getPath()), 5000);

        // A new MainActivity loads the profile from the server again, so its avatar must come from
        // the uploaded URL under /files/upload/.
        ImageView reopened = mineTab(Host.open(new Intent(Host.app(), MainActivity.class))).findViewById(R.id.ivHeader);
        Host.waitFor(() -> shown(reopened).contains("/files/upload/"), 5000);
        // Downloads the shown URL and compares it byte by byte with the picked file, proving the
        // server stored the upload unchanged.
        try (InputStream in = new URL(shown(reopened)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    /**
     * Signs in through the real login screen with SEED_PASSWORD; when a SplashActivity follows,
     * its skip button is tapped and the next screen awaited, and the final cast fails if that
     * screen is not MainActivity.
     */
    public static MainActivity signIn(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPwd)).setText(SEED_PASSWORD);
        login.findViewById(R.id.tvSubmit).performClick();
        Activity next = Host.waitForNext(5000);
        if (next instanceof SplashActivity) {
            next.findViewById(R.id.tvJump).performClick();
            next = Host.waitForNext(5000);
        }
        return (MainActivity) next;
    }

    /** Opens the Me tab and returns its view. */
    public static View mineTab(MainActivity main) {
        main.findViewById(R.id.llMine).performClick();
        // Lets the tab switch run before the fragments are searched; the first MineFragment found
        // gives the view, and none at all fails the test.
        Host.idle(0);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /** Pulls to refresh and waits until the list holds a new answer and the spinner is gone. */
    public static void refreshes(SmartRefreshLayout refresh, BaseQuickAdapter<?, ?> list) {
        // Keeps the first item by reference; the wait then needs a different object (by identity,
        // not equality), exactly one row, and the refresh header (child 0 of the layout) hidden
        // again.
        Object before = list.getItem(0);
        // autoRefresh returns false when it does not start a refresh, so the assertion catches a
        // refresh that never began.
        assertTrue(refresh.autoRefresh());
        Host.waitFor(() -> list.getItem(0) != before && list.getItemCount() == 1
                && refresh.getChildAt(0).getVisibility() == View.GONE, 5000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the image view shows: the model of its finished Glide request, else "". */
    public static String shown(ImageView view) {
        Object request = view.getTag();
        // Gives "" when the tag is absent, is not a Glide SingleRequest, or its request is still
        // running, so callers can poll with string checks.
        if (!(request instanceof SingleRequest) || !((SingleRequest<?>) request).isComplete()) return "";
        try {
            // The model is read through reflection from the private field; if the field is not
            // found, the test stops with an IllegalStateException, and a null model becomes the
            // text "null".
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

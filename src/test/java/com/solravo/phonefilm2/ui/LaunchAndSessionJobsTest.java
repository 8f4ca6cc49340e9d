/*
 * Covers launch, the first-run guide, sign-out and an expired session. signedIn writes the saved
 * sign-in state straight into shared preferences, and launch builds WelcomeActivity and idles past
 * its logo fade. Two cases point the client at another base URL: a local HttpServer answering
 * every path with an empty data object, and a port just closed so nothing listens there.
 * opensSignIn scans started intents because other screens may start first.
 */
package com.solravo.phonefilm2.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static com.solravo.login.ui.SignInJobsTest.click;
import static com.solravo.login.ui.SignInJobsTest.started;
import static com.solravo.login.ui.SignInJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, the first sign-in guide, sign out and session expiry, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndSessionJobsTest extends ApiTestBase {

    /**
     * One day in milliseconds; 8 * DAY puts the saved sign-in time more than a week back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void launchSignsInAgainAndOpensMain() {
        // The Italian locale is saved first so the check below shows the welcome screen's
        // resources follow the saved language.
        SpUtil.setStringSF("language", "it_IT");
        signedIn(System.currentTimeMillis(), SEED_PASSWORD);
        WelcomeActivity welcome = launch();
        assertEquals("Accedi", welcome.getString(R.string.login));
        started(MainActivity.class);
        // The sign-in repeated on launch must store a session the server accepts.
        assertTrue(api.sessionValid(SpUtil.getStringSF("sessionId")));
    }

    @Test
    public void launchAfterAWeekSignsInAndOnAnErrorStillOpensMain() {
        // A sign-in more than a week old makes launch open sign-in, clear isLogin and empty
        // sessionId.
        signedIn(System.currentTimeMillis() - 8 * DAY, SEED_PASSWORD);
        SpUtil.setStringSF("sessionId", "old-session");
        launch();
        started(LoginActivity.class);
        assertFalse(SpUtil.getBooleanSF("isLogin"));
        assertEquals("", SpUtil.getStringSF("sessionId"));

        // With a fresh time but a wrong password, launch still reaches the main screen despite the
        // failed sign-in.
        signedIn(System.currentTimeMillis(), "wrong-pass");
        launch();
        started(MainActivity.class);
    }

    @Test
    public void launchGoesOnWhenTheSignInAnswerHoldsNoData() throws IOException {
        // Port 0 lets the system choose a free port, read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ClientModule.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/v4/api/");
            signedIn(System.currentTimeMillis(), SEED_PASSWORD);
            SpUtil.setStringSF("sessionId", "saved-session");
            launch();
            started(MainActivity.class);
            // The answer carries no session, so the saved one is left as it was.
            assertEquals("saved-session", SpUtil.getStringSF("sessionId"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void guideShowsTheCoversAndGoesOnFromTheLastPage() {
        SplashActivity guide = Host.open(new Intent(Host.app(), SplashActivity.class));
        ViewPager pager = guide.findViewById(R.id.viewPager);
        Host.waitFor(() -> pager.getAdapter() != null, 5000);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(SpUtil.getStringSF("cover_two").endsWith("img/circle-teal-large.png"));
        View goOn = guide.findViewById(R.id.tvGoOn);
        // The go-on button stays hidden until the last of the two pages is shown; moving to index
        // 1 reveals it and swaps the dot drawables.
        assertEquals(View.GONE, goOn.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, goOn.getVisibility());
        assertEquals(R.drawable.circle_sel, shadowOf(guide.findViewById(R.id.point2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_nor, shadowOf(guide.findViewById(R.id.point1).getBackground()).getCreatedFromResId());
        click(guide, R.id.tvGoOn);
        started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideGoesStraightToMainWhenTheCoversFail() throws IOException {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port nothing listens on, so the
        // cover request cannot be answered.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ClientModule.getInstance().setBaseUrl("http://127.0.0.1:" + closedPort + "/v4/api/");
        SplashActivity guide = Host.open(new Intent(Host.app(), SplashActivity.class));
        started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void signOutEndsTheSessionAndOpensSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SpUtil.setStringSF("userId", "1001");
        type(login, R.id.etEmail, SEED_EMAIL);
        type(login, R.id.etPwd, SEED_PASSWORD);
        click(login, R.id.tvSubmit);
        MainActivity main = Host.open(started(MainActivity.class));
        // The session is read before signing out so the server check can show it was ended.
        String session = SpUtil.getStringSF("sessionId");
        click(main, R.id.llMine);
        click(main, R.id.tvOutLogin);
        // Signing out asks for confirmation; the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        opensSignIn();
        assertFalse(SpUtil.getBooleanSF("isLogin"));
        assertFalse(api.sessionValid(session));
    }

    @Test
    public void expiredSessionIsClearedAndSignInOpens() {
        signedIn(System.currentTimeMillis(), SEED_PASSWORD);
        // A session id this test never got from the server; opening main then must clear it and
        // bring up sign-in.
        SpUtil.setStringSF("sessionId", "expired-session");
        Host.open(new Intent(Host.app(), MainActivity.class));
        opensSignIn();
        assertFalse(SpUtil.getBooleanSF("isLogin"));
        assertEquals("", SpUtil.getStringSF("sessionId"));
    }

    /**
     * Writes what an earlier sign-in would leave: the flag, its time, and the email and password
     * used to sign in again.
     */
    private static void signedIn(long loginTime, String password) {
        SpUtil.setBooleanSF("isLogin", true);
        SpUtil.setLongSF("loginTime", loginTime);
        SpUtil.setStringSF("email", SEED_EMAIL);
        SpUtil.setStringSF("password", password);
    }

    private static WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.idle(3500);  // the logo's fade
        return welcome;
    }

    /** Waits until the app opens the sign-in screen; other screens opened meanwhile are passed over. */
    private static void opensSignIn() {
        Host.waitFor(() -> {
            // Each poll drains the queue of started intents and returns true at the first
            // LoginActivity; intents drained before it are lost.
            for (Intent next; (next = shadowOf(Host.app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }
}

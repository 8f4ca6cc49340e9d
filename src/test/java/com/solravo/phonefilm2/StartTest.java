/*
 * Checks the start flow without a cutter. A fresh install goes from the welcome screen to login
 * after its delay. Signing in with the seed credentials goes through the splash guide and then to
 * the main screen. Each screen is built directly with Robolectric, and `Host.waitForNext` gives
 * back the next activity started.
 */
package com.solravo.phonefilm2;

import android.app.Activity;
import android.widget.EditText;

import com.solravo.host.Host;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm2.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ApiTestBase {

    @Test
    public void freshInstallOpensLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Idles 3.5 s so the welcome screen's delayed move to the next screen can run.
        Host.idle(3500);
        assertTrue(Host.waitForNext(5000) instanceof LoginActivity);
    }

    @Test
    public void signInReachesMain() {
        // The login screen is built directly, with no welcome screen before it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(SEED_EMAIL);
        ((EditText) login.findViewById(R.id.etPwd)).setText(SEED_PASSWORD);
        login.findViewById(R.id.tvSubmit).performClick();
        // A good sign-in first opens the splash guide, not the main screen.
        Activity guide = Host.waitForNext(5000);
        assertEquals(SplashActivity.class, guide.getClass());
        // The jump button on the guide leads to the main screen.
        guide.findViewById(R.id.tvJump).performClick();
        assertEquals(MainActivity.class, Host.waitForNext(5000).getClass());
    }
}

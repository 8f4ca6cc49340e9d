// Starts the app in Robolectric, its host on this machine (README: the start command). Not app code.
package com.solravo.host;

import android.app.Activity;

import com.solravo.phonefilm2.ui.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the API stand-in and points the app at it, launches WelcomeActivity through the manifest
 * and MyApp, runs the main looper past the logo's fade, then prints the screen that is shown with
 * its visible texts and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiServer.start(0);
        System.setProperty("phonefilm.baseUrl", api.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.idle(3500);
        Activity shown = Host.waitForNext(10000);
        Host.idle(500);
        File png = new File("target/start.png");
        Host.savePng(shown, png);
        System.out.println("Screen shown: " + shown.getClass().getName());
        System.out.println("Texts: " + Host.texts(shown.getWindow().getDecorView()));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}

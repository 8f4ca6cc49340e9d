package com.solravo.phonefilm2;

import com.solravo.host.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** Runs each test class against a fresh API stand-in that the app is pointed at before it starts. */
public abstract class ApiTestBase {
    protected static ApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiServer.start(0);
        System.setProperty("phonefilm.baseUrl", api.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}

package com.solravo.phonefilm2;

import com.solravo.host.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;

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
    public void clearStickyEvents() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        // ButterKnife's click debounce is static and re-enabled by a post that a test can end
        // before; left off, it would swallow every later @OnClick.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }
}

package com.zh.common.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards buttons against fast repeated taps.
 */
public class AntiShakeUtils {
    private static final long INTERVAL_MS = 1000;
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /**
     * True when the same view was clicked less than a second ago (ignore this click).
     */
    public static synchronized boolean isInvalidClick(View view) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last >= 0 && now - last < INTERVAL_MS) {
            return true;
        }
        LAST_CLICKS.put(view, now);
        return false;
    }
}

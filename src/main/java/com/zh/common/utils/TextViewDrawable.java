package com.zh.common.utils;

import android.content.Context;

/**
 * Holder of the application context for drawing compound drawables of TextViews; the app
 * initialises it at start.
 */
public class TextViewDrawable {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}

package com.zh.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zh.common.R;
import com.zh.common.base.BaseApplication;

/**
 * Toasts without a Context argument (BaseApplication gives the context). A new toast replaces
 * the one still showing; empty texts are not shown. May be called from any thread.
 */
public class ToastUtils {
    private static Context appContext;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Plain short toast.
     */
    public static void showMessage(String message) {
        show(message, 0, 0);
    }

    /**
     * Centred toast in the light "custom" style, shown for durationMs milliseconds.
     */
    public static void showCustomMessage(String message, int durationMs) {
        show(message, R.layout.common_toast_custom, durationMs);
    }

    /**
     * Centred toast with white text on black, shown for durationMs milliseconds.
     */
    public static void showCustomBlackMessage(String message, int durationMs) {
        show(message, R.layout.common_toast_black, durationMs);
    }

    private static void show(String message, int layoutId, int durationMs) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(message, layoutId, durationMs));
            return;
        }
        Context context = appContext != null ? appContext : BaseApplication.getContext();
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        int length = durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, message, length);
        if (layoutId != 0) {
            toast.setView(inflate(context, layoutId, message));
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        current = toast;
        toast.show();
        if (durationMs > 0) {
            MAIN.postDelayed(() -> {
                toast.cancel();
                if (current == toast) {
                    current = null;
                }
            }, durationMs);
        }
    }

    @SuppressLint("InflateParams")
    private static View inflate(Context context, int layoutId, String message) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView text = view.findViewById(R.id.common_toast_text);
        text.setText(message);
        return view;
    }
}

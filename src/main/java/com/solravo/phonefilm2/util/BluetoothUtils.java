package com.solravo.phonefilm2.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.solravo.phonefilm2.R;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Switches Bluetooth on before pairing with or talking to the cutter.
 */
public class BluetoothUtils {

    private static final String TAG = "BluetoothUtils";
    private static final int REQUEST_PERMISSIONS = 0x0B70;
    /** How long to wait for the adapter to come on after enable(). */
    private static final long ENABLE_TIMEOUT_MS = 10 * 1000;
    /** How long to wait when the user is asked to switch Bluetooth on. */
    private static final long REQUEST_ENABLE_TIMEOUT_MS = 60 * 1000;

    /**
     * Permissions discovery and the link need (Android 12 and up use the Bluetooth ones, older
     * versions need the location to see nearby devices). Only those the manifest declares are
     * asked for.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
    };

    private static volatile BluetoothUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Told whether Bluetooth is on.
     */
    public interface BluetoothStatusCallback {
        void onResult(boolean isOpen);
    }

    private BluetoothUtils() {
    }

    public static BluetoothUtils getInstance() {
        if (instance == null) {
            synchronized (BluetoothUtils.class) {
                if (instance == null) {
                    instance = new BluetoothUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Switches Bluetooth on and asks for the permissions discovery needs, then reports on the main
     * thread whether Bluetooth is on: at once if it already is, otherwise when the adapter has come
     * on or has failed to.
     *
     * @param context  the calling screen (an Activity is needed to ask for permissions or to ask the
     *                 user to switch Bluetooth on)
     * @param showTips show a message when Bluetooth is missing or stays off
     * @param callback told whether Bluetooth is on; may be null
     */
    @SuppressLint("MissingPermission")
    public void openBluetooth(Context context, boolean showTips, BluetoothStatusCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (context == null || adapter == null) {
            LogUtil.e(TAG, "no Bluetooth on this phone");
            if (showTips && context != null) {
                ToastUtils.showMessage(context.getString(R.string.bluetooth_not_supported));
            }
            report(callback, false);
            return;
        }

        requestPermissions(context);

        if (adapter.isEnabled()) {
            report(callback, true);
            return;
        }

        StateWaiter waiter = new StateWaiter(context, adapter, showTips, callback);
        waiter.register();

        boolean enabling = false;
        try {
            enabling = adapter.enable();
        } catch (SecurityException e) {
            LogUtil.e(TAG, "enable(): " + e);
        }
        if (adapter.isEnabled()) {
            // some adapters come on at once
            waiter.finish(true);
        } else if (enabling) {
            waiter.startTimer(ENABLE_TIMEOUT_MS);
        } else if (askUser(context)) {
            // not allowed to switch it on silently: the system asks the user
            waiter.askingUser = true;
            waiter.startTimer(REQUEST_ENABLE_TIMEOUT_MS);
        } else {
            waiter.finish(false);
        }
    }

    /**
     * Shows the system prompt that asks the user to switch Bluetooth on.
     */
    private boolean askUser(Context context) {
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "ACTION_REQUEST_ENABLE: " + e);
            return false;
        }
    }

    /**
     * Asks for the missing permissions from PERMISSIONS the manifest declares. It does not wait
     * for the answer.
     */
    private void requestPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity)) return;
        List<String> declared;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions == null
                    ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (permission.startsWith("android.permission.BLUETOOTH_") && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                continue;
            }
            if (declared.contains(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context,
                    missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
    }

    private void report(final BluetoothStatusCallback callback, final boolean isOpen) {
        if (callback == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(isOpen);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(isOpen);
                }
            });
        }
    }

    /**
     * Waits for ACTION_STATE_CHANGED to say the adapter is on (or, after enable(), off again), or
     * for the timeout, then reports once.
     */
    private class StateWaiter extends BroadcastReceiver implements Runnable {
        private final Context context;
        private final BluetoothAdapter adapter;
        private final boolean showTips;
        private final BluetoothStatusCallback callback;
        /** While the user is asked, OFF is only the starting state, not a failure. */
        boolean askingUser = false;
        private boolean done = false;

        /**
         * @param context the calling screen; the receiver is registered on its application context
         */
        StateWaiter(Context context, BluetoothAdapter adapter, boolean showTips, BluetoothStatusCallback callback) {
            this.context = context;
            this.adapter = adapter;
            this.showTips = showTips;
            this.callback = callback;
        }

        void register() {
            context.getApplicationContext().registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }

        void startTimer(long timeoutMs) {
            if (!done) mainHandler.postDelayed(this, timeoutMs);
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                finish(true);
            } else if (state == BluetoothAdapter.STATE_OFF && !askingUser) {
                finish(false);
            }
        }

        /** Timeout */
        @Override
        public void run() {
            finish(adapter.isEnabled());
        }

        void finish(boolean isOpen) {
            if (done) return;
            done = true;
            mainHandler.removeCallbacks(this);
            try {
                context.getApplicationContext().unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
            if (!isOpen && showTips) {
                ToastUtils.showMessage(context.getString(R.string.bluetooth_not_open));
            }
            report(callback, isOpen);
        }
    }
}

/*
 * Runs a foreground intent service and offers static helpers that load files and hand their bytes
 * to the Bluetooth chat service held by MainActivity.instance. startActionFoo starts the service
 * with startForegroundService on Android O and later, which is why onCreate posts a foreground
 * notification. The send helpers do not go through the service: they run on the caller's thread,
 * read the whole file with readFile and pass the array to chatService. The two text readers return
 * the file decoded as UTF-8, or an empty string on any failure.
 */
package com.solravo.phonefilm2.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.R;
import com.zh.common.base.BaseApplication;
import com.zh.common.utils.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class SendBluetoothService extends IntentService {

    private static boolean isDoing = false;
    public static final String TAG = "MainActivity";
    public static final String CHANNEL_ID_STRING = "nyd001";
    private static final String SEND_DATE = "com.solravo.phonefilm.statistic.action.SEND_DATE";

    /**
     * Overwritten on each startActionFoo call; being static, it keeps the caller's context after
     * the service ends.
     */
    private static Context mContext;

    public SendBluetoothService() {
        super("SendBluetoothService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
        // On O and later a service started with startForegroundService must call startForeground
        // soon after starting, so the channel and an empty notification are created here; older
        // versions skip both.
        NotificationManager nm = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
            startForeground(1, new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the service's worker thread and only logs it; the intent's action is not read.
        LogUtil.i(TAG, "onHandleIntent thread:" + Thread.currentThread());
    }

    public static void startActionFoo(Context context) {
        mContext = context;
        Intent intent = new Intent(context, SendBluetoothService.class);
        intent.setAction(SEND_DATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * If readFile fails it returns null, and that null is what gets passed to write.
     */
    public static void sendMessage(String path) {
        byte[] bytes = SendBluetoothService.readFile(new File(path));
        MainActivity.instance.chatService.write(bytes);

    }

    public static void sendUpdateMessage(String path) {
        byte[] bytes = SendBluetoothService.readFile(new File(path));
        MainActivity.instance.chatService.write_update_device(bytes,true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
    }

    public static String readFileData(String path) {
        String result = "";
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call; bytes that
            // read leaves unfilled stay zero.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String readAsciiFileData(String path) {
        String result = "";
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Returns null if the file cannot be opened or sized.
    public static byte[] readFile(File file) {
        byte[] buffer = null;
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "r");
            // The length is cast to int, and readFully fills the whole array or throws; if it
            // throws, the already allocated array is still returned.
            buffer = new byte[(int) randomFile.length()];
            randomFile.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(randomFile);
        }

        return buffer;
    }

    /**
     * A null argument is ignored, and an exception from close is printed rather than rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

package com.solravo.phonefilm2.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solravo.phonefilm2.R;
import com.zh.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Classic Bluetooth (RFCOMM / SPP) link to the cutter. The app is always the client.
 * <p>
 * Everything is reported to the handler given to the constructor:
 * <ul>
 * <li>{@link #MESSAGE_READ} (102): obj = the received text (String), one reply ending with ';'</li>
 * <li>{@link #MESSAGE_WRITE} (103): obj = the bytes of one write(), sent after they were written and flushed</li>
 * <li>{@link #MESSAGE_DEVICE_NAME} (104): connected, Bundle {@link #DEVICE_NAME} = the device name</li>
 * <li>{@link #MESSAGE_TOAST} (105): not connected any more, Bundle {@link #TOAST} = the reason:
 * R.string.connect_failed (the connect attempt failed), R.string.connect_lost (the link dropped)
 * or R.string.connect_closed (stop() was called)</li>
 * </ul>
 */
public class BluetoothChatService {

    private static final String TAG = "BluetoothChatService";

    // Serial Port Profile
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // Message types sent to the handler
    public static final int MESSAGE_READ = 102;
    public static final int MESSAGE_WRITE = 103;
    public static final int MESSAGE_DEVICE_NAME = 104;
    public static final int MESSAGE_TOAST = 105;

    // Key names in the message Bundle
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    // Connection states
    private static final int STATE_NONE = 0;       // nothing
    private static final int STATE_CONNECTING = 2; // an outgoing connection is being made
    private static final int STATE_CONNECTED = 3;  // connected to a cutter

    /**
     * After a read the reader waits this long for more bytes of the same reply (the cutter answers
     * "BD:10;" with "RCMD=10,0;RCMD=11,n;", which may come in two radio packets).
     */
    private static final long REPLY_SETTLE_MS = 30;
    /** Text without any ';' is handed on as it is once it grows this long. */
    private static final int MAX_PENDING = 4096;

    private final Context mContext;
    private final Handler mHandler;
    private final BluetoothAdapter mAdapter;

    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    /**
     * Firmware update in progress: set by write_update_device, ended by close_update_device_close,
     * by the cutter's "PGOK;" / "PGERR;" or by the end of the link. While it is set, plain write()
     * calls are dropped, so status polls never reach the cutter's loader in the middle of an update.
     */
    private volatile boolean isUpdateDevice = false;

    /**
     * @param context used for the reason texts of message 105; pass the activity so the texts are
     *                in the language the activity shows
     * @param handler receives messages 102-105
     */
    public BluetoothChatService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private synchronized void setState(int state) {
        LogUtil.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
    }

    /**
     * Connects to the cutter on a worker thread. A link or attempt to another device is dropped
     * first. An attempt to the same device already under way is left to finish, and a link already
     * up to the same device is reported (104) again.
     */
    public synchronized void connect(BluetoothDevice device) {
        if (device == null) return;
        LogUtil.d(TAG, "connect to: " + device);

        if (mState == STATE_CONNECTING && mConnectThread != null && mConnectThread.isFor(device)) {
            return;
        }
        if (mState == STATE_CONNECTED && mConnectedThread != null && mConnectedThread.isFor(device)) {
            sendDeviceName(device);
            return;
        }

        cancelThreads();

        mConnectThread = new ConnectThread(device);
        setState(STATE_CONNECTING);
        mConnectThread.start();
    }

    /**
     * Starts the reader for a connected socket and reports 104.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device, ConnectThread from) {
        if (mConnectThread != from) {
            // stop() or another connect() came in while this one was connecting
            closeQuietly(socket);
            return;
        }
        mConnectThread = null;

        ConnectedThread thread;
        try {
            thread = new ConnectedThread(socket, device);
        } catch (IOException e) {
            LogUtil.e(TAG, "no streams on the socket: " + e);
            closeQuietly(socket);
            setState(STATE_NONE);
            sendToast(R.string.connect_failed);
            return;
        }
        mConnectedThread = thread;
        isUpdateDevice = false;
        setState(STATE_CONNECTED);
        mConnectedThread.start();

        sendDeviceName(device);
    }

    /**
     * Ends the link (or the attempt) and reports 105.
     */
    public synchronized void stop() {
        LogUtil.d(TAG, "stop");
        cancelThreads();
        isUpdateDevice = false;
        setState(STATE_NONE);
        sendToast(R.string.connect_closed);
    }

    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * Sends bytes to the cutter. Nothing happens when not connected, for null, or during a firmware
     * update. The bytes are written in call order on the link's writer thread; 103 follows each
     * write once it is flushed.
     */
    public void write(byte[] out) {
        if (out == null) return;
        if (isUpdateDevice) {
            LogUtil.e(TAG, "firmware update in progress, not sent: " + new String(out));
            return;
        }
        send(out);
    }

    /**
     * Sends firmware data: the header text (isBody false) or the firmware file itself (isBody
     * true). It starts the firmware-update state (see {@link #close_update_device_close()}).
     * Nothing happens when not connected or for null. 103 follows when the bytes are flushed.
     */
    public void write_update_device(byte[] out, boolean isBody) {
        if (out == null) return;
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        LogUtil.e(TAG, "firmware " + (isBody ? "body" : "header") + ", " + out.length + " bytes");
        isUpdateDevice = true;
        r.write(out);
    }

    /**
     * Ends the firmware-update state, so plain writes reach the cutter again. The link stays up.
     */
    public void close_update_device_close() {
        isUpdateDevice = false;
    }

    private void send(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    private synchronized void connectionFailed(ConnectThread from) {
        if (mConnectThread != from) return; // cancelled on purpose
        mConnectThread = null;
        setState(STATE_NONE);
        sendToast(R.string.connect_failed);
    }

    private synchronized void connectionLost(ConnectedThread from) {
        if (mConnectedThread != from) return; // cancelled on purpose
        mConnectedThread = null;
        isUpdateDevice = false;
        setState(STATE_NONE);
        sendToast(R.string.connect_lost);
    }

    private synchronized boolean isCurrent(ConnectedThread thread) {
        return mConnectedThread == thread;
    }

    @SuppressLint("MissingPermission")
    private void sendDeviceName(BluetoothDevice device) {
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException e) {
            LogUtil.e(TAG, "no permission to read the device name: " + e);
        }
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, name == null ? "" : name);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void sendToast(int resId) {
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, mContext.getString(resId));
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            LogUtil.e(TAG, "close() of socket failed: " + e);
        }
    }

    private static boolean sameDevice(BluetoothDevice a, BluetoothDevice b) {
        return a == b || (a != null && b != null && TextUtils.equals(a.getAddress(), b.getAddress()));
    }

    /**
     * Makes the outgoing connection; it ends once the socket is connected or has failed.
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        private volatile BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device) {
            super("ConnectThread");
            mmDevice = device;
        }

        boolean isFor(BluetoothDevice device) {
            return sameDevice(mmDevice, device);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // Discovery slows a connection down a lot
            if (mAdapter != null) {
                try {
                    mAdapter.cancelDiscovery();
                } catch (SecurityException e) {
                    LogUtil.e(TAG, "cancelDiscovery: " + e);
                }
            }

            BluetoothSocket socket = null;
            try {
                socket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mmSocket = socket;
                // Blocks until connected or failed
                socket.connect();
            } catch (IOException | SecurityException e) {
                LogUtil.e(TAG, "connect failed: " + e);
                closeQuietly(socket);
                connectionFailed(this);
                return;
            }

            connected(socket, mmDevice, this);
        }

        void cancel() {
            closeQuietly(mmSocket);
        }
    }

    /**
     * Runs while connected: reads the cutter's replies; writes go through its writer thread.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private final ExecutorService mmWriter = Executors.newSingleThreadExecutor();
        private volatile boolean canceled = false;

        ConnectedThread(BluetoothSocket socket, BluetoothDevice device) throws IOException {
            super("ConnectedThread");
            mmSocket = socket;
            mmDevice = device;
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        boolean isFor(BluetoothDevice device) {
            return sameDevice(mmDevice, device);
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            while (!canceled) {
                int bytes;
                try {
                    bytes = mmInStream.read(buffer);
                } catch (IOException e) {
                    LogUtil.e(TAG, "read failed: " + e);
                    connectionLost(this);
                    break;
                }
                if (bytes < 0) {
                    connectionLost(this);
                    break;
                }
                if (canceled || !isCurrent(this)) break;
                pending.write(buffer, 0, bytes);
                if (moreComing()) continue;
                deliver(pending);
            }
        }

        /**
         * True when more bytes are waiting or arrive within {@link #REPLY_SETTLE_MS}.
         */
        private boolean moreComing() {
            try {
                if (mmInStream.available() > 0) return true;
                Thread.sleep(REPLY_SETTLE_MS);
                return mmInStream.available() > 0;
            } catch (IOException e) {
                return false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }

        /**
         * Hands on the received text up to its last ';' and keeps the rest for the next read. A
         * reply is cut after an "RCMD=11," part, because the reader of 102 takes everything from
         * there to the end as the challenge number.
         */
        private void deliver(ByteArrayOutputStream pending) {
            byte[] data = pending.toByteArray();
            int end = data.length;
            while (end > 0 && data[end - 1] != ';') end--;
            if (end == 0) {
                if (data.length < MAX_PENDING) return;
                end = data.length;
            }
            pending.reset();
            pending.write(data, end, data.length - end);

            String text = decode(data, end);
            StringBuilder reply = new StringBuilder();
            int start = 0;
            while (start < text.length()) {
                int semi = text.indexOf(';', start);
                int stop = semi < 0 ? text.length() : semi + 1;
                String part = text.substring(start, stop);
                start = stop;
                reply.append(part);
                if (part.contains("RCMD=11,")) {
                    sendReply(reply.toString());
                    reply.setLength(0);
                }
            }
            if (reply.length() > 0) sendReply(reply.toString());
        }

        private void sendReply(String reply) {
            if (reply.contains("PGOK;") || reply.contains("PGERR;")) {
                // the cutter has finished with the firmware
                isUpdateDevice = false;
            }
            LogUtil.e(TAG, "read: " + reply);
            mHandler.obtainMessage(MESSAGE_READ, -1, -1, reply).sendToTarget();
        }

        private String decode(byte[] data, int length) {
            try {
                return new String(data, 0, length, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return new String(data, 0, length);
            }
        }

        void write(final byte[] out) {
            try {
                mmWriter.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled) return;
                        try {
                            mmOutStream.write(out);
                            mmOutStream.flush();
                        } catch (IOException e) {
                            // a dropped link is reported by the reader
                            LogUtil.e(TAG, "write failed: " + e);
                            return;
                        }
                        if (canceled) return;
                        mHandler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget();
                    }
                });
            } catch (RejectedExecutionException e) {
                // the link has just been closed
            }
        }

        void cancel() {
            canceled = true;
            mmWriter.shutdownNow();
            closeQuietly(mmSocket);
            interrupt();
        }
    }
}

// A plain stand-in for the cutter, a device: not app code. It plays a Bluetooth film cutter on the
// RFCOMM socket that Robolectric hands out (ShadowBluetoothDevice gives every caller one shared
// BluetoothSocket; the stand-in puts a fresh one there for each connection, as a real stack would
// open a new link). It reads what the app wrote from shadowOf(socket).getOutputStreamSink(),
// answers through getInputStreamFeeder(), and records what it received so tests can check it.
//
// The protocol is the one the app's code implies (ASCII commands ending with ';'):
//   SRVER;            new firmware answers "CBM,<brand>,<version>;" (old firmware stays silent)
//   RCBM;             new firmware answers "CBM,<brand>;"
//   BD:9,<digits>;    "RCMD=9,<digits>;"
//   BD:10;            "RCMD=10,1;" when busy, else "RCMD=10,0;RCMD=11,<challenge>;"
//   BD:12,<pw>;       "RCMD=12,0;" when pw answers the challenge (new firmware: the brand-keyed
//                     formula, old firmware: the plain one), else "RCMD=12,1;". An accepted
//                     password lets one cut file in: bytes that are no command, until the link has
//                     been quiet for QUIET_MS.
//   BD:34,1; / BD:34,0; / BD:34;   feed mode on / off / consumables check (no answer)
//   BD:100,11,<s>; BD:100,12,<p>;  speed / knife pressure
//   BD:100,16; BD:100,13;          enter / leave origin (jog) mode; BD:100,1..4; jog, BD:100,0; stop
//   PGUP,...;         firmware header: "PGREADY;", then the firmware file until the link is quiet,
//                     then "PGOK;" (or "PGERR;" when told to fail or the file does not start with
//                     the header)
package com.solravo.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public final class CutterStandIn implements AutoCloseable {
    public static final String NAME = "Cutter-5A";
    public static final String ADDRESS = "00:11:22:33:AA:5A";
    public static final String VERSION = "V1.0.3";
    /** A cut file or a firmware file is complete once nothing more came for this long. */
    public static final long QUIET_MS = 150;

    private static final String[] COMMANDS = {"SRVER;", "RCBM;", "BD:", "PGUP,"};
    private static final String[] BRAND_KEYS = {"DEVIA", "SY", "SUNSHINE", "CUTTER"};

    public final BluetoothDevice device;

    // What the cutter is: set these before the app talks to it.
    /** The brand its firmware answers with (the app's agentClassName must match). */
    public volatile String brand = "CUTTER";
    /** Old firmware: no CBM answers, and the plain password formula. */
    public volatile boolean oldFirmware;
    /** Busy cutting: BD:10; answers RCMD=10,1; and no challenge. */
    public volatile boolean busy;
    /** The next firmware update ends with PGERR;. */
    public volatile boolean failFirmware;

    // What it received.
    /** Every command, in order, as text with its ';'. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** Every cut file it accepted, whole. */
    public final List<byte[]> cutFiles = new CopyOnWriteArrayList<>();
    /** Data that came without an accepted password (not cut). */
    public final List<byte[]> refused = new CopyOnWriteArrayList<>();
    public volatile String speed, pressure;
    public volatile boolean feeding, originMode;
    public volatile int links, passwordsAccepted, passwordsRefused;
    public volatile String firmwareHeader;
    public volatile byte[] firmware;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final SecureRandom random = new SecureRandom();
    private final Thread thread;
    private volatile boolean running = true;
    private volatile boolean on = true;
    private volatile boolean dropLink;
    /** The socket the next connection gets. */
    private volatile BluetoothSocket next;

    // link state, used by the cutter's thread only
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private volatile PipedOutputStream toApp;
    private Long challenge;
    private boolean unlocked;
    private int mode; // 0 commands, 1 cut file, 2 firmware file
    private volatile long lastByte, lastTalk = System.currentTimeMillis();

    private CutterStandIn() {
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        prepareSocket();
        thread = new Thread(this::run, "cutter-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** Switches a cutter on within range of the phone. close() it at the end of the test. */
    public static CutterStandIn start() {
        return new CutterStandIn();
    }

    /**
     * While the phone is discovering, reports the cutter as found (the system's ACTION_FOUND
     * broadcast); answers whether it was.
     */
    public boolean found() {
        if (!adapter.isDiscovering()) return false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, NAME));
        return true;
    }

    /** Makes the cutter one of the phone's paired (bonded) devices, as a first link does. */
    public void bond() {
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
    }

    /** Off (or out of range): connecting fails and a link that is up drops. */
    public synchronized void switchOff() {
        on = false;
        dropLink = true;
        try {
            next.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void switchOn() {
        on = true;
        prepareSocket();
    }

    /** Whether a link to the app is up. */
    public boolean linked() {
        return toApp != null;
    }

    /** How long nothing has gone either way on the link. */
    public long quietMillis() {
        return System.currentTimeMillis() - lastTalk;
    }

    /** The text of every command received that starts with the prefix. */
    public List<String> commands(String prefix) {
        List<String> out = new CopyOnWriteArrayList<>();
        for (String c : commands) if (c.startsWith(prefix)) out.add(c);
        return out;
    }

    @Override
    public void close() {
        running = false;
        thread.interrupt();
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ the cutter's thread

    private synchronized void prepareSocket() {
        next = Shadow.newInstanceOf(BluetoothSocket.class);
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", next);
    }

    private void run() {
        while (running) {
            BluetoothSocket socket = next;
            if (on && socket.isConnected()) {
                synchronized (this) {
                    dropLink = false;
                    prepareSocket();
                }
                links++;
                log("link " + links + " up");
                bond();
                serve(socket);
            } else if (!pause()) {
                return;
            }
        }
    }

    private void serve(BluetoothSocket socket) {
        ShadowBluetoothSocket s = Shadow.extract(socket);
        PipedInputStream fromApp = s.getOutputStreamSink();
        toApp = s.getInputStreamFeeder();
        pending.reset();
        challenge = null;
        unlocked = false;
        mode = 0;
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> read(fromApp, received), "cutter-stand-in-reader");
        reader.setDaemon(true);
        reader.start();
        try {
            while (running && !dropLink && socket.isConnected()) {
                byte[] data = received.poll(5, TimeUnit.MILLISECONDS);
                if (data != null) {
                    pending.write(data, 0, data.length);
                    lastByte = lastTalk = System.currentTimeMillis();
                }
                handle(System.currentTimeMillis() - lastByte >= QUIET_MS);
            }
            if (dropLink) toApp.close();
        } catch (IOException | InterruptedException e) {
            // the app's end of the link is gone, or the cutter is switched off
        } finally {
            reader.interrupt();
            toApp = null;
        }
    }

    /**
     * Takes what the app writes with a blocking read, as a radio would: the pipe holds only 1 KB,
     * and a read that waits for data wakes an app that waits for room, so a long file comes
     * without gaps. A writer thread that has ended makes the pipe throw until the next write.
     */
    private void read(PipedInputStream fromApp, BlockingQueue<byte[]> received) {
        byte[] buffer = new byte[4096];
        while (!Thread.currentThread().isInterrupted()) {
            try {
                int n = fromApp.read(buffer);
                if (n < 0) return;
                received.add(Arrays.copyOf(buffer, n));
            } catch (InterruptedIOException e) {
                return;
            } catch (IOException e) {
                if (!pause()) return;
            }
        }
    }

    private boolean pause() {
        try {
            Thread.sleep(5);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void handle(boolean quiet) throws IOException {
        while (pending.size() > 0) {
            byte[] data = pending.toByteArray();
            if (mode != 0) {
                if (quiet) {
                    pending.reset();
                    fileDone(data);
                }
                return;
            }
            String text = new String(data, StandardCharsets.ISO_8859_1);
            boolean command = false, partial = false;
            for (String c : COMMANDS) {
                command |= text.startsWith(c);
                partial |= c.startsWith(text);
            }
            if (command) {
                int end = text.indexOf(';');
                if (end < 0) return;
                pending.reset();
                pending.write(data, end + 1, data.length - end - 1);
                command(text.substring(0, end + 1));
            } else if (partial && !quiet) {
                return;
            } else {
                mode = 1; // a cut file
            }
        }
    }

    private void command(String c) throws IOException {
        log("<- " + c);
        commands.add(c);
        String[] arg = c.substring(0, c.length() - 1).split("[:,]");
        if (c.equals("SRVER;")) {
            if (!oldFirmware) reply("CBM," + brand + "," + VERSION + ";");
        } else if (c.equals("RCBM;")) {
            if (!oldFirmware) reply("CBM," + brand + ";");
        } else if (c.startsWith("PGUP,")) {
            firmwareHeader = c;
            mode = 2;
            reply("PGREADY;");
        } else if (c.startsWith("BD:9,")) {
            reply("RCMD=9," + arg[2] + ";");
        } else if (c.equals("BD:10;")) {
            if (busy) {
                challenge = null;
                reply("RCMD=10,1;");
            } else {
                challenge = 1 + (long) random.nextInt(999999999);
                reply("RCMD=10,0;RCMD=11," + challenge + ";");
            }
        } else if (c.startsWith("BD:12,")) {
            boolean ok = challenge != null && arg.length == 3 && arg[2].equals(String.valueOf(password(challenge)));
            challenge = null;
            unlocked = ok;
            if (ok) passwordsAccepted++;
            else passwordsRefused++;
            reply(ok ? "RCMD=12,0;" : "RCMD=12,1;");
        } else if (c.equals("BD:34,1;") || c.equals("BD:34,0;")) {
            feeding = c.equals("BD:34,1;");
        } else if (c.startsWith("BD:100,11,") && arg.length == 4) {
            speed = arg[3];
        } else if (c.startsWith("BD:100,12,") && arg.length == 4) {
            pressure = arg[3];
        } else if (c.equals("BD:100,16;")) {
            originMode = true;
        } else if (c.equals("BD:100,13;")) {
            originMode = false;
        }
    }

    private void fileDone(byte[] data) throws IOException {
        log("<- " + data.length + " bytes of " + (mode == 2 ? "firmware" : unlocked ? "cut file" : "data without a password"));
        if (mode == 2) {
            firmware = data;
            boolean good = !failFirmware && new String(data, StandardCharsets.ISO_8859_1).startsWith(firmwareHeader);
            reply(good ? "PGOK;" : "PGERR;");
        } else if (unlocked) {
            cutFiles.add(data);
            unlocked = false;
        } else {
            refused.add(data);
        }
        mode = 0;
    }

    private void reply(String text) throws IOException {
        log("-> " + text);
        lastTalk = System.currentTimeMillis();
        toApp.write(text.getBytes(StandardCharsets.ISO_8859_1));
        toApp.flush();
    }

    private static void log(String line) {
        System.out.println("[Cutter] " + line);
    }

    /** The answer the firmware expects to a challenge. */
    private long password(long n) {
        if (oldFirmware) {
            long i = n < 0x445bf ? n + 0x445bf : n - 0x445bf;
            return (i ^ 0x3DC1765) & 0xfffffffL;
        }
        switch (Arrays.asList(BRAND_KEYS).indexOf(brand)) {
            case 0:
                return (((n + 309809441) ^ 0x13284668) - 556077346) ^ 1645560967;
            case 1:
                return (((n + 309809441) ^ 0x11284667) - 287641891) ^ 404837445;
            case 2:
                return (((n + 309809441) ^ 0x11284661) - 556077345) ^ -2011081661L;
            case 3:
                return (((n + 410472737) ^ 0x17284667) - 589631778) ^ -2061413305L;
            default:
                return n;
        }
    }
}

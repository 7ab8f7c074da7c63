package com.zenlelor.android.slagalicalib.remote;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The other phone, played by the test through Robolectric's Bluetooth shadows. It speaks the
 * service's framing (length, then the message) and the game's messages. Messages it receives
 * are queued by a reader thread. Text goes in the platform charset, as BluetoothGame sends it.
 */
public class BtPeer {
    /** Keeps the listening socket that the app opens, so the peer can call it. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        static BluetoothServerSocket listening;

        @Implementation
        protected BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(String name, UUID uuid) {
            return listening = super.listenUsingInsecureRfcommWithServiceRecord(name, uuid);
        }

        @Resetter
        public static void reset() {
            listening = null;
            ShadowBluetoothAdapter.reset();
        }
    }

    /** Robolectric 4.18 shadows only the secure socket; the insecure one is the same here. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            return createRfcommSocketToServiceRecord(uuid);
        }
    }

    public final BluetoothDevice device;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private DataOutputStream out;

    public BtPeer(String address, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
    }

    /** The peer calls the app, which is listening. */
    public void call() {
        assertNotNull("the app is not listening", Adapter.listening);
        attach(shadowOf(Adapter.listening).deviceConnected(device));
    }

    /** The app has called the peer: the socket it opened is the one the shadow shares. */
    public void answer() throws Exception {
        attach(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
    }

    private void attach(BluetoothSocket socket) {
        out = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        DataInputStream in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    received.add(new String(b));
                }
            } catch (IOException e) {
                // the link is gone
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public void send(String msg) throws IOException {
        byte[] b = msg.getBytes();
        out.writeInt(b.length);
        out.write(b);
        out.flush();
    }

    /**
     * The next message with one of these codes, running the app's main looper while it waits.
     * The periodic scores (32) are skipped unless asked for; any other message fails.
     */
    public String[] next(int... codes) throws Exception {
        for (int i = 0; i < 3000; i++) {
            frame();
            String msg = received.poll();
            if (msg == null) {
                Thread.sleep(10);
                continue;
            }
            String[] parts = msg.split("::");
            int code = Integer.parseInt(parts[0]);
            for (int c : codes) if (c == code) return parts;
            if (code != 32) throw new AssertionError("unexpected " + msg);
        }
        throw new AssertionError("no message " + Arrays.toString(codes) + " from the app");
    }

    /**
     * Runs the app's main looper for a frame: a pending layout holds back the other messages,
     * among them what the service posts, until its frame runs.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs the app's main looper until the condition holds (the app handles what it reads). */
    public static void idleUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            frame();
            Thread.sleep(10);
        }
    }
}

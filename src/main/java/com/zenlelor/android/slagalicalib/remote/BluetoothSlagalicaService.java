/*
 * Runs the two-phone link as a small state machine guarded by the service's own lock. start()
 * listens, connect() dials, and either path ends in connected(), which stops the other threads and
 * keeps a single reader. Worker threads call back into the service, and a thread that was
 * cancelled and replaced sees this and stays silent. Failures are reported to the handler and then
 * fall back to listening through start().
 */
package com.zenlelor.android.slagalicalib.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The RFCOMM link between the two phones: an accept thread listens for the peer, a connect thread
 * calls it, and a connected thread reads from and writes to the open socket. Every change is
 * posted to the handler given to the constructor, with the BluetoothGame.MESSAGE_* codes.
 * On the socket each message goes as its byte length (an int) and its bytes, so every
 * MESSAGE_READ carries exactly one whole message.
 */
public class BluetoothSlagalicaService {
    private static final String TAG = "BT_BluetoothSlagalicaService";

    private static final String NAME = "Slagalica";
    /**
     * Both phones must use this same service UUID, or the dialling side will not find the
     * listener.
     */
    private static final UUID MY_UUID = UUID.fromString("6b1f3c52-0d8e-4a8f-9a37-5c1e2f7d9b41");

    /**
     * Sent as arg1 of MESSAGE_STATE_CHANGE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private AcceptThread mAcceptThread;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState;

    public BluetoothSlagalicaService(Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        mState = state;
        // Posted on every call, even when the state does not change; arg2 is an unused -1.
        mHandler.obtainMessage(BluetoothGame.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Drops any connection and listens for a peer. The listening socket is insecure, so it takes
     * secure and insecure callers alike.
     */
    public synchronized void start() {
        // Any dial in progress and any open link are closed first, so at most one of them exists.
        cancelLinks();
        setState(STATE_LISTEN);
        // An accept thread that is already listening is kept, so repeated start() calls after
        // failures do not open a second server socket.
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }
    }

    private void cancelLinks() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        cancelLinks();
        // connect() holds the lock until it returns, so the new thread's synchronized steps wait
        // until the state says CONNECTING.
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Called from the accept thread or the connect thread once a socket is open; it runs under the
     * lock, so no other state change interleaves.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        cancelLinks();
        // Stopping the listener also ends the accept loop; when called from that loop, it closes
        // that thread's own server socket.
        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
        try {
            mConnectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "streams not available", e);
            // Without streams the socket is useless, so it is closed and the link is treated as
            // lost, which returns to listening.
            close(socket);
            connectionLost();
            return;
        }
        mConnectedThread.start();

        // The peer's name is posted before the CONNECTED state change, so the handler sees them in
        // that order.
        Message msg = mHandler.obtainMessage(BluetoothGame.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothGame.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);

        setState(STATE_CONNECTED);
    }

    /**
     * Writes one message. Does nothing unless connected.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            // The thread is fetched under the lock but written to outside it, so a blocking write
            // does not hold up state changes.
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    private void connectionFailed() {
        mHandler.obtainMessage(BluetoothGame.MESSAGE_CONNECTION_FAILED).sendToTarget();
        // Called from a worker thread; start() takes the service lock itself.
        start();
    }

    private void connectionLost() {
        mHandler.obtainMessage(BluetoothGame.MESSAGE_CONNECTION_LOST).sendToTarget();
        start();
    }

    private static void close(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException e) {
            Log.e(TAG, "close() failed", e);
        }
    }

    private class AcceptThread extends Thread {
        private final BluetoothServerSocket mmServerSocket;

        AcceptThread() {
            BluetoothServerSocket tmp = null;
            try {
                tmp = mAdapter.listenUsingInsecureRfcommWithServiceRecord(NAME, MY_UUID);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "listen() failed", e);
            }
            mmServerSocket = tmp;
        }

        @Override
        public void run() {
            // Exits when there is no server socket, when accept fails (including after cancel()
            // closes it), or when the link is up.
            while (mmServerSocket != null && BluetoothSlagalicaService.this.getState() != STATE_CONNECTED) {
                BluetoothSocket socket;
                try {
                    socket = mmServerSocket.accept();
                } catch (IOException e) {
                    break;
                }
                synchronized (BluetoothSlagalicaService.this) {
                    // A socket accepted in any other state, that is while already connected, is
                    // closed at once.
                    if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
                        connected(socket, socket.getRemoteDevice());
                    } else {
                        close(socket);
                    }
                }
            }
        }

        void cancel() {
            close(mmServerSocket);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            BluetoothSocket tmp = null;
            try {
                // A secure socket needs the devices to be paired; the listener is insecure, so it
                // accepts either kind.
                tmp = secure ? device.createRfcommSocketToServiceRecord(MY_UUID)
                        : device.createInsecureRfcommSocketToServiceRecord(MY_UUID);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "create() failed", e);
            }
            mmSocket = tmp;
        }

        @Override
        public void run() {
            // discovery slows a connection down
            try {
                mAdapter.cancelDiscovery();
                // A socket that could not be created takes the same failure path as a failed
                // connect.
                if (mmSocket == null) throw new IOException("no socket");
                mmSocket.connect();
            } catch (IOException | SecurityException e) {
                close(mmSocket);
                synchronized (BluetoothSlagalicaService.this) {
                    // a cancelled thread has already been replaced
                    if (mConnectThread != this) return;
                }
                connectionFailed();
                return;
            }
            synchronized (BluetoothSlagalicaService.this) {
                // Cleared before connected(), so its cancelLinks() does not close the socket that
                // has just connected.
                mConnectThread = null;
            }
            connected(mmSocket, mmDevice);
        }

        void cancel() {
            close(mmSocket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final DataInputStream mmInStream;
        private final DataOutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mmSocket = socket;
            mmInStream = new DataInputStream(socket.getInputStream());
            mmOutStream = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // readFully blocks across as many socket reads as needed; an end of stream in
                    // mid-message throws and ends the link.
                    byte[] buffer = new byte[mmInStream.readInt()];
                    mmInStream.readFully(buffer);
                    // Each message gets a new array, so the handler may keep it after later reads.
                    mHandler.obtainMessage(BluetoothGame.MESSAGE_READ, buffer.length, -1, buffer)
                            .sendToTarget();
                } catch (IOException e) {
                    synchronized (BluetoothSlagalicaService.this) {
                        // a cancelled thread has already been replaced
                        if (mConnectedThread != this) return;
                    }
                    close(mmSocket);
                    connectionLost();
                    return;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                // Length, body, then flush; the MESSAGE_WRITE echo carries the caller's own array,
                // so it should not be changed after the call.
                mmOutStream.writeInt(buffer.length);
                mmOutStream.write(buffer);
                mmOutStream.flush();
                mHandler.obtainMessage(BluetoothGame.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                // A failed write is only logged; losing the link is reported by the reading thread
                // when its read fails.
                Log.e(TAG, "write() failed", e);
            }
        }

        void cancel() {
            // Closing the socket unblocks the read in run(), which then finds it was replaced and
            // returns quietly.
            close(mmSocket);
        }
    }
}

/*
 * Runs a two-player session over a Bluetooth connection through one shared instance that holds the
 * handshake flags, the other player's name and data, and the RemoteGameData being transferred.
 * Messages are a CommunicationStatus code followed by fields joined by "::". sendMessage builds
 * them and writes them through BluetoothSlagalicaService, and mBluetoothHandler hands each read to
 * decodeMessage. The side that called newGame and then connectTo sends its name once the
 * connection reaches state 3, and the other side answers through acceptNewGame or declineNewGame.
 * After acceptance the starting side streams game data one chunk per acknowledgement, and
 * startGame runs a BluetoothTimer that sends current scores.
 */
package com.zenlelor.android.slagalicalib.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.OnBluetoothEvent;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;

import strings.StringHelper;

public class BluetoothGame {
    private static final String TAG = "BT_" + BluetoothGame.class.getSimpleName();

    /**
     * The numeric code, not the ordinal, is sent as the first field of every message.
     */
    public static enum CommunicationStatus {
        None(0),

        SentServerName(1),
        ReceivedServerName(2),

        SentClientName(3),
        ReceivedClientName(4),

        SentServerData(11),
        ReceivedServerData(12),
        SentServerDataEnd(21),

        RequestResults(31),
        SentResults(32),

        SentError(101),
        ReceivedError(102),
        SentErrorNotReady(103),
        SentDeclineNewGame(104);

        public final int code;

        CommunicationStatus(int code) {
            this.code = code;
        }

        /**
         * Returns null for an unknown code, and the string decodeMessage then drops the message.
         */
        public static CommunicationStatus getByCode(int code) {
            for (CommunicationStatus ms : values()) if (ms.code == code) return ms;
            return null;
        }
    }

    private CommunicationStatus mCommunicationStatus = CommunicationStatus.None;
    private String secondPlayerName = "?";
    private long secondPlayerPId = 0;
    private boolean secondPlayerHasFb = false;

    private boolean isServer = false;
    private boolean isJoinToDevice = false;
    private boolean isReadyForNewGame = false;
    /**
     * Hash of the last data chunk sent, compared with the hash the peer sends back for it.
     */
    private String lastHashCode = "";
    private BluetoothGame() {
    }

    /**
     * Most decodeMessage cases call this without a null check, so it must be set through
     * instance(ev) before messages arrive.
     */
    public OnBluetoothEvent onBtEvenet = null;


    /**
     * Static entry used by the timer callback in startGame.
     */
    public static void sendCurrentResults(BluetoothGame bt) {
        bt.sendCurrentGameResults();
    }

    private void sendCurrentGameResults() {
        // Sends nothing while no game flow is running.
        if (GameFlow.current() == null) return;
        sendResults(GameFlow.current().getScoresV1());
    }

    /**
     * Parses the leading field as a status code and dispatches, e.g. "3::nick::pid-7;hasFb-1"
     * gives SentClientName, the nick and the player data. Unknown codes and any exception thrown
     * while handling, such as a missing field or a bad number, are logged to Crashlytics and the
     * message is dropped.
     */
    private void decodeMessage(String msg) {
        String[] parts = msg.split("::");
        CommunicationStatus cs = null;
        try {
            cs = CommunicationStatus.getByCode(Integer.parseInt(parts[0].trim()));
        } catch (NumberFormatException ignored) {
        }
        if(cs==null) {
            // report to Crashlytics; a failure there is ignored
            try {
                FirebaseCrashlytics.getInstance().log("decodeMessage:: cs == NULL, message=".concat(msg));
            } catch (Exception ignored) {
            }
            return;
        }
        try {
            decodeMessage(cs, parts);
        } catch (Exception e) {
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
                crashlytics.log("decodeMessage:: Exception for message=".concat(msg));
            } catch (Exception ignored) {
            }
        }
    }

    private void decodeMessage(CommunicationStatus cs, String... parts) {
        switch (cs) {
            // Statuses without a case, such as ReceivedError, are ignored.
            default:
                return;
            // Reached from the handler on the joining side. It starts only if newGame made it
            // ready, and otherwise tells the peer it is not ready.
            case None:
                if (!isReadyForNewGame) {
                    sendMessage(CommunicationStatus.SentErrorNotReady);
                    return;
                }
                mCommunicationStatus = CommunicationStatus.SentServerName;
                isServer = true;
                // Cleared so a further None step answers not ready until newGame runs again.
                isReadyForNewGame = false;
                sendMessage(mCommunicationStatus, getSafeNick(), generatePlayerData());
                return;
            // On the other side, stores the starter's name and data and passes the name to the
            // listener.
            case SentServerName:
                mCommunicationStatus = CommunicationStatus.ReceivedServerName;
                secondPlayerName = parts[1];
                if (parts.length > 2) parseSecondPlayerData(parts[2]);
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentServerName, secondPlayerName);
                return;

            // The peer declined, so readiness is restored and this side can start again.
            case SentDeclineNewGame:
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentDeclineNewGame, parts[1]);
                isReadyForNewGame = true;
                return;

            // The peer accepted. The starter prepares fresh game data and opens the transfer with
            // a first SentServerData carrying 0, 1 and the data id.
            case SentClientName:
                mCommunicationStatus = CommunicationStatus.ReceivedClientName;
                secondPlayerName = parts[1];
                if (parts.length > 2) parseSecondPlayerData(parts[2]);
                rmd.initNewGame();
                sendMessage(CommunicationStatus.SentServerData, "0", "1", String.valueOf(rmd.getId()));
                return;

            // Receiving side: applies the chunk in parts[3] and replies with a success flag and
            // the hash of the text that arrived, so the sender can compare it with what it sent.
            case SentServerData:
                int srvGid = Integer.parseInt(parts[1]);
                int srvPos = Integer.parseInt(parts[2]);
                String gameData = parts[3];
                String srvHash = getHashCode(gameData);
                boolean ok = rmd.update(srvGid, srvPos, gameData);
                sendMessage(CommunicationStatus.ReceivedServerData, (ok ? "1" : "0"), srvHash);
                return;

            // Sending side: each acknowledgement triggers the next chunk, so chunks travel one at
            // a time.
            case ReceivedServerData:
                int cliGid = rmd.getGameId();
                if (cliGid > 0) {
                    // A reply counts as a transfer error only when it reports failure and its hash
                    // also differs from lastHashCode. The check is skipped while the game id is
                    // not positive.
                    if (!parts[1].equals("1")) {
                        if (!parts[2].equals(lastHashCode)) {
                            Toast.makeText(BaseApplication.getContext(), "Greska u prenosu podataka!", Toast.LENGTH_SHORT).show();
                            sendMessage(CommunicationStatus.SentError, "error");
                            onBtEvenet.onBluetoothEvent(CommunicationStatus.SentError, "error");
                            return;
                        }
                    }
                }

                int cliPos = rmd.getPosId();
                String txt = rmd.getNext();
                // A null from getNext means every chunk is sent, and both sides then report the
                // end to their listeners.
                if (txt == null) {
                    sendMessage(CommunicationStatus.SentServerDataEnd, "" + 114455);
                    onBtEvenet.onBluetoothEvent(CommunicationStatus.SentServerDataEnd, "ok");
                    return;
                }
                // Stored before sending so the acknowledgement for this chunk is checked against
                // its hash.
                lastHashCode = getHashCode(txt);
                sendMessage(CommunicationStatus.SentServerData, String.valueOf(cliGid), String.valueOf(cliPos), txt, lastHashCode);
                return;
            case SentServerDataEnd:
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentServerDataEnd, "ok");
                return;
            case SentErrorNotReady:
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentErrorNotReady, "error");
                return;
            case SentError:
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentError, "error");
                return;

            case RequestResults:
                if (GameFlow.current() == null) return;
                sendResults(GameFlow.current().getScoresV1());

            case SentResults:
                // Results are passed on only when the id matches this side's data id, so results
                // tagged for other data are dropped.
                int cliId = Integer.parseInt(parts[1]);
                if (cliId != rmd.getId()) return;
                String res = parts[2];
                onBtEvenet.onBluetoothEvent(CommunicationStatus.SentResults, res);
                return;
        }

    }

    /**
     * Both sides hash the same way, so equal text gives equal strings. The remainder keeps the
     * sign, e.g. hashCode 70000 gives 4465, printed as 1171, while a negative hashCode prints as
     * eight hex digits. Null text gives 0x0.
     */
    private static String getHashCode(String txt) {
        return txt == null ? "0x0" : Integer.toHexString(txt.hashCode() % 65535);
    }

    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    private String mConnectedDeviceName = null;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_CONNECTION_FAILED = 5;

    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_DISCOVERABLE = 3;

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothSlagalicaService mService = null;
    private static BluetoothGame instance = null;

    private RemoteGameData rmd = new RemoteGameData();

    public static BluetoothGame instance() {
        return instance;
    }

    /**
     * Creates the singleton on first use and replaces the listener on every call. The no-argument
     * instance() returns null until this has run.
     */
    public static BluetoothGame instance(OnBluetoothEvent ev) {
        if (instance == null) instance = new BluetoothGame();
        instance.onBtEvenet = ev;
        return instance;
    }

    public static void showNotConnectedToast() {
        showNotConnectedToastNow();
    }

    private static void showNotConnectedToastNow() {
        Toast.makeText(BaseApplication.getContext(), R.string.str_bt_not_connected, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same values as the matching CommunicationStatus codes, as plain int constants.
     */
    private static final int MSG_SentServerName = 1;
    private static final int MSG_SentClientName = 3;
    private static final int MSG_SentError = 101;
    private static final int MSG_SentServerData = 11;
    private static final int MSG_ReceivedServerData = 12;
    private static final int MSG_RequestResults = 31;
    private static final int MSG_SentResults = 32;
    private static final int MSG_ReceivedServerName = 2;
    private static final int MSG_ReceivedClientName = 4;
    private static final int MSG_ReceivedError = 102;
    private static final int MSG_SentServerDataEnd = 21;
    private static final int MSG_SentErrorNotReady = 103;
    private static final int MSG_SentDeclineNewGame = 104;

    private static final String DP = "::";

    /**
     * Player data field, e.g. pid-42;hasFb-1, read on the other side by parseSecondPlayerData.
     */
    private static final String generatePlayerData() {
        return String.format("pid-%d;hasFb-%d", Settings.userPId(), Settings.hasFbId() ? 1 : 0);
    }

    /**
     * Resets both values first so an earlier opponent's data does not carry over. Unknown or
     * malformed entries are skipped, so "pid-42;hasFb-1" yields 42 and true, while "pid-x" leaves
     * 0.
     */
    private void parseSecondPlayerData(String content) {
        secondPlayerPId = 0;
        secondPlayerHasFb = false;

        if (content == null) return;

        String[] data = content.split(";");
        if (data.length == 0) return;

        for (String d : data) {
            if (d.startsWith(("pid-"))) {
                try {
                    secondPlayerPId = Long.parseLong(d.substring(4));
                } catch (Exception e) {
                    // malformed value is ignored
                }
            } else if (d.startsWith(("hasFb-"))) {
                try {
                    secondPlayerHasFb = Integer.parseInt(d.substring(6)) == 1;
                } catch (Exception e) {
                    // malformed value is ignored
                }

            }
        }
    }

    /**
     * Joins the code and fields with the separator, e.g. SentClientName with nick and
     * pid-7;hasFb-0 becomes 3::nick::pid-7;hasFb-0.
     */
    private boolean sendMessage(CommunicationStatus cs, String... parts) {
        String msg = Integer.toString(cs.code);
        for (String p : parts) msg = StringHelper.concat3(msg, DP, p);
        return sendMessage(msg);
    }

    /**
     * Replaces the separator inside the nickname so it stays one field when the message is split.
     */
    private static final String getSafeNick() {
        return Settings.user_nick().replaceAll("::", " ");
    }

    /**
     * Writes only in service state 3, the state that starts the handshake in the handler. In any
     * other state it shows a toast on the listener activity's UI thread and returns false.
     * setupService must have run first. Bytes use the default charset, as does decoding in the
     * handler.
     */
    private boolean sendMessage(String msg) {
        if (mService.getState() != 3) {
            if (onBtEvenet != null) onBtEvenet.activity().runOnUiThread(() -> showNotConnectedToast());
            return false;
        }

        if (msg.length() <= 0) return false;

        byte[] send = msg.getBytes();
        mService.write(send);

        return true;
    }

    private BluetoothTimer mTimer = null;

    /**
     * Stops any running timer first so only one timer sends scores.
     */
    public synchronized void startGame() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }

        mTimer = new BluetoothTimer(() -> sendCurrentResults(this));
        mTimer.start();
    }

    /**
     * Also clears readiness, so a later None step answers not ready.
     */
    public synchronized void cancelGame() {
        isReadyForNewGame = false;
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    public synchronized void onResume() {
    }

    /**
     * Creates and starts the service once, and later calls keep the existing one. Must run before
     * connectTo or any send.
     */
    public void setupService() {
        if (mService == null) {
            mService = new BluetoothSlagalicaService(mBluetoothHandler);
            mService.start();
        }
    }

    /**
     * Must return true before isBluetoothEnabled, isDiscoverable or connectTo, which use the
     * adapter without a null check.
     */
    public boolean init() {
        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        return mBluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter.isEnabled();
    }

    public boolean isDiscoverable() {
        return mBluetoothAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }

    /**
     * Marks this side as the joiner so the handler starts the handshake on connection. Call it
     * after newGame, which clears this flag.
     */
    public void connectTo(String address) {
        isJoinToDevice = true;
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mService.connect(device, false);
    }

    public void onDestroy() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    /**
     * Handles events posted by the service: connection state changes, received bytes and the
     * connected device name.
     */
    private final Handler mBluetoothHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case 3:
                            // the side that joined a device starts the handshake
                            if (!isJoinToDevice) return;
                            decodeMessage(CommunicationStatus.None);
                            break;
                    }
                    break;
                case MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    // Each read is decoded as one whole message of msg.arg1 bytes.
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    decodeMessage(readMessage);
                    break;
                case MESSAGE_DEVICE_NAME:
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(BaseApplication.getContext(), "Povezan sa " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Prepares a new session with fresh data and readiness for the None step, and clears the
     * joiner flag.
     */
    public void newGame() {
        rmd = new RemoteGameData();
        isReadyForNewGame = true;
        isJoinToDevice = false;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public void declineNewGame() {
        sendMessage(CommunicationStatus.SentDeclineNewGame, getSafeNick());
    }

    /**
     * Marks this side as the receiver and sends its name and data, which the starter answers by
     * beginning the data transfer.
     */
    public void acceptNewGame() {
        isServer = false;
        isReadyForNewGame = false;
        sendMessage(CommunicationStatus.SentClientName, getSafeNick(), generatePlayerData());
    }

    public RemoteGameData gameData() {
        return rmd;
    }

    public boolean requestResults(String results) {
        sendMessage(CommunicationStatus.RequestResults, String.valueOf(rmd.getId()), results);
        return true;
    }

    /**
     * Tags the results with the data id. Like requestResults, it returns true whatever sendMessage
     * reported.
     */
    public boolean sendResults(String results) {
        sendMessage(CommunicationStatus.SentResults, String.valueOf(rmd.getId()), results);
        return true;
    }

    public long secondPlayerPId() {
        return secondPlayerPId;
    }

    public boolean secondPlayerHasFb() {
        return secondPlayerHasFb;
    }

    public boolean isReadyForNewGame() {
        return isReadyForNewGame;
    }

}

/*
 * Drives the app's Bluetooth two-player mode end to end under Robolectric. It goes from the
 * launcher and main screen through the permission prompts and the device list, with BtPeer playing
 * the other phone by sending and reading messages of the form code::field::field. setUp clears
 * BluetoothGame's static instance, so no game carries over between tests. The small helpers move
 * the paused main looper forward by fixed times, while BtPeer.next and BtPeer.idleUntil run it as
 * they wait for the app to read or answer. Both ways into a game, joining a peer and accepting
 * one, end in playSkocko, which checks the score exchange.
 */
package com.zenlelor.android.slagalicalib.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.android.slagalica.IntroActivity;
import com.zenlelor.android.slagalica.MainActivity;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The two-player game from the Bluetooth button of the main screen, with the other phone played
 * by BtPeer through Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BtPeer.Adapter.class, BtPeer.Device.class})
public class BluetoothGameTest {
    // Most tests grant these up front; the permission test grants them only after the explanation
    // dialog, right before it answers the request.
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};

    // A new peer is built in each setUp, after the adapter is enabled; its device is what the app
    // lists as paired or as found by a scan.
    private BtPeer peer;

    @Before
    public void setUp() {
        // one game per process, as on a phone
        ReflectionHelpers.setStaticField(BluetoothGame.class, "instance", null);
        // Robolectric's media player rejects a source it has no media info for, so every source
        // gets one lasting 1000 ms and the app's sounds can load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With the choreographer paused, frame callbacks run only as the looper clock is advanced,
        // which BtPeer does 16 ms at a time.
        ShadowChoreographer.setPaused(true);
        // Location is granted by default; grantingThePermissionsStartsTheGame revokes it to take
        // the first-install path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        peer = new BtPeer("00:11:22:33:44:55", "Peer");
    }

    /** The program's start: the launcher, then the main screen it opens. */
    private static Activity start() {
        // setup() takes the launcher through create, start and resume; the 1500 ms idle then runs
        // what it has posted, so that its start of the main screen is recorded and that intent can
        // build MainActivity.
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idle(1500);
        Intent next = shadowOf(intro).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1500);
        GameDialog2.close();
        return main;
    }

    // Moves the main looper's clock on by ms and runs every task that falls due in that time,
    // delayed ones included.
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Each click is followed by a second of looper time, so the work the click posts has run
    // before the test looks.
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    // Index of the child the flipper shows; the tests read 3 as the Bluetooth screen and 1 as the
    // Games screen.
    private static int screen(Activity activity) {
        return ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild();
    }

    // The acknowledgement hash the tests compare with the app's: String.hashCode remainder 65535,
    // in hex. A negative hashCode keeps its sign, so -1 stays -1 and Integer.toHexString gives
    // ffffffff, while 65536 gives 1 and so "1".
    private static String hash(String s) {
        return Integer.toHexString(s.hashCode() % 65535);
    }

    /** Answers the app's permission request as the system does, with one result for all. */
    private static void answerPermissions(Activity main, int result) {
        // The activity's permission request arrives as an intent started for result, with the
        // asked names in this extra.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The array holds one result per asked name, in the same order, so every permission reads
        // as answered with the given result.
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // Answering through receiveResult hands the names and results back to the activity, as the
        // system's answer to a permission request would.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(1000);
    }

    @Test
    public void grantingThePermissionsStartsTheGame() {
        // a first install: location is not granted yet, so each ask follows an explanation
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = start();

        // refused: the app explains and offers its settings page
        click(main, R.id.btnBluetoothGame);
        // OK on the explanation leads to the permission request that the next line answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        // After a refusal, the dialog on screen carries permission_required_message; Cancel closes
        // it so the button can be tapped again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.permission_required_message),
                ((TextView) dialog.findViewById(R.id.lblText)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();

        // asked again and granted: the Bluetooth screen opens, with no dialog
        click(main, R.id.btnBluetoothGame);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The permissions are granted in the shadow application before the answer, so any checks
        // the app makes afterwards agree with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, screen(main));
    }

    /**
     * Opens the Bluetooth screen and joins the peer from the device list: a paired one, or one
     * that a scan finds.
     */
    private Activity joinPeer(boolean paired) throws Exception {
        // Granting these first makes the Bluetooth button open its screen at once, as the
        // assertion below checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        if (paired) {
            // A bonded device in the adapter's bonded set is what the app lists under
            // paired_devices.
            shadowOf(peer.device).setBondState(BluetoothDevice.BOND_BONDED);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(peer.device));
        }
        Activity main = start();
        click(main, R.id.btnBluetoothGame);
        assertEquals(3, screen(main));

        click(main, R.id.btn_join_game);
        Dialog list = ShadowDialog.getLatestDialog();
        if (!paired) {
            // Without a pairing, a scan finds the peer: the button starts discovery, and the two
            // broadcasts report the peer found and the scan over, as the system would, before the
            // idle lets the list update.
            list.findViewById(R.id.button_scan).performClick();
            assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
            main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, peer.device));
            main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            idle(100);
        }
        // picking the peer connects to it and announces this player
        ListView devices = list.findViewById(paired ? R.id.paired_devices : R.id.new_devices);
        // The list item's text is the device name set in setUp.
        assertEquals("Peer", devices.getAdapter().getItem(0).toString());
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // answer attaches the peer to the socket the app opened; the app's first message, code 1,
        // carries this player's id in its third field.
        peer.answer();
        String[] hello = peer.next(1);
        assertTrue(hello[2].startsWith("pid-"));
        assertEquals("Povezan sa Peer", ShadowToast.getTextOfLatestToast());
        // The join button stays disabled while connected; the tests below wait for it to come back
        // on as the sign that the app has handled the peer's reply.
        assertFalse(main.findViewById(R.id.btn_join_game).isEnabled());
        return main;
    }

    @Test
    public void aDeclinedInvitationLetsThePlayerJoinAgain() throws Exception {
        Activity main = joinPeer(false);
        // Code 104 with the peer's name declines the invitation; the app shows the decline toast
        // with the name filled in and enables joining again.
        peer.send("104::Peer");
        BtPeer.idleUntil(() -> main.findViewById(R.id.btn_join_game).isEnabled());
        assertEquals(main.getString(R.string.str_bt_decline_game).replace("%s", "Peer"),
                ShadowToast.getTextOfLatestToast());
        assertTrue(BluetoothGame.instance().isReadyForNewGame());
    }

    @Test
    public void aMessageWithoutACodeIsDroppedAndTheNextIsHandled() throws Exception {
        Activity main = joinPeer(true);
        // "hello" has no :: separator and so no code; the app must drop it and still handle the
        // 104 after it, which the decline toast proves.
        peer.send("hello");
        peer.send("104::Peer");
        BtPeer.idleUntil(() -> main.findViewById(R.id.btn_join_game).isEnabled());
        assertEquals(main.getString(R.string.str_bt_decline_game).replace("%s", "Peer"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningAPeerSendsItTheGameAndShowsItsScore() throws Exception {
        Activity main = joinPeer(true);

        // the peer accepts; the joining side makes the game and sends it chunk by chunk
        peer.send("3::Peer::pid-7;hasFb-0");
        RemoteGameData received = new RemoteGameData();
        String[] msg;
        // The app sends code 11 chunks, each with two numeric fields and the text, until code 21
        // ends the game. Each chunk is fed to a RemoteGameData and acknowledged with code 12, then
        // 1 or 0 for whether update took it, then the hash of the text.
        while ((msg = peer.next(11, 21))[0].equals("11")) {
            boolean ok = received.update(Integer.parseInt(msg[1]), Integer.parseInt(msg[2]), msg[3]);
            peer.send("12::" + (ok ? "1" : "0") + "::" + hash(msg[3]));
        }
        assertEquals("21", msg[0]);
        idle(1000);
        assertEquals(1, screen(main));
        // The game the app keeps must match what the peer rebuilt from the chunks.
        RemoteGameData sent = BluetoothGame.instance().gameData();
        assertEquals(sent.getId(), received.getId());
        assertArrayEquals(sent.dataKoZnaZna, received.dataKoZnaZna);
        assertEquals(sent.dataSpojnice, received.dataSpojnice);

        playSkocko(main, received.dataSkocko, sent.getId());
    }

    @Test
    public void acceptingAPeerPlaysItsGame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity main = start();
        click(main, R.id.btnBluetoothGame);

        // this phone asks to be visible to others for two minutes
        click(main, R.id.btn_discover);
        // The discoverable request is answered with 120 as its result code, which for Android's
        // discoverable action is the number of seconds the device stays visible.
        Intent visible = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visible.getAction());
        shadowOf(main).receiveResult(visible, 120, null);

        // the peer calls and asks; the player accepts
        peer.call();
        peer.send("1::Peer::pid-7;hasFb-0");
        BtPeer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_bt_new_game, "Peer"),
                ((TextView) ask.findViewById(R.id.lblText)).getText().toString());
        // Accepting sends code 3 back to the peer.
        ask.findViewById(R.id.btnOk).performClick();
        peer.next(3);

        // the peer sends its game; each chunk is acknowledged with the hash of what arrived
        RemoteGameData game = new RemoteGameData();
        // The peer's game is made here; its first chunk is the game id, sent with fields 0 and 1
        // and no hash.
        game.initNewGame();
        String chunk = String.valueOf(game.getId());
        peer.send("11::0::1::" + chunk);
        while (chunk != null) {
            String[] ack = peer.next(12);
            // Each acknowledgement must report 1 and the hash of the chunk just sent.
            assertEquals("1", ack[1]);
            assertEquals(hash(chunk), ack[2]);
            // gid and pos are read before getNext is called, so each chunk is labelled with the
            // values from before that call; later chunks also carry their own hash as a fifth
            // field.
            int gid = game.getGameId(), pos = game.getPosId();
            chunk = game.getNext();
            if (chunk != null) peer.send("11::" + gid + "::" + pos + "::" + chunk + "::" + hash(chunk));
        }
        // Code 21 closes the transfer, after which the app shows the Games screen.
        peer.send("21::114455");
        BtPeer.idleUntil(() -> screen(main) == 1);
        assertArrayEquals(game.dataMojBroj, BluetoothGame.instance().gameData().dataMojBroj);
        assertEquals(game.dataAsocijacije, BluetoothGame.instance().gameData().dataAsocijacije);

        playSkocko(main, game.dataSkocko, game.getId());
    }

    /**
     * Plays Skocko with the shared combination, answers the score request with the peer's
     * scores, and checks both columns of the Games screen.
     */
    private void playSkocko(Activity main, int[] combination, int id) throws Exception {
        idle(1000);
        click(main, R.id.btnSKO);
        View symbols = main.findViewById(R.id.rowSymbols);
        int[] ids = {R.id.symbol1, R.id.symbol2, R.id.symbol3, R.id.symbol4, R.id.symbol5, R.id.symbol6};
        // Each combination value, 0 to 5, picks one of the six symbol buttons; the row's button
        // then submits the guess in the first row.
        for (int s : combination) symbols.findViewById(ids[s]).performClick();
        ((View) symbols.getParent()).findViewById(R.id.row1).findViewById(R.id.button).performClick();
        // Three seconds let the solved row finish and the score go out.
        idle(3000);

        // solved in the first row: 35 points, sent to the peer, which answers with its own
        String[] request = peer.next(31);
        assertEquals(String.valueOf(id), request[1]);
        assertTrue(request[2], request[2].contains("4:35"));
        // Scores go as game:score pairs joined by ;, with x for a game not played. 21 and 12 add
        // up to the 33 awaited in btnR2, so x counts for nothing in the total.
        peer.send("32::" + id + "::1:21;2:x;3:x;4:12;5:x;6:x");
        BtPeer.idleUntil(() -> "33".equals(text(main, R.id.btnR2)));

        // Back leaves Skocko for the Games screen, where game 4's peer score shows in btnSKOr2 and
        // game 1's in btnSLr2.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertEquals(1, screen(main));
        assertEquals("35", text(main, R.id.btnSKOr));
        assertEquals("12", text(main, R.id.btnSKOr2));
        assertEquals("21", text(main, R.id.btnSLr2));
        assertEquals("33", text(main, R.id.btnR2));
        assertTrue(text(main, R.id.playerVS).endsWith("Peer"));

        // and this side's scores keep going to the peer
        idle(5000);
        assertTrue(peer.next(32)[2].contains("4:35"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

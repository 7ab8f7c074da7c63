/*
 * Runs a two-device game session over Bluetooth as one shared instance. Messages are a numeric
 * code followed by "::"-separated arguments; they are written through a BluetoothConnection, and
 * incoming text is dispatched by code. A joining device sends its name, and the other side
 * generates the game and streams it. Each chunk is acknowledged with an ok flag and a hash before
 * the next is sent. initAdapter and startConnection must run before connecting or sending, because
 * both fields start null.
 */
package com.zenlelor.android.slagalica.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.Toast;

import com.zenlelor.android.slagalica.MyApp;
import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.BluetoothGameCallback;
import com.zenlelor.android.slagalica.common.DeviceUtils;
import com.zenlelor.android.slagalica.common.ResultsManager;

public class BluetoothGame {
	/**
	 * Created lazily by getInstance(callback); the no-argument getInstance returns null before
	 * that.
	 */
	private static BluetoothGame instance = null;
	
	public BluetoothGameCallback callback;
	
	/**
	 * A received code names the action the peer performed, and handleMessage answers it with the
	 * matching next step.
	 */
	public enum CommunicationStatus {
		None					(0),
		SentServerName			(1),
		ReceivedServerName		(2),
		SentClientName			(3),
		ReceivedClientName		(4),
		SentServerData			(11),
		ReceivedServerData		(12),
		SentServerDataEnd		(21),
		RequestResults			(31),
		SentResults				(32),
		SentError				(101),
		ReceivedError			(102),
		SentErrorNotReady		(103),
		SentDeclineNewGame 	    (104);

		public final int code;
		
		private CommunicationStatus(int code) {
			this.code = code;
		}
		
		public static CommunicationStatus fromCode(int code) {
			for (CommunicationStatus cs : CommunicationStatus.values()) {
				if (cs.code == code) {
					return cs;
				}
			}
			return null;
		}		
	}
	
	private CommunicationStatus commStatus;
	private String remoteName;
	private long remotePid;
	private boolean remoteHasFb;
	private boolean nameSent;
	boolean connecting;
	/**
	 * Gates answering a code-0 request: reset and a declined game set it, and a join or an
	 * answered request clears it.
	 */
	private boolean ready;
	private GameState gameState;
	private String lastDataHash;
	
	String pendingMessage;

	// Local Bluetooth adapter
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothConnection connection;
	
	// The Handler that gets information back from the BluetoothConnection
	private final Handler handler;
	
	public static BluetoothGame getInstance() {
		return instance;
	} 
		
	/**
	 * Replaces the callback on every call, so the latest caller gets all later status events.
	 */
	public static BluetoothGame getInstance(BluetoothGameCallback callback) {
		if (instance == null) {
			instance = new BluetoothGame();
		}
		
		instance.callback = callback;
		
		return instance;
	} 
	
	/**
	 * Joins the code and arguments with "::", e.g. (SentServerData, "0", "1", "7") writes
	 * "11::0::1::7"; an argument containing "::" would split into several on the peer.
	 */
	private boolean send(CommunicationStatus status, String ... args) {
		String message = Integer.toString(status.code);
		for (String arg : args) {
			message = message + "::" + arg;
		}
		
		return sendRaw(message);
	}
	
	/**
	 * args is the whole split message, so args[0] is the code and payloads start at args[1];
	 * messages with too few parts are ignored without a reply.
	 */
	private void handleMessage(CommunicationStatus status, String ... args) {
		switch (status) {
			case None:
				if (!ready) {
					send(CommunicationStatus.SentErrorNotReady);
					break;
				}
				commStatus = CommunicationStatus.SentServerName;
				nameSent = true;
				ready = false;
				send(CommunicationStatus.SentServerName, localName(), localInfo());
				break;
				
			case SentServerName:
				if (args.length < 2) {
					break;
				}
				commStatus = CommunicationStatus.ReceivedServerName;
				remoteName = args[1];
				if (args.length > 2) {
					parseRemoteInfo(args[2]);
				}
				callback.onStatus(CommunicationStatus.SentServerName, remoteName);
				break;				

			case SentClientName:
				if (args.length < 2) {
					break;
				}
				commStatus = CommunicationStatus.ReceivedClientName;
				remoteName = args[1];
				if (args.length > 2) {
					parseRemoteInfo(args[2]);
				}
				// Generates the game, then opens the stream with remaining "0", index "1" and the
				// game id as the first data item.
				gameState.generate();
				send(CommunicationStatus.SentServerData, "0", "1", String.valueOf(gameState.getId()));
				break;

			case SentDeclineNewGame:
				callback.onStatus(CommunicationStatus.SentDeclineNewGame, args.length > 1 ? args[1] : "");
				ready = true;
				break;

			case SentServerData:
				if (args.length < 4) {
					break;
				}
				int remaining;
				int index;
				try {
					remaining = Integer.parseInt(args[1]);
					index = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					break;
				}
				String data = args[3];
				
				String dataHash = computeHash(data);
				
				// The reply carries an ok flag and a hash of what was actually received.
				boolean dataOk = gameState.applyData(remaining, index, data); 				
				send(CommunicationStatus.ReceivedServerData, dataOk ? "1" : "0", dataHash);
				break;
				
			case ReceivedServerData:
				if (args.length < 3) {
					break;
				}
				remaining = gameState.getRemaining();
				// Aborts on both sides only when data remains, the peer's flag is not "1" and its
				// hash differs from lastDataHash.
				if (remaining > 0 && !args[1].equals("1") && !args[2].equals(lastDataHash)) {
					Toast.makeText(MyApp.b(), "Greska u prenosu podataka!", Toast.LENGTH_SHORT).show();					
					send(CommunicationStatus.SentError, "error");
					callback.onStatus(CommunicationStatus.SentError, "error");
					break;
				}
				// The index is read before nextData is called; a null chunk ends the stream with
				// SentServerDataEnd and a local ok status.
				int nextIndex = gameState.getIndex();
				data = gameState.nextData();
				if (data == null) {
					send(CommunicationStatus.SentServerDataEnd, "114455");
					callback.onStatus(CommunicationStatus.SentServerDataEnd, "ok");
				}
				else {
					lastDataHash = computeHash(data);
					send(CommunicationStatus.SentServerData, String.valueOf(remaining), String.valueOf(nextIndex), data, lastDataHash);
				}
				break;
			
			case SentServerDataEnd:
				callback.onStatus(CommunicationStatus.SentServerDataEnd, "ok");
				break;

			case SentErrorNotReady:
				callback.onStatus(CommunicationStatus.SentErrorNotReady, "error");
				break;

			case SentError:
				callback.onStatus(CommunicationStatus.SentError, "error");
				break;
				
			case RequestResults:
				// send own results, then also take the received ones
				sendResults();
				
			// Reached directly and through RequestResults; results for another game id are
			// ignored, e.g. id 5 while gameState holds 6.
			case SentResults:
				if (args.length < 3) {
					break;
				}
				int gameId;
				try {
					gameId = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					break;
				}
				if (gameId == gameState.getId()) {
					ResultsManager.setResults(args[2]);						
					callback.onStatus(CommunicationStatus.SentResults, null);
				}
				break;
				
		}
	}

	private boolean sendRaw(String message) {
		// Check that we're actually connected (state 3) before trying anything
		if (connection.getState() != 3) {
			Toast.makeText(MyApp.b(), R.string.str_bt_not_connected, Toast.LENGTH_SHORT).show();
			return false;
		}

		// Check that there's actually something to send
		if (message.length() > 0) {
			// Get the message bytes and tell the connection to write
			byte[] send = message.getBytes();
			connection.write(send);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * The string parameter represents the data that is received from the other device.
  	 */
	final void onMessageReceived(String message) {
		if (message == null) {
			return;
		}
		// E.g. "12::1::7863" becomes ReceivedServerData with flag 1 and hash 7863; a non-numeric
		// or unknown code is dropped silently.
		String[] args = message.split("::");
		CommunicationStatus commStatus;
		try {
			commStatus = CommunicationStatus.fromCode(Integer.parseInt(args[0]));
		} catch (NumberFormatException e) {
			return;
		}
		if (commStatus == null) {
			return;
		}
		handleMessage(commStatus, args); 
	} 	
	
	/**
	 * Resets both values first, so a missing or unparsable field leaves 0 or false;
	 * "pid-42;hasFb-1" gives pid 42 and hasFb true.
	 */
	private void parseRemoteInfo(String remoteInfo) {
		remotePid = 0;
		remoteHasFb = false;

		if (remoteInfo == null) {
			return;
		}

		String[] infos = remoteInfo.split(";");
		if (infos.length == 0) {
			return;
		}

		for (String s : infos) {
			if (s.startsWith("pid-")) {
				try { remotePid = Long.parseLong(s.substring(4)); } catch (Exception e) { }
			}
			else if (s.startsWith("hasFb-")) {
				try { remoteHasFb = (Integer.parseInt(s.substring(6)) == 1); } catch (Exception e) { }
			}
		}
	}

	/**
	 * Takes hashCode modulo 0xffff in hex, e.g. "abc" gives 96354 % 65535 = 30819, that is "7863";
	 * a negative hashCode leaves a negative remainder, printed as eight hex digits.
	 */
	private static String computeHash(String data) {
		return data == null ? "0x0" : Integer.toHexString(data.hashCode() % 0xffff);
	}

	/**
	 * The peer then reads the whole name as args[1].
	 */
	private final static String localName() {
		// replace the message separator "::"
		return DeviceUtils.getDeviceName().replaceAll("::", " ");
	}

	private String localInfo() {
		return String.format("pid-%d;hasFb-%d", DeviceUtils.getPid(), DeviceUtils.hasFb() ? 1 : 0);
	}
	
	private BluetoothGame() {
		bluetoothAdapter = null;
		connection = null;
		commStatus = CommunicationStatus.None;
		remoteName = "?";
		nameSent = false;
		connecting = false;
		ready = false;		
		gameState = new GameState();
		lastDataHash = "";
		callback = null;
		pendingMessage = null;
		
		handler = new BluetoothHandler(this);
	}

	synchronized public void start() {
	}

	public void stop() {
	}
	
	
	// slanje zahteva za novi meč
	public void connectTo(String id) {
		// Dereferences the adapter and the connection, so initAdapter and startConnection must
		// have run first.
		connecting = true;
		BluetoothDevice dev = bluetoothAdapter.getRemoteDevice(id);	
		connection.connect(dev, false);
	}
	
	/**
	 * A fresh game state, plus permission to answer the next code-0 request.
	 */
	public void reset() {
		gameState = new GameState();
		ready = true;
		connecting = false;
	}
	
	public GameState getGameState() {		
		return gameState;
	}
	
	public String getRemoteName() {
		return remoteName;
	}

	public long getRemotePid() {
		return remotePid;
	}

	public boolean isRemoteHasFb() {
		return remoteHasFb;
	}

	// Get local Bluetooth adapter
	public boolean initAdapter() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// If the adapter is null, then Bluetooth is not supported
		if (bluetoothAdapter == null) {
			return false;
		}
		else {
			return true;
		}
	}

	public void startConnection() {
		if (connection == null) {
			connection = new BluetoothConnection(handler);
			connection.start();
		}
	}
	
	public boolean isDiscoverable() {
		return bluetoothAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
	}
	
	public boolean sendResults() {
		// The game id lets the peer store the results only if its own game id matches.
		send(CommunicationStatus.SentResults, String.valueOf(gameState.getId()), ResultsManager.getResults());
		return true;
	}
	
	public boolean requestResults() {
		// Same payload as sendResults, but code 31 makes the peer reply with its own results
		// before storing these.
		send(CommunicationStatus.RequestResults, String.valueOf(gameState.getId()), ResultsManager.getResults());
		return true;
	}	

	/**
	 * Clears ready so this side will not answer a code-0 request while its join is pending.
	 */
	public void sendJoinRequest() {
		nameSent = false;
		ready = false;
		send(CommunicationStatus.SentClientName, localName(), localInfo());
	}

	public void declineNewGame() {
		send(CommunicationStatus.SentDeclineNewGame, localName());
	}

	public boolean isBluetoothEnabled() {
		return bluetoothAdapter.isEnabled();
	} 
 }

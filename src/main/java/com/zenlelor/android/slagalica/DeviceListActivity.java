package com.zenlelor.android.slagalica;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

/**
 * Lists paired devices and devices detected in the area after discovery.
 */
public class DeviceListActivity extends Activity {
    /**
     * Extra key for the device address
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * The on-click listener for all devices in the ListViews
     */
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener(this);

    // Member fields
	BluetoothAdapter bluetoothAdapter;

    /**
     * Newly discovered devices
     */
    ArrayAdapter<BluetoothDeviceItem> newDevicesAdapter;

	/**
	 * Previously paired devices
	 */
	private ArrayAdapter<BluetoothDeviceItem> pairedDevicesAdapter;

    /**
     * Start device discovery
     */
    final void doDiscovery() {
        // Indicate scanning in the title
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.str_bt_scanning);

        // Show the sub-title for new devices
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // If we're already discovering, stop it
        if (bluetoothAdapter.isDiscovering()) {
        	// A scan already in progress is ended first, so each button press starts a fresh one.
        	bluetoothAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        bluetoothAdapter.startDiscovery();
    }

	/**
	 * Discovery receiver
	 */
	private final BroadcastReceiver discoveryReceiver = new DeviceDiscoveryReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup the window
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // The progress feature above has to be requested before setContentView; in the other order
        // Android throws at runtime.
        setContentView(R.layout.remote_device_list);

        // Set result CANCELED
        setResult(Activity.RESULT_CANCELED);

        // Initialize the button to perform device discovery
        Button scanButton = (Button) findViewById(R.id.button_scan);

        scanButton.setOnClickListener(new ScanButtonListener(this));

        // Initialize array adapters. One for already paired devices and
        // one for newly discovered devices
        pairedDevicesAdapter = new ArrayAdapter<BluetoothDeviceItem>(this, R.layout.remote_device_name);
        // Both lists use the same row layout. Only the new-devices adapter is package-visible, so
        // other classes in this package can fill it.
        newDevicesAdapter = new ArrayAdapter<BluetoothDeviceItem>(this, R.layout.remote_device_name);

        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        // One listener serves both lists, so a pick from either list takes the same path.
        pairedListView.setOnItemClickListener(deviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newListView = (ListView) findViewById(R.id.new_devices);
        newListView.setAdapter(newDevicesAdapter);
        newListView.setOnItemClickListener(deviceClickListener);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(discoveryReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The same receiver is registered once per action, so it must tell found from finished by
        // the intent action. The single unregister in onDestroy removes both.
        this.registerReceiver(discoveryReceiver, filter);

        // Get the local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0) {
            // The paired header stays hidden when there are no bonded devices.
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesAdapter.add(new BluetoothDeviceItem(this, device.getName(), device.getAddress()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter != null) {
        	// Discovery belongs to the adapter and does not end when the activity does, so it is
        	// cancelled here.
        	bluetoothAdapter.cancelDiscovery();
        }

        // Unregister broadcast listeners
        this.unregisterReceiver(discoveryReceiver);
    }
}

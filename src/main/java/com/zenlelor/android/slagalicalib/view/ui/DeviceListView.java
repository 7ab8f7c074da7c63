/*
 * Bluetooth device picker for the older GameDialog content interface, with runtime permission
 * checks around its Bluetooth calls. Above Android R it needs BLUETOOTH_CONNECT to list bonded
 * devices and accept found ones, and BLUETOOTH_SCAN to start discovery, cancel it or accept a
 * click. At R and below, BLUETOOTH_ADMIN is checked for discovery, cancel and click. A failed
 * check makes the method return early. Apart from this, construction, receiver registration,
 * discovery and the click-to-callback flow work as in DeviceList2View.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.dialog.GameDialog;
import com.zenlelor.android.slagalicalib.dialog.IGameDialogContent;

import java.util.Set;

@Deprecated
public class DeviceListView extends LinearLayout implements IGameDialogContent {
    private static final String TAG = "DeviceListView";

    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<BtDevice> mPairedDevicesArrayAdapter;
    /**
     * Filled by the receiver; it keeps no set of seen addresses and checks no name, so each
     * ACTION_FOUND for an unbonded device adds a row.
     */
    private ArrayAdapter<BtDevice> mNewDevicesArrayAdapter;

    private GameDialog.IGameDialogConfirm callback;
    private BroadcastReceiver mReceiver;
    private TextView title;
    private ProgressBar prgBar;

    public DeviceListView(Context context) {
        this(context, null);
    }

    public class BtDevice {
        public final String name;
        public final String address;
        public BtDevice(String name, String address) {
            this.name = name;
            this.address = address;
        }
        public String toString() {
            return name;
        }
    }

    public class DevicesBroadcastReceiver extends BroadcastReceiver {
        private DevicesBroadcastReceiver() {}

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Above R, found devices are dropped unless BLUETOOTH_CONNECT is granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return; // !! TODO : handle missing permission
                }

                // Bonded devices are skipped because the paired list already shows them.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    mNewDevicesArrayAdapter.add(new BtDevice(device.getName(), device.getAddress()));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(AppResources.string.str_bt_select_device);
                // The placeholder has a null address, so the click listener returns on it without
                // calling the callback.
                if (mNewDevicesArrayAdapter.getCount() == 0) {
                    String noDevices = getResources().getText(AppResources.string.str_bt_none_found).toString();
                    mNewDevicesArrayAdapter.add(new BtDevice(noDevices, null));
                }
            }
        }
    }

    // The on-click listener for all devices in the ListViews
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            // The permission depends on the API level: BLUETOOTH_SCAN above R, BLUETOOTH_ADMIN at
            // R and below. Without it the click is ignored entirely, with no cancel and no result.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return; // !! TODO : handle missing permission
                }
            } else {
                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    return; // !! TODO : handle missing permission
                }
            }

            mBtAdapter.cancelDiscovery();

            // arg2 is the row position in whichever list was clicked; both lists share this
            // listener.
            BtDevice btNfo = (BtDevice) av.getAdapter().getItem(arg2);
            String address = btNfo.address;
            if (address == null)
                return;

            if(callback != null) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, btNfo.address);
                callback.onClose(Activity.RESULT_OK, intent);
            }
        }
    };

    /**
     * The scanning title, progress bar and new-devices header are set before the permission check,
     * so they change even when the method then returns without scanning.
     */
    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        setTitle(AppResources.string.str_bt_scanning);

        findViewById(AppResources.id.title_new_devices).setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return; // !! TODO : handle missing permission
            }
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                return; // !! TODO : handle missing permission
            }
        }

        // A scan already running is cancelled so startDiscovery begins a fresh one.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        mBtAdapter.startDiscovery();
    }

    private void setProgressBarIndeterminateVisibility(boolean b) {
        prgBar.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    private void setTitle(int bt_devices) {
        title.setText(bt_devices);
    }

    /**
     * The click listener field is initialised before this body runs, so both lists get a non-null
     * listener. The permission return below happens after the lists and adapter are set up, so the
     * view still works without it; only the paired list stays empty.
     */
    public DeviceListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.layout.remote_device_list_dlg, this, true);

        title = (TextView) findViewById(AppResources.id.title);
        prgBar = (ProgressBar) findViewById(AppResources.id.prgBar);

        findViewById(AppResources.id.button_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDiscovery();
                // The scan button hides itself after the first press, so each view instance starts
                // at most one scan from it.
                view.setVisibility(GONE);
            }
        });

        // Initialize array adapters. One for already paired devices and
        // one for newly discovered devices
        mPairedDevicesArrayAdapter = new ArrayAdapter<BtDevice>(getContext(), AppResources.layout.remote_device_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<BtDevice>(getContext(), AppResources.layout.remote_device_name);

        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) findViewById(AppResources.id.paired_devices);
        pairedListView.setAdapter(mPairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = (ListView) findViewById(AppResources.id.new_devices);
        newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
        newDevicesListView.setOnItemClickListener(mDeviceClickListener);

        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Above R, without BLUETOOTH_CONNECT, the paired list stays empty and its header stays hidden.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return; // !! TODO : handle missing permission
        }

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0) {
            // The paired header is shown only when at least one bonded device was read.
            findViewById(AppResources.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                mPairedDevicesArrayAdapter.add(new BtDevice(device.getName(), device.getAddress()));
            }
        }
    }

    @Override
    public void onAttachedToWindow ()
    {
        super.onAttachedToWindow();
        // One receiver is registered for both actions, and the single unregisterReceiver on detach
        // removes both registrations.
        mReceiver = new DevicesBroadcastReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        getContext().registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow ()
    {
        super.onDetachedFromWindow();
        if (mBtAdapter != null) {
            // Uses the same API-level split as doDiscovery and the click listener to decide
            // whether cancelDiscovery may be called.
            boolean granted;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
            }

            // The receiver below is unregistered even without the permission
            if (granted) {
                mBtAdapter.cancelDiscovery();
            }
        }
        if(mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void setCallback(GameDialog.IGameDialogConfirm callback) {
        this.callback = callback;
    }
}

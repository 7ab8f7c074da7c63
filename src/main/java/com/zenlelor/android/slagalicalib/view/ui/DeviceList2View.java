/*
 * Presents a Bluetooth device picker as dialog content. Bonded devices are listed once in the
 * constructor, and pressing the scan button starts discovery, whose results fill a second list. A
 * receiver is registered while the view is attached to a window. It adds each newly found unbonded
 * device, and when discovery ends it restores the title, hides the progress bar and adds a
 * placeholder if nothing was found. Both lists share one click listener, which cancels discovery
 * and passes the chosen address to the callback with RESULT_OK.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

import java.util.HashSet;
import java.util.Set;

public class DeviceList2View extends LinearLayout implements IGameDialog2Content {
    private static final String TAG = "BT_DeviceList2View";

    /**
     * Key under which the chosen device's address is stored in the result Intent handed to the
     * callback.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<BtDevice> mPairedDevicesArrayAdapter;
    /**
     * Filled by the receiver during discovery; if discovery ends with no finds, it holds one
     * placeholder entry whose address is null.
     */
    private ArrayAdapter<BtDevice> mNewDevicesArrayAdapter;

    /**
     * Stays null until setCallback is called; while null, a click cancels discovery but reports
     * nothing.
     */
    private GameDialog2.IGameDialog2Confirm callback;
    /**
     * Non-null only from onAttachedToWindow until onDetachedFromWindow, which unregisters it and
     * clears the field.
     */
    private BroadcastReceiver mReceiver;
    private TextView title;
    private ProgressBar prgBar;


    public DeviceList2View(Context context) {
        this(context, null);
    }

    /**
     * Row model: ArrayAdapter shows toString, which is the name, and the address is what gets
     * returned. A null address marks the "none found" placeholder.
     */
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
        /**
         * Addresses already listed by this receiver instance; each attach creates a new receiver,
         * so the set starts empty again.
         */
        private Set<String> devices = new HashSet<>();

        private DevicesBroadcastReceiver() {}

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices already appear in the paired list, so discovery only adds
                // unbonded ones.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    String addr = device.getAddress();
                    // Requires both an address and a name, and drops repeats: if one address is
                    // reported twice during a scan, only the first report adds a row.
                    if(addr != null && device.getName() != null && !devices.contains(addr)) {
                        devices.add(addr);
                        mNewDevicesArrayAdapter.add(new BtDevice(device.getName(), addr));
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(AppResources.string.str_bt_select_device);
                // The placeholder's name is the "none found" text and its address is null, so
                // clicking it returns early in the click listener.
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

            // Discovery is cancelled on every click, even on the placeholder, before the item is
            // examined.
            mBtAdapter.cancelDiscovery();

            // arg2 is the row position within whichever list was clicked, so the same listener
            // works for both adapters.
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
     * Results arrive asynchronously through the receiver. A scan already running is cancelled so
     * startDiscovery begins a fresh one.
     */
    private void doDiscovery() {
        setProgressBarIndeterminateVisibility(true);
        setTitle(AppResources.string.str_bt_scanning);

        findViewById(AppResources.id.title_new_devices).setVisibility(View.VISIBLE);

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
     * The click listener field is initialised before this body runs, so both lists receive a
     * non-null listener. mBtAdapter is assigned after the lists are wired, and getBondedDevices is
     * called on it right away.
     */
    public DeviceList2View(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.layout.remote_device_list_dlg2, this, true);

        title = findViewById(AppResources.id.lblTitle);
        prgBar = findViewById(AppResources.id.prgBar);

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
        mPairedDevicesArrayAdapter = new ArrayAdapter<>(getContext(), AppResources.layout.remote_device_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<>(getContext(), AppResources.layout.remote_device_name);

        // Find and set up the ListView for paired devices
        ListView pairedListView = findViewById(AppResources.id.paired_devices);
        pairedListView.setAdapter(mPairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = findViewById(AppResources.id.new_devices);
        newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
        newDevicesListView.setOnItemClickListener(mDeviceClickListener);
        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0) {
            // The paired-devices header is shown only when at least one bonded device exists.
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
        // One receiver instance is registered twice, once per action, and a single
        // unregisterReceiver in onDetachedFromWindow removes both registrations.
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
        // Cancels any scan still running so it does not continue after the view is gone.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        if(mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void setCallback(GameDialog2.IGameDialog2Confirm callback) {
        this.callback = callback;
    }
}

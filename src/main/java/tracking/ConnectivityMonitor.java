/*
 * Keeps a connectivity flag current by reading the active network once at construction, then
 * following the default-network callbacks. Only a real change of state reaches the listeners; a
 * callback that repeats the current state is dropped.
 */
package tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.talsarix.talsaRixLib.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.ads.ConnectivityListener;

/**
 * Connectivity monitor: ready is true while the device has a connected network. Each change is
 * passed to the listeners (consent and ad loading wait for ready). Lock the list to change it.
 */
public final class ConnectivityMonitor extends ConnectivityManager.NetworkCallback {
    public final List<ConnectivityListener> listeners;
    public volatile boolean ready;
    private final ConnectivityManager connectivityManager;

    public ConnectivityMonitor(int capacity) {
        listeners = new ArrayList<>(capacity);
        connectivityManager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Read before registering, so ready is already right before the first callback arrives.
        ready = info != null && info.isConnected();
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        update(true);
    }

    @Override
    public void onLost(Network network) {
        // Losing one network need not mean being offline, since another may already be active, so
        // the state is read again rather than set to false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        update(info != null && info.isConnected());
    }

    private void update(boolean connected) {
        if (ready == connected) {
            return;
        }
        ready = connected;
        // Listeners are called on a copy, outside the lock, so a listener may add or remove
        // listeners while it is being notified.
        List<ConnectivityListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ConnectivityListener listener : copy) {
            listener.updateConnectivityStatus(connected);
        }
    }
}

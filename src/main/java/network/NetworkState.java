/*
 * Asks the platform's ConnectivityManager for the active network and returns true only when one
 * exists and reports itself connected; with no active network the result is false.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talsarix.talsaRixLib.BaseApplication;

/**
 * Whether the device has a connected network now.
 */
public final class NetworkState {
    public static boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

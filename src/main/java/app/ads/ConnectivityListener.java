/*
 * Callback that receives whether connectivity is currently available.
 */
package app.ads;

public interface ConnectivityListener {

    void updateConnectivityStatus(boolean connected);

}

/*
 * Two modes, Debug and Production; ConsentSettings stores one in mode.
 */
package app.gdpr;

public enum ConsentMode {
    Debug,
    Production;
}

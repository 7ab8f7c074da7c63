/*
 * Mutable per-unit record read and written by AdStateTracker.
 */
package ads.controller;

public final class AdStatus {

    public int lastReportedState;

    public boolean loaded;

    public int state;

}

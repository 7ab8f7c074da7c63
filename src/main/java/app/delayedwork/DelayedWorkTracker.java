/*
 * Keeps a scheduler and a clock along with an empty pending-work map for each instance; the log
 * tag is built once from Logger.tag when the class loads.
 */
package app.delayedwork;

import java.util.HashMap;

import clock.Clock;
import work.coroutine.Logger;

public final class DelayedWorkTracker {
    public static final String TAG;
    public final SettingsBuilder scheduler;
    public final HashMap pendingWork;
    public final Clock clock;

    public DelayedWorkTracker(SettingsBuilder scheduler, Clock clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.pendingWork = new HashMap();
    }
static {
        TAG = Logger.tag("DelayedWorkTracker");
    }
}

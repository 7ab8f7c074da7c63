/*
 * Keeps, for each activity, a list of the subscribers registered against it. Registration is
 * synchronized on the registry, so concurrent registers for the same activity do not lose entries.
 */
package app.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubscriberRegistry {

    public final HashMap subscribersByActivity = new HashMap();
    public boolean enabled = true;
    // When set, the next resume dispatch is skipped (BannerRewardedActivity.onResume).
    public boolean resumeSuppressed;


    /**
     * Creates the activity's list on first use. Registering the same subscriber twice for one
     * activity throws a RuntimeException, while the same subscriber may still be registered under
     * other activities.
     */
    public final void register(Activity activity, Subscriber subscriber) {
        synchronized (this) {
            List listenersForActivity = (List) this.subscribersByActivity.get(activity);

            if (listenersForActivity == null) {
                listenersForActivity = new ArrayList();
                subscribersByActivity.put(activity, listenersForActivity);
            } else if (listenersForActivity.contains(subscriber)) {
                throw new RuntimeException("Subscriber " + subscriber.getClass() + " already registered.");
            }
            listenersForActivity.add(subscriber);
        }
    }
}

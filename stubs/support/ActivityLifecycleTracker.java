// Stand-in for the UMP SDK's watch on the activity showing the form: its destruction closes the
// form with an error.
package support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Matches the destroyed activity by identity and posts the dismissal to the main thread; all other
 * callbacks are empty.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ConsentFormCore core;
    public final Activity activity;

    public ActivityLifecycleTracker(ConsentFormCore core, Activity activity) {
        this.core = core;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            UiHandler.mainHandler.post(new ConsentDismissTask(core.formView.formData, 1));
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}

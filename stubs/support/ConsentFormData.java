// Stand-in for the UMP SDK's form state: the form it belongs to, the activity showing it, and
// whether it has been presented.
package support;

import android.app.Activity;

public final class ConsentFormData {
    public final ConsentFormCore core;
    public Activity activity;
    public boolean presented;

    ConsentFormData(ConsentFormCore core) {
        this.core = core;
    }
}

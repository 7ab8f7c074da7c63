// Stand-in for the UMP SDK's storage: its own preferences file; "consent_status" holds the status
// (0 unknown, 1 not required, 2 required, 3 obtained), "consent_choice" what the form recorded.
package support;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        preferences = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }
}

package launcher;

import android.content.Intent;

/**
 * Result of an activity started for a result: the caller's request code, the result code and data.
 */
public interface ActivityCallback {
    void onActivityResult(int request, int result, Intent data);
}

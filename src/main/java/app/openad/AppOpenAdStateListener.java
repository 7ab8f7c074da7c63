/*
 * Callback that receives each app-open ad state change, declared non-null.
 */
package app.openad;

import androidx.annotation.NonNull;

public interface AppOpenAdStateListener {
    void onAppOpenAdStateChanged(@NonNull AppOpenAdState state);
}

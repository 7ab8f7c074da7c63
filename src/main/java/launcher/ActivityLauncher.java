package launcher;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Registers a contract with the caller when built (AndroidX requires that before the caller
 * starts) and hands each result to the callback set at that moment.
 */
public class ActivityLauncher<I, O> {
    public ActivityResultLauncher<I> launcher;
    public ActivityResultCallback<O> callback;

    public ActivityLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            if (callback != null)
                callback.onActivityResult(result);
        });
    }
}

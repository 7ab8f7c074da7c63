/*
 * Packs one deferred action into a Runnable. A constructor stores a target, a payload, an int arg
 * and a taskType, and run switches on taskType to cast target and payload to what that action
 * needs and call it. The casts happen only inside run, so objects of the wrong type fail there
 * with ClassCastException rather than at construction. Types 6 and 7 have dedicated constructors;
 * the rest pass taskType explicitly.
 */
package app.tasks;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.f_2;
import androidx.emoji2.text.i_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.internal.ads.nn;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.ResultBox;
import app.common.Wrapper;
import app.compat.PermissionsCallback;
import app.dispatch.CallbackHolder;
import app.listeners.KeyListener;
import app.results.IntentResultHandler;

// Runs one of several deferred actions; taskType selects the action.
public final class TaskRunnable implements Runnable {
    /**
     * Not final, so a later assignment changes which branch run takes.
     */
    public int taskType;
    public final int arg;
    public final Object target;
    public final Object payload;

    /**
     * Same as the list constructor with a null error, which gives taskType 6.
     */
    public TaskRunnable(final int arg, final ArrayList callbacks) {
        this(callbacks, arg, null);
    }

    /**
     * Wraps one checked callback in a one-element list for the list constructor.
     */
    public TaskRunnable(final i_2 initializer, final int state) {
        this(Arrays.asList(new i_2[]{requireCallback(initializer)}), state, null);
    }

    public TaskRunnable(final List<i_2> callbacks, final int state, final Throwable error) {
        taskType = 6;
        nn.f(callbacks, "initCallbacks cannot be null");
        // A copy, so later changes to the caller's list are not seen by run.
        payload = new ArrayList<i_2>(callbacks);
        arg = state;
        target = error;
    }

    /**
     * Type 7: payload is the result handler, target the Intent, and arg is passed to onResult.
     */
    public TaskRunnable(final Object payload, final Intent target, final int index) {
        taskType = 7;
        this.payload = payload;
        this.target = target;
        arg = index;
    }

    /**
     * This constructor and the next differ only in whether arg or payload is the second parameter.
     */
    public TaskRunnable(
            final Object target,
            final int arg,
            final Object payload,
            final int taskType
    ) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    public TaskRunnable(
            final Object target,
            final Object payload,
            final int arg,
            final int taskType
    ) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    // checks a single callback before it is wrapped into a list
    private static i_2 requireCallback(final i_2 callback) {
        nn.f(callback, "initCallback cannot be null");
        return callback;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ((BundleListener) target).onEvent(arg, (Bundle) payload);
                break;
            }
            // delivers an activity result to its registered callback
            case 1: {
                f_2 activityResultRegistry = (f_2) target;
                Object result = ((ResultBox) payload).value;
                // If the registry has no key mapped for arg, the result is ignored.
                String key = (String) activityResultRegistry.b.get(arg);

                if (key != null) {
                    // a registered callback gets the result, otherwise the result is kept as pending
                    androidx.activity.result.f_2 registeredCallback = (androidx.activity.result.f_2) activityResultRegistry.f.get(key);

                    if (registeredCallback != null && registeredCallback.a != null) {
                        androidx.activity.result.b_2 callback = registeredCallback.a;

                        // The callback gets the result only when e.remove(key) returns true.
                        if (activityResultRegistry.e.remove(key)) {
                            callback.b(result);
                        }
                    } else {
                        activityResultRegistry.h.remove(key);
                        activityResultRegistry.g.put(key, result);
                    }
                }
                break;
            }
            case 2: {
                f_2 activityResultRegistry = (f_2) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // The exception travels as an extra of an Intent carrying the sender-request
                // action, and the Intent is handed to the registry together with arg and 0.
                activityResultRegistry.a(arg, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                break;
            }
            case 3: {
                ((CallbackHolder) target).callback.onEvent(arg, (Bundle) payload);
                break;
            }
            // reports the current grant state of every requested permission
            case 4: {
                String[] permissions = (String[]) payload;
                final int[] grantResults = new int[permissions.length];

                // target has to be both an Activity and a PermissionsCallback.
                PackageManager packageManager = ((Activity) target).getPackageManager();
                String packageName = ((Activity) target).getPackageName();

                final int permissionCount = permissions.length;
                for (int i = 0; i < permissionCount; i++) {
                    // No prompt is shown; each entry is the current state from checkPermission.
                    // For two permissions of which only the first is granted, the array is
                    // PERMISSION_GRANTED, PERMISSION_DENIED.
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }

                ((PermissionsCallback) target).onRequestPermissionsResult(arg, permissions, grantResults);
                break;
            }
            case 5: {
                final Wrapper wrapper = (Wrapper) payload;
                final KeyListener keyListener = (KeyListener) wrapper.value;

                // A wrapper with a null value makes this a no-op.
                if (null != keyListener) {
                    keyListener.onKey(arg);
                }
                break;
            }
            // notifies the init callbacks when loading succeeded
            case 6: {
                List<i_2> callbacks = (List<i_2>) payload;
                int callbacksCount = callbacks.size();
                // Any arg other than 1 leaves the callbacks uncalled.
                switch (arg) {
                    case 1: {
                        for (int i = 0; i < callbacksCount; i++) {
                            callbacks.get(i).a();
                        }
                        break;
                    }
                }
                break;
            }
            case 7: {
                ((IntentResultHandler) payload).onResult(arg, (Intent) target);
                break;
            }
            case 8: {
                ((SystemForegroundService) target).e.notify(arg, (Notification) payload);
                break;
            }
            // Every taskType outside 0 to 8 lands here, with target used as a BottomSheetBehavior
            // and payload as a View.
            default: {
                ((BottomSheetBehavior) target).A((View) payload, arg);
                break;
            }
        }
    }
}

/*
 * Holds the task that the stub completes, and registers itself under the result-callback
 * descriptor, which incoming transactions must match.
 */
package app.smsretriever;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SmsRetrieverResultCallback extends SmsRetrieverCallbackStub {

        public final TaskCompletionSource task;
        public SmsRetrieverResultCallback(TaskCompletionSource taskCompletionSource) {
            super();
            this.task = taskCompletionSource;
            attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
        }
}

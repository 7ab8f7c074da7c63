/*
 * Binder stub that takes one incoming callback, transaction code 1, carrying an optional Status.
 * It completes the task held by its SmsRetrieverResultCallback subclass: a status code of zero or
 * less gives a null result, and a positive code gives an ApiStatusException. Any other code
 * returns false.
 */
package app.smsretriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import apicommon.ApiStatusException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SmsRetrieverCallbackStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }

    /**
     * Codes above 0xFFFFFF are the system ones, so Binder's default handling gets them first.
     * Codes in the user range must carry the matching interface token, or enforceInterface throws
     * SecurityException.
     */
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (code == 1) {
            // loads the parcel helper before the status is read
            int version = ParcelUtils.version;
            // A leading int of 0 means no Status was sent; status is then null, and reading
            // status.a throws NullPointerException.
            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
            // This cast requires the stub to be an SmsRetrieverResultCallback; any other subclass
            // fails here with ClassCastException.
            SmsRetrieverResultCallback smsRetrieverResultCallback = (SmsRetrieverResultCallback) this;
            int statusCode = status.a;
            TaskCompletionSource taskCompletionSource = smsRetrieverResultCallback.task;
            if (statusCode <= 0) {
                taskCompletionSource.setResult(null);
            } else {
                taskCompletionSource.setException(new ApiStatusException(status));
            }
        } else {
            handled = false;
        }
        return handled;
    }
}

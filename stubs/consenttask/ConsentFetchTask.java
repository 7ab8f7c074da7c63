// Stand-in for the GDPR dialog library's location check (legacy consent path): the library's
// server is not available, so the check ends with the location unknown and hands that state to
// the consent store's dialog step.
package consenttask;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import app.crashlytics.StorageManager;
import app.gdpr.ConsentInfoState;
import app.gdpr.ConsentSettings;

public final class ConsentFetchTask extends AsyncTask<Void, Void, ConsentInfoState> {
    public WeakReference<AppCompatActivity> activityRef;
    public ConsentSettings settings;

    @Override
    protected ConsentInfoState doInBackground(Void... nothing) {
        ConsentInfoState state = new ConsentInfoState();
        state.setConsent(null);
        return state;
    }

    @Override
    protected void onPostExecute(ConsentInfoState state) {
        StorageManager.getInstance().fetchTask = null;
        AppCompatActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            StorageManager.showConsentDialog(activity, state);
        }
    }
}

/*
 * Works as a holder of untyped slots whose roles depend on setup: directory Files for Crashlytics
 * storage, or SharedPreferences, a Context, a cached ConsentRecord and a callback for the consent
 * singleton. getInstance creates the singleton with mode 5, but contextSource and preferences must
 * be filled in by callers before the consent record can be read or saved. getConsentSettings loads
 * the record from preferences on first use and caches it in consentSettings, and
 * setConsentSettings replaces the cache and writes it back. Static helpers cover recursive
 * deletion, directory creation and turning a nullable array into a list.
 */
package app.crashlytics;


import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.gdpr.ConsentCallback;
import app.gdpr.ConsentInfoListener;
import app.gdpr.ConsentInfoState;
import app.gdpr.ConsentPurposeGroup;
import app.gdpr.ConsentRecord;
import app.gdpr.ConsentSettings;
import app.gdpr.ConsentStatus;

import com.google.android.gms.internal.firebase_auth_api.ConsentStoreCallback;
import com.talsarix.talsaRixLib.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;





public final class StorageManager {

    // Shared slots; what each one holds depends on the constructor that set the instance up.
    public Object contextSource;
    /**
     * In the consent role this is a SharedPreferences; null means consent was never initialised,
     * and getConsentSettings throws.
     */
    public Object preferences;
    /**
     * Holds the session root directory for Crashlytics storage, or the mode-5 callback that
     * setConsentSettings casts.
     */
    public Object payload;
    /**
     * Holds either the cached ConsentRecord (null until first load) or a directory File.
     */
    public Object consentSettings;
    public Object consentProvider;
    /**
     * Read as ConsentSettings by showConsentDialog, as a Map by putMetadata, and as a File by the
     * event store's listing.
     */
    public Object metadata;
    // The legacy consent path's pending location check.
    public Object fetchTask;

    /**
     * Any mode other than 5 leaves every slot null, just like the no-argument constructor.
     */
    public StorageManager(int mode) {
        // only mode 5 prepares the consent manager slots
        if (mode != 5) {
            return;
        }
        this.contextSource = null;
        this.preferences = null;
        this.payload = new ConsentStoreCallback(this, 27);
        this.consentSettings = null;
        this.consentProvider = null;
    }

    /**
     * All slots start null.
     */
    public StorageManager() {
    }

    public static StorageManager instance;

    /**
     * The first call builds the instance with mode 5, and every later call returns that same
     * object.
     */
    public static StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager(5);
        }
        return instance;
    }

    /**
     * metadata must hold ConsentSettings, and the activity must implement ConsentInfoListener or
     * the cast fails. Extra values go only to the first service whose id matches the AdMob
     * provider's id, and when no service matches they are dropped.
     */
    public static void showConsentDialog(@NonNull AppCompatActivity activity, @NonNull ConsentInfoState consentInfoState) {
        ConsentSettings settings = (ConsentSettings) getInstance().metadata;
        if (consentInfoState.values.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= settings.services.length) {
                    break;
                } else if (settings.services[i].id.equals(ConsentPurposeGroup.adMobProvider.id)) {
                    ConsentPurposeGroup group = settings.services[i];
                    group.subEntries.addAll(consentInfoState.values);
                    break;
                } else {
                    i++;
                }
            }
        }
        int status = consentInfoState.status;
        // The GDPR dialog library is not part of this build: the activity gets the stored record.
        ((ConsentInfoListener) activity).onConsentInfoUpdate(getInstance().getConsentSettings(), status == 1);
    }

    /**
     * An existing key is overwritten; a null map throws instead of creating one.
     */
    public final void putMetadata(String str, String str2) {
        Map autoMetadata = (Map) this.metadata;
        if (autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        autoMetadata.put(str, str2);
    }

    /**
     * Logs only when the whole tree was removed and debug logging is enabled for the tag.
     */
    public static void deleteLegacyDirectory(File file) {
        if (file.exists()) {
            if (deleteRecursively(file)) {
                String str = "Deleted previous Crashlytics file system: " + file.getPath();
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", str, null);
                }
            }
        }
    }

    /**
     * The lock is on the class, so parallel calls cannot both delete and recreate the same path. A
     * plain file in the way is deleted and replaced by a directory, and a failed mkdirs is logged
     * but not thrown.
     */
    public static synchronized void ensureDirectory(File file) {
        if (file.exists()) {
            if (!file.isDirectory()) {
                String str = "Unexpected non-directory file: " + file + "; deleting file and creating new directory.";
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", str, null);
                }
                file.delete();
            } else {
                return;
            }
        }
        if (file.mkdirs()) {
            return;
        }
        Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: " + file, null);
    }

    /**
     * Recursively deletes all contents of the provided fileOrDirectory and the fileOrDirectory itself.
     *
     * @param fileOrDirectory the file or directory to delete
     * @return {@code true} if the file or directory is successfully deleted
     */
    public static boolean deleteRecursively(@NonNull File fileOrDirectory) {
        // listFiles returns null for plain files, which ends the recursion there. The children's
        // results are ignored, so if one child stays, the last delete fails and returns false.
        File[] listFiles = fileOrDirectory.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                deleteRecursively(file);
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Arrays.asList gives a fixed-size view of the array, so callers may sort it but not add to or
     * remove from it.
     */
    public static List toList(@Nullable Object[] objArr) {
        if (objArr == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(objArr);
    }

    public final File getSessionFile(
            @NonNull String sessionId,
            @NonNull String fileName) {
        // Only the session directory is created; the returned file is created later by whoever
        // writes to it.
        File file = new File((File) this.payload, sessionId);
        file.mkdirs();
        return new File(file, fileName);
    }

    public final ConsentRecord getConsentSettings() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
        if (sharedPreferences == null) {
            throw new RuntimeException("You have not initialised Consent.");
        }
        ConsentRecord consentRecord = (ConsentRecord) this.consentSettings;
        if (consentRecord == null) {
            // Missing keys default to 0, so an app with nothing stored gets status ordinal 0, type
            // index 0, time 0 and version 0. A stored index past the end of its enum throws
            // ArrayIndexOutOfBoundsException.
            int statusOrdinal = sharedPreferences.getInt(((Context) this.contextSource).getString(R.string.consent_key_status), 0);
            int typeIndex = ((SharedPreferences) this.preferences).getInt(((Context) this.contextSource).getString(R.string.consent_key_type), 0);

            long consentTime = ((SharedPreferences) this.preferences).getLong(((Context) this.contextSource).getString(R.string.consent_key_time), 0L);
            int whichVersion = ((SharedPreferences) this.preferences).getInt(((Context) this.contextSource).getString(R.string.consent_key_version), 0);

            ConsentStatus consentStatus = ConsentStatus.values()[statusOrdinal];
            int type = enums.ConsentTypes.values(3)[typeIndex];

            consentRecord = new ConsentRecord();
            consentRecord.status = consentStatus;
            consentRecord.type = type;
            consentRecord.time = consentTime;
            consentRecord.version = whichVersion;
            this.consentSettings = consentRecord;
        }
        return consentRecord;
    }

    /**
     * The cache is updated before the write, and commit() writes synchronously. The type is stored
     * through ordinalOf and read back by index in getConsentSettings. payload must be the mode-5
     * callback for the casts below to succeed.
     */
    public final void setConsentSettings(@NonNull ConsentRecord consentRecord) {
        this.consentSettings = consentRecord;
        ((SharedPreferences) this.preferences).edit().putInt(((Context) this.contextSource).getString(R.string.consent_key_status), consentRecord.status.ordinal()).putInt(((Context) this.contextSource).getString(R.string.consent_key_type), enums.ConsentTypes.ordinalOf(consentRecord.type)).putLong(((Context) this.contextSource).getString(R.string.consent_key_time), consentRecord.time).putInt(((Context) this.contextSource).getString(R.string.consent_key_version), consentRecord.version)
                .commit();
        ConsentCallback callback = (ConsentCallback) this.payload;
        consentRecord.isValid();
        ((ConsentStoreCallback) callback).getClass();
    }
}

package app.crashlytics;

import app.support.ComponentSource;
import app.support.ConsentResponse;
import app.support.DeviceInfo;
import app.support.InstanceProvider;
import app.support.RequestExecutor;
import app.support.RequestFactory;
import app.support.ResponseHandler;
import app.support.ValueMappers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.gdpr.ConsentCallback;
import app.gdpr.ConsentFragment;
import app.gdpr.ConsentInfoState;
import app.gdpr.ConsentPurposeGroup;
import app.gdpr.ConsentRecord;
import app.gdpr.ConsentSettings;
import app.gdpr.ConsentStatus;

import com.google.android.gms.internal.firebase_auth_api.G3_2;
import com.google.android.gms.internal.firebase_auth_api.H4;
import com.google.android.gms.internal.firebase_auth_api.X4;
import com.google.android.gms.internal.firebase_auth_api.l4_2;
import com.google.android.gms.internal.firebase_auth_api.q4_2;
import com.talsarix.talsaRixLib.SharedUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import keys.MetadataKeys;

import requests.ConsentRequest;

import strings.StringHelper;

import transport.EncodedPayload;
import transport.TransportEvent;

/**
 * Each method casts the slots to the types its role needs. Calling a method on an instance set up
 * for another role throws ClassCastException.
 */
public final class StorageManager implements ComponentSource, q4_2 {

    // Shared slots; what each one holds depends on the constructor that set the instance up.
    public Object contextSource;
    public Object preferences;
    public Object payload;
    public Object consentSettings;
    public Object consentProvider;
    public Object metadata;

    /**
     * Any mode other than 5 leaves every slot null.
     */
    public StorageManager(int mode) {
        // only mode 5 prepares the consent manager slots
        if (mode != 5) {
            return;
        }
        this.contextSource = null;
        this.preferences = null;
        this.payload = new G3_2(this, 27);
        this.consentSettings = null;
        this.consentProvider = null;
    }

    /**
     * Session role: payload holds the session id string, and metadata starts as an unmarked
     * reference to null.
     */
    public StorageManager(
            String sessionId,
            StorageManager fileStore,
            display.ScreenInfo screenInfo) {
        this.consentSettings = new MetadataKeys(this, false);
        this.consentProvider = new MetadataKeys(this, true);
        this.metadata = new AtomicMarkableReference<>(null, false);
        this.payload = sessionId;
        this.contextSource = new persistence.MetadataStore(fileStore);
        this.preferences = screenInfo;
    }

    /**
     * All slots start null. In the event-builder role they are filled through setPayload and
     * putMetadata before buildEvent.
     */
    public StorageManager() {
    }

    public static StorageManager instance;

    /**
     * Created with mode 5 on the first call; later calls return that same instance.
     */
    public static StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager(5);
        }
        return instance;
    }

    /**
     * Requires metadata of the shared instance to hold ConsentSettings.
     */
    public static void showConsentDialog(@NonNull AppCompatActivity activity, @NonNull ConsentInfoState consentInfoState) {
        ConsentSettings settings = (ConsentSettings) getInstance().metadata;
        // Entries are merged only into the first service named like the AdMob provider. If no
        // service matches, they are dropped.
        if (consentInfoState.entries.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= settings.services.length) {
                    break;
                } else if (settings.services[i].name.equals(SharedUtils.adMobProvider.name)) {
                    ConsentPurposeGroup group = settings.services[i];
                    group.subEntries.addAll(consentInfoState.entries);
                    break;
                } else {
                    i++;
                }
            }
        }
        int status = consentInfoState.status;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // At most one dialog at a time: nothing is shown while a fragment with this tag is
        // present.
        if (fragmentManager.findFragmentByTag(ConsentFragment.class.getName()) == null) {
            try {
                // Showing after the state is saved would throw IllegalStateException, so the
                // dialog is skipped then. If the FragmentManager lacks isStateSaved, show is tried
                // directly and that exception is swallowed.
                if (!fragmentManager.isStateSaved()) {
                    showFragment(fragmentManager, settings, status);
                }
            } catch (NoSuchMethodError e) {
                try {
                    showFragment(fragmentManager, settings, status);
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    public static void showFragment(
            @NonNull FragmentManager fragmentManager,
            @NonNull ConsentSettings consentSettings,
            int i) {
        ConsentFragment consentFragment = new ConsentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_SETUP", consentSettings);
        // The status is stored in its ordinal form under ARG_LOCATION.
        bundle.putInt("ARG_LOCATION", enums.ConsentTypes.ordinalOf(i));
        bundle.putBoolean("ARG_PARENT_MUST_IMPLEMENT_CALLBACK", true);
        consentFragment.setArguments(bundle);
        consentFragment.show(fragmentManager, ConsentFragment.class.getName());
    }

    /**
     * Throws unless metadata already holds a Map; an existing key is overwritten.
     */
    public final void putMetadata(String str, String str2) {
        Map autoMetadata = (Map) this.metadata;
        if (autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        autoMetadata.put(str, str2);
    }

    /**
     * Logs at debug level only when the whole tree was deleted.
     */
    public static void deleteLegacyDirectory(File file) {
        if (file.exists()) {
            if (deleteRecursively(file)) {
                String str = "Deleted previous Crashlytics file system: " + file.getPath();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", str, null);
                }
            }
        }
    }

    /**
     * Class-level lock keeps concurrent callers from racing between the delete and mkdirs. A plain
     * file at the path is replaced by a directory; failure is only logged.
     */
    public static synchronized void ensureDirectory(File file) {
        if (file.exists()) {
            if (!file.isDirectory()) {
                String str = "Unexpected non-directory file: " + file + "; deleting file and creating new directory.";
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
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
        // listFiles is null for a plain file or an unreadable directory. A child that fails to
        // delete leaves the parent non-empty, so the result is then false.
        File[] listFiles = fileOrDirectory.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                deleteRecursively(file);
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * A null array, as listFiles returns for a missing directory, becomes an empty list. Otherwise
     * the list is a fixed-size view backed by the array.
     */
    public static List toList(@Nullable Object[] objArr) {
        if (objArr == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(objArr);
    }

    /**
     * Creates the session directory as a side effect. The File is returned even if mkdirs fails.
     */
    public final File getSessionFile(
            @NonNull String sessionId,
            @NonNull String fileName) {
        File file = new File((File) this.payload, sessionId);
        file.mkdirs();
        return new File(file, fileName);
    }

    /**
     * Throws until preferences are set. The record is read once, then cached in consentSettings.
     */
    public final ConsentRecord getConsentSettings() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
        if (sharedPreferences == null) {
            throw new RuntimeException("You have not initialised Consent.");
        }
        ConsentRecord consentRecord = (ConsentRecord) this.consentSettings;
        if (consentRecord == null) {
            // Missing keys default to 0, which maps to the first status and first type. A stored
            // index beyond the enum range throws ArrayIndexOutOfBoundsException.
            int statusOrdinal = sharedPreferences.getInt(((Context) this.contextSource).getString(2131886294), 0);
            int typeIndex = ((SharedPreferences) this.preferences).getInt(((Context) this.contextSource).getString(2131886298), 0);

            long consentTime = ((SharedPreferences) this.preferences).getLong(((Context) this.contextSource).getString(2131886296), 0L);
            int whichVersion = ((SharedPreferences) this.preferences).getInt(((Context) this.contextSource).getString(2131886295), 0);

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

    public final void setConsentSettings(@NonNull ConsentRecord consentRecord) {
        // The cache is replaced before the synchronous commit, and the commit's result is ignored.
        // The keys must match those read in getConsentSettings.
        this.consentSettings = consentRecord;
        ((SharedPreferences) this.preferences).edit().putInt(((Context) this.contextSource).getString(2131886294), consentRecord.status.ordinal()).putInt(((Context) this.contextSource).getString(2131886298), enums.ConsentTypes.ordinalOf(consentRecord.type)).putLong(((Context) this.contextSource).getString(2131886296), consentRecord.time).putInt(((Context) this.contextSource).getString(2131886295), consentRecord.version)
                .commit();
        ConsentCallback callback = (ConsentCallback) this.payload;
        consentRecord.isValid();
        ((G3_2) callback).getClass();
    }

    /**
     * Collects every missing field before throwing, e.g. "Missing required properties:
     * encodedPayload eventMillis". The Integer in preferences is optional.
     */
    public final TransportEvent buildEvent() {
        String missing = (String) this.contextSource == null ? " transportName" : "";
        if ((EncodedPayload) this.payload == null) {
            missing = missing.concat(" encodedPayload");
        }
        if ((Long) this.consentSettings == null) {
            missing = StringHelper.concat(missing, " eventMillis");
        }
        if ((Long) this.consentProvider == null) {
            missing = StringHelper.concat(missing, " uptimeMillis");
        }
        if ((Map) this.metadata == null) {
            missing = StringHelper.concat(missing, " autoMetadata");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportEvent((String) this.contextSource, (Integer) this.preferences, (EncodedPayload) this.payload, (Long) this.consentSettings, (Long) this.consentProvider, (Map) this.metadata);
    }

    /**
     * Rejects null here rather than leaving it to surface in buildEvent.
     */
    public final void setPayload(EncodedPayload encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.payload = encodedPayload;
    }



    /**
     * Forwards the error to the handler held in consentProvider.
     */
    @Override
    public final void zza(String error) {
        ((q4_2) this.consentProvider).zza(error);
    }

    /**
     * For each of EMAIL, DISPLAY_NAME and PHOTO_URL, a deleted attribute clears the profile field
     * even when the request supplies a value. A null request value leaves the field unchanged.
     */
    @Override
    public final void zzb(@Nullable Object obj) {

        ValueMappers.requireNullTyped((l4_2) obj);
        validation.Checks.checkNotEmpty("EMAIL");
        if (((X4) ((ConsentRequest) this.contextSource).deletedAttributes).b.contains("EMAIL")) {
            ((H4) this.preferences).b = null;
        } else if ((String) ((ConsentRequest) this.contextSource).email != null) {
            ((H4) this.preferences).b = (String) ((ConsentRequest) this.contextSource).email;
        }
        validation.Checks.checkNotEmpty("DISPLAY_NAME");
        if (((X4) ((ConsentRequest) this.contextSource).deletedAttributes).b.contains("DISPLAY_NAME")) {
            ((H4) this.preferences).d = null;
        } else if ((String) ((ConsentRequest) this.contextSource).displayName != null) {
            ((H4) this.preferences).d = (String) ((ConsentRequest) this.contextSource).displayName;
        }
        validation.Checks.checkNotEmpty("PHOTO_URL");
        if (((X4) ((ConsentRequest) this.contextSource).deletedAttributes).b.contains("PHOTO_URL")) {
            ((H4) this.preferences).e = null;
        } else if ((String) ((ConsentRequest) this.contextSource).photoUrl != null) {
            ((H4) this.preferences).e = (String) ((ConsentRequest) this.contextSource).photoUrl;
        }
        if (!TextUtils.isEmpty((String) ((ConsentRequest) this.contextSource).password)) {
            H4 profile = (H4) this.preferences;
            byte[] bytes = "redacted".getBytes();
            String encoded;
            if (bytes == null) {
                encoded = null;
            } else {
                encoded = Base64.encodeToString(bytes, 0);
            }
            validation.Checks.checkNotEmpty(encoded);
            profile.g = encoded;
        }
        throw null;
    }

    /**
     * Resolves five providers on every call. Metadata is passed on as the provider itself, not as
     * its value.
     */
    @Override
    public final Object get()
    {

        Application application = (Application) ((InstanceProvider) this.contextSource).get();
        DeviceInfo deviceInfo = (DeviceInfo) ((InstanceProvider) this.preferences).get();
        RequestFactory requestFactory = (RequestFactory) ((InstanceProvider) this.payload).get();
        ResponseHandler responseHandler = (ResponseHandler) ((InstanceProvider) this.consentSettings).get();
        RequestExecutor requestExecutor = (RequestExecutor) ((InstanceProvider) this.consentProvider).get();
        InstanceProvider metadataProvider = (InstanceProvider) this.metadata;
        return new ConsentResponse(application, requestFactory, responseHandler, requestExecutor, metadataProvider);
    }
}

/*
 * Holds an app's identity, version, consent and collection settings in immutable fields, and
 * writes them into a Parcel as numbered fields. The first constructor builds an instance from
 * caller values: it requires a package name, turns an empty appId into null and fixes the two
 * legacy fields to defaults. The second constructor assigns every field exactly as given, with
 * parameters in the same order as the field ids 2 through 27 that writeToParcel emits. Field ids,
 * value sizes and that parameter order have to change together whenever a field is added or moved.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.common.Checks;
import app.parcel.ParcelableBase;
import app.support.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata extends ParcelableBase {
    /**
     * Parcelable.Creator that the platform uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ParcelCreator(1);
    public final String packageName;
    public final String appId;
    public final String versionName;
    public final long versionCode;
    public final String installerPackage;
    public final long sdkVersion;
    public final long certificateHash;
    public final String healthMonitor;
    public final boolean measurementEnabled;
    public final boolean firstOpen;
    public final String instanceId;
    public final long legacyTimestamp;
    public final long moduleVersion;
    public final int platformType;
    public final boolean adIdCollection;
    public final boolean deviceIdCollection;
    public final String sessionToken;
    /**
     * Nullable three-state value: a null is encoded by writing nothing for id 21, so null and
     * false stay distinguishable in the parcel.
     */
    public final Boolean personalization;
    public final long triggerTime;
    /**
     * Raw list serialized with writeStringList under id 23.
     */
    public final List eventFilters;
    public final String legacyId;
    public final String consentState;
    public final String cacheKey;
    public final String extraSettings;

    /**
     * Parameter order here does not follow the parcel ids: versionCode comes fourth but is written
     * as id 11. legacyTimestamp and legacyId are not parameters at all.
     */
    public AppMetadata(String packageName, String appId, String versionName, long versionCode, String installerPackage,
            long sdkVersion, long certificateHash, String healthMonitor, boolean measurementEnabled, boolean firstOpen,
            String instanceId, long moduleVersion, int platformType, boolean adIdCollection, boolean deviceIdCollection,
            String sessionToken, Boolean personalization, long triggerTime, List eventFilters, String consentState,
            String cacheKey, String extraSettings) {
        // Only packageName goes through a check, and it happens before any field is assigned; the
        // other arguments are stored unchecked.
        Checks.notEmpty(packageName);
        this.packageName = packageName;
        // TextUtils.isEmpty is true for both null and "", so an empty appId is stored as null: ""
        // becomes null, while "a" is kept.
        this.appId = TextUtils.isEmpty(appId) ? null : appId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installerPackage = installerPackage;
        this.sdkVersion = sdkVersion;
        this.certificateHash = certificateHash;
        this.healthMonitor = healthMonitor;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.instanceId = instanceId;
        // Objects built by this constructor always carry 0 here, and id 13 is written as 0.
        this.legacyTimestamp = 0L;
        this.moduleVersion = moduleVersion;
        this.platformType = platformType;
        this.adIdCollection = adIdCollection;
        this.deviceIdCollection = deviceIdCollection;
        this.sessionToken = sessionToken;
        this.personalization = personalization;
        this.triggerTime = triggerTime;
        this.eventFilters = eventFilters;
        // Always null from this constructor, so id 24 is written as a null string.
        this.legacyId = null;
        this.consentState = consentState;
        this.cacheKey = cacheKey;
        this.extraSettings = extraSettings;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginObject must be passed back to finishObject after the last
        // field, so every field write belongs between these two calls.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.packageName);
        ParcelWriter.writeString(parcel, 3, this.appId);
        ParcelWriter.writeString(parcel, 4, this.versionName);
        ParcelWriter.writeString(parcel, 5, this.installerPackage);
        // Each fixed-size field is a writeHeader(id, size) followed by the raw value: size 8 with
        // writeLong and size 4 with writeInt.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.sdkVersion);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.certificateHash);
        ParcelWriter.writeString(parcel, 8, this.healthMonitor);
        ParcelWriter.writeHeader(parcel, 9, 4);
        // Booleans are encoded as the int 1 or 0.
        parcel.writeInt(this.measurementEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.firstOpen ? 1 : 0);
        // versionCode is written as id 11, after the two booleans, not in field-declaration order.
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.versionCode);
        ParcelWriter.writeString(parcel, 12, this.instanceId);
        ParcelWriter.writeHeader(parcel, 13, 8);
        parcel.writeLong(this.legacyTimestamp);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.moduleVersion);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.platformType);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.adIdCollection ? 1 : 0);
        // Ids jump from 16 to 18 here, and later from 19 to 21; ids 17 and 20 are never written.
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.deviceIdCollection ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.sessionToken);
        Boolean personalization = this.personalization;
        // When personalization is null, neither the header nor a value is written for id 21.
        if (personalization != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(personalization.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.triggerTime);
        ParcelWriter.writeStringList(parcel, 23, this.eventFilters);
        ParcelWriter.writeString(parcel, 24, this.legacyId);
        ParcelWriter.writeString(parcel, 25, this.consentState);
        ParcelWriter.writeString(parcel, 26, this.cacheKey);
        ParcelWriter.writeString(parcel, 27, this.extraSettings);
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * Assigns every field verbatim, with no check or normalization. The parameters follow ids
     * 2..27 in write order; for example, versionCode (id 11) comes right after firstOpen (id 10).
     */
    public AppMetadata(String packageName, String appId, String versionName, String installerPackage, long sdkVersion,
            long certificateHash, String healthMonitor, boolean measurementEnabled, boolean firstOpen, long versionCode,
            String instanceId, long legacyTimestamp, long moduleVersion, int platformType, boolean adIdCollection,
            boolean deviceIdCollection, String sessionToken, Boolean personalization, long triggerTime,
            ArrayList eventFilters, String legacyId, String consentState, String cacheKey, String extraSettings) {
        this.packageName = packageName;
        this.appId = appId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installerPackage = installerPackage;
        this.sdkVersion = sdkVersion;
        this.certificateHash = certificateHash;
        this.healthMonitor = healthMonitor;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.instanceId = instanceId;
        this.legacyTimestamp = legacyTimestamp;
        this.moduleVersion = moduleVersion;
        this.platformType = platformType;
        this.adIdCollection = adIdCollection;
        this.deviceIdCollection = deviceIdCollection;
        this.sessionToken = sessionToken;
        this.personalization = personalization;
        this.triggerTime = triggerTime;
        this.eventFilters = eventFilters;
        this.legacyId = legacyId;
        this.consentState = consentState;
        this.cacheKey = cacheKey;
        this.extraSettings = extraSettings;
    }
}

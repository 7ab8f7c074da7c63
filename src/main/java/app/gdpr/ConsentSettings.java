/*
 * Consent screen configuration passed between components as a Parcelable. writeToParcel writes
 * every field declared above the setup comment, and the setup values below it stay in memory only.
 */
package app.gdpr;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsarix.talsaRixLib.ConfigParcelCreator;

import java.util.ArrayList;

import enums.ConsentTypes;

final public class ConsentSettings implements Parcelable {
    public Language language;
    public boolean personalRequired;
    public boolean ageConfirmed;
    public ConsentPurposeGroup[] services;
    public boolean gdprEnabled;
    public int version;
    public ArrayList serviceNames;
    public int requestCode;
    public boolean autoConsent;
    public int[] explicitlyConfirmed;
    public int selectedIndex;
    // Setup values that are not parcelled: debug and age flags, timeouts in ms, the consent mode.
    public boolean debugMode;
    public boolean underAge;
    public boolean allowNonPersonalized;
    public int loadTimeout;
    public int showTimeout;
    public ConsentMode mode;

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The language goes out as languageId, not as its ordinal.
        dest.writeInt(language.languageId);
        // Booleans are written as ints here and as bytes for gdprEnabled and autoConsent; a Parcel
        // holds no field names, so the reader has to match each type and the write order exactly.
        dest.writeInt(personalRequired ? 1 : 0);
        dest.writeInt(ageConfirmed ? 1 : 0);
        dest.writeParcelableArray(services, 0);
        dest.writeByte(gdprEnabled ? (byte) 1 : 0);
        // The count is always written, but the array only when the count is non-zero. Each entry
        // is converted by ConsentTypes.ordinalOf first.
        dest.writeInt(explicitlyConfirmed.length);
        if (explicitlyConfirmed.length > 0) {
            int[] ordinals = new int[explicitlyConfirmed.length];
            for (int i = 0; i < explicitlyConfirmed.length; i++) {
                ordinals[i] = ConsentTypes.ordinalOf(explicitlyConfirmed[i]);
            }
            dest.writeIntArray(ordinals);
        }
        dest.writeByte(autoConsent ? (byte) 1 : 0);
        dest.writeInt(selectedIndex);
        dest.writeStringList(serviceNames);
        dest.writeInt(version);
        dest.writeInt(requestCode);
    }

    /**
     * Reads must mirror writeToParcel, including reading the confirmed array only when the count
     * is non-zero.
     */
    public static final Parcelable.Creator CREATOR = new ConfigParcelCreator(2);
}

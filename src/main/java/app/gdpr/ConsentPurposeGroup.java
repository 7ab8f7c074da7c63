package app.gdpr;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talsarix.talsaRixLib.ConfigParcelCreator;

import java.util.ArrayList;

/**
 * A consent partner (AdMob, Google, Firebase): its name, what it is used for, and its policy
 * links. Startup builds the three groups and keeps them in the static fields.
 */
public final class ConsentPurposeGroup implements Parcelable {
    public static ConsentPurposeGroup adMobProvider;
    public static ConsentPurposeGroup googleProvider;
    public static ConsentPurposeGroup firebaseProvider;

    public String id;
    public String title;
    public String description;
    public boolean required;
    public boolean defaultEnabled;
    public ArrayList links = new ArrayList<>();
    public String footer;
    public boolean showDetails;
    public String detailsUrl;
    public final ArrayList subEntries = new ArrayList<>();

    public ConsentPurposeGroup() {
    }

    /**
     * name is the partner, url its policy, purposeResId the text of what it is used for.
     */
    public ConsentPurposeGroup(Context context, String name, String url, int purposeResId, boolean required) {
        this.id = name;
        this.title = name;
        this.description = context.getString(purposeResId);
        this.required = required;
        this.defaultEnabled = required;
        ServiceLink link = new ServiceLink();
        link.title = name;
        link.url = url;
        links.add(link);
    }

    /**
     * Adds the details link when showDetails is set.
     */
    public final ConsentPurposeGroup build() {
        if (showDetails && detailsUrl != null) {
            ServiceLink link = new ServiceLink();
            link.title = title;
            link.url = detailsUrl;
            links.add(link);
            showDetails = false;
        }
        return this;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order follows ConfigParcelCreator kind 1.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (defaultEnabled ? 1 : 0));
        dest.writeInt(links.size());
        for (Object link : links) {
            dest.writeParcelable((Parcelable) link, flags);
        }
        dest.writeString(footer);
    }

    public static final Parcelable.Creator CREATOR = new ConfigParcelCreator(1);
}

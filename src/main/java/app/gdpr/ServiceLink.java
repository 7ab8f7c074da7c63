/*
 * A titled URL that renders as an HTML anchor for the consent services list and parcels title
 * before url.
 */
package app.gdpr;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsarix.talsaRixLib.ConfigParcelCreator;

import app.support.ValueMappers;

final public class ServiceLink implements Parcelable {
    public String url;
    public String title;

    /**
     * Builds the opening tag with url, then hands title and the closing tag to
     * ValueMappers.appendPair for the result.
     */
    public final String toHtml() {
        StringBuilder sb = new StringBuilder("<a href=\"");
        sb.append(url).append("\">");
        return ValueMappers.appendPair(sb, title, "</a>");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Parcelable.Creator CREATOR = new ConfigParcelCreator(3);
}

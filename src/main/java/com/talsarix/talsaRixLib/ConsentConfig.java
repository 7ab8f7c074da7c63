/*
 * Holds the text and links for ConsentDialogFragment and writes them to a Parcel in the same order
 * that ConfigParcelCreator kind 0 reads them back.
 */
package com.talsarix.talsaRixLib;

import android.os.Parcel;
import android.os.Parcelable;

import app.gdpr.Language;

/**
 * Parcelable configuration shown by {@link ConsentDialogFragment}.
 *
 */
public final class ConsentConfig
	implements Parcelable {
	public Language language;
	public String bodyHtml;
	public boolean hasBody;
	public String link;
	public boolean hasLink;
	public String email;
	public String title;
	public String shareText;
	/**
	 * Parcelable implementations are read back through a static field named CREATOR; kind 0 picks
	 * the ConsentConfig branch.
	 */
	public static final Parcelable.Creator CREATOR =
		new ConfigParcelCreator(0);

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// language must be non-null here; only its id is written, and reading maps that id back to
		// a constant, falling back to EN.
		parcel.writeInt(language.languageId);
		parcel.writeString(bodyHtml);
		// Written as 1 or 0 bytes, which the reader turns back into booleans by comparing with 1.
		parcel.writeByte((byte)(hasBody ? 1 : 0));
		parcel.writeString(link);
		parcel.writeByte((byte)(hasLink ? 1 : 0));
		parcel.writeString(email);
		parcel.writeString(title);
		parcel.writeString(shareText);
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}

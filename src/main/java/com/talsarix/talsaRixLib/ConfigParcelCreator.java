/*
 * Rebuilds the consent objects from a Parcel, picking the type by the kind fixed at construction:
 * 0 gives ConsentConfig, 1 ConsentPurposeGroup, 2 ConsentSettings, and any other value
 * ServiceLink. Each branch reads its fields in a fixed order that must match the order in which
 * they were written; ConsentConfig.writeToParcel writes exactly the sequence that branch 0 reads.
 * Nested groups and links are read through readParcelable or readParcelableArray with their own
 * class loader. newArray uses the same kind-to-type mapping, so arrays have the same element type
 * as the objects this creator builds.
 */
package com.talsarix.talsaRixLib;

import android.os.Parcel;
import android.os.Parcelable;

import enums.ConsentTypes;
import app.gdpr.ConsentPurposeGroup;
import app.gdpr.ConsentSettings;
import app.gdpr.Language;
import app.gdpr.ServiceLink;
import java.util.ArrayList;

/**
 * Parcelable creator for the consent classes; the kind selects the class
 * that is created.
 *
 */
public final class ConfigParcelCreator
	implements Parcelable.Creator {
	/**
	 * Chooses the branch in both createFromParcel and newArray; it is set once per creator.
	 */
	public final int	kind;

	public ConfigParcelCreator(int which) {
		kind = which;
	}

	@Override
	public final Object createFromParcel(Parcel in) {
		// Fallback language for branches 0 and 2 when the stored id matches no Language constant.
		final Language def = Language.EN;

		switch (kind) {
		case 0: {
			ConsentConfig conf = new ConsentConfig();
			// The language comes first as its numeric id; the loop maps it back to a constant, and
			// an id that no constant has leaves EN in place.
			int	langId = in.readInt();
			conf.language = def;
			for (Language lang : Language.values()) {
				if (lang.languageId == langId) {
					conf.language = lang;
					break;
				}
			}
			// Booleans travel as bytes, and only a stored 1 gives true, so any other byte value
			// reads as false.
			conf.bodyHtml = in.readString();
			conf.hasBody = in.readByte() == 1;
			conf.link = in.readString();
			conf.hasLink = in.readByte() == 1;
			conf.email = in.readString();
			conf.title = in.readString();
			conf.shareText = in.readString();
			return conf;
		}
		case 1: {
			ConsentPurposeGroup group = new ConsentPurposeGroup();
			group.id = in.readString();
			group.title = in.readString();
			group.description = in.readString();
			group.required = in.readByte() == 1;
			group.defaultEnabled = in.readByte() == 1;
			group.links = new ArrayList<>();
			// The link count comes before the links; a count of zero or less leaves the list
			// empty.
			for (int num = in.readInt(); num > 0; num--) {
				group.links.add(in.readParcelable(
					ServiceLink.class.getClassLoader()));
			}
			group.footer = in.readString();
			return group;
		}
		case 2: {
			ConsentSettings settings =
			new ConsentSettings();
			int	langId = in.readInt();
			settings.language = def;
			for (Language lang : Language.values()) {
				if (lang.languageId == langId) {
					settings.language = lang;
					break;
				}
			}
			settings.personalRequired = in.readByte() == 1;
			settings.ageConfirmed = in.readByte() == 1;
			Parcelable[] services = in.readParcelableArray(
				ConsentPurposeGroup.class.getClassLoader());
			// readParcelableArray returns a Parcelable[], which cannot be cast as a whole to
			// ConsentPurposeGroup[], so each element is cast and copied one by one.
			settings.services = new ConsentPurposeGroup[services.length];
			for (int ii = 0; ii < services.length; ii++) {
				settings.services[ii] = (ConsentPurposeGroup) services[ii];
			}
			settings.gdprEnabled = in.readByte() == 1;
			// A count comes first, then the ints; with a count of 0, readIntArray is not called
			// and explicitlyConfirmed is an empty array.
			int size = in.readInt(), agr[] = new int[size];
			settings.explicitlyConfirmed = new int[size];
			if (size > 0) {
				in.readIntArray(agr);
			}
			for (int ii = 0; ii < size; ii++) {
				// Each stored int is used as an index into the array returned by
				// ConsentTypes.values(4), so it must lie within that array's bounds.
				settings.explicitlyConfirmed[ii] = ConsentTypes.values(4)[agr[ii]];
			}
			settings.autoConsent = in.readByte() == 1;
			settings.selectedIndex = in.readInt();
			settings.serviceNames = new ArrayList<>();
			// readStringList fills the list it is given, which is why the list is created on the
			// line before.
			in.readStringList(settings.serviceNames);
			settings.version = in.readInt();
			settings.requestCode = in.readInt();
			return settings;
		}
		// Any kind other than 0, 1 or 2 ends up here.
		default: {
			ServiceLink link = new ServiceLink();
			link.title = in.readString();
			link.url = in.readString();
			return link;
		}}
	}
	
	@Override
	public final Object[] newArray(int size) {
		// Uses the same kind mapping as createFromParcel.
		switch(kind) {
		case 0:
			return new ConsentConfig[size];
		case 1:
			return new ConsentPurposeGroup[size];
		case 2:
			return new ConsentSettings[size];
		default:
			return new ServiceLink[size];
		}
	}
}

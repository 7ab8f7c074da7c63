/*
 * Handles clicks from ConsentDialogFragment's views. Kind 0, set on the reset buttons, shows a
 * ConfirmDialogFragment whose four texts come from the fragment's language table at indexes 10 to
 * 13. Its positive button goes to DialogClickListener kind 1 with this listener as the target.
 * Every other kind branches on the clicked view's id: the partner views start a view intent,
 * feedback builds a mailto intent, share sends plain text, and any other view opens config.link
 * when hasLink is set.
 */
package com.talsarix.talsaRixLib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import appinfo.AppInfo;

/**
 * Handles clicks in {@link ConsentDialogFragment}: kind 0 asks for a
 * confirmation before resetting the consent, any other kind opens the
 * feedback mail, shares the app or opens a link.
 *
 */
public final class ConsentClickListener
	implements View.OnClickListener {
	/**
	 * Fixed per listener; 0 means confirm a reset, and any other value means dispatch by view id.
	 */
	public final int	kind;
	public final ConsentDialogFragment	fragment;
	
	public ConsentClickListener(ConsentDialogFragment fragment, int which) {
		this.kind = which;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
		case 0:
			// The strings at indexes 10, 11, 12 and 13 become the title, message, positive text
			// and negative text, in the order the constructor takes them.
			final DialogFragment confirmDlg =
				new ConfirmDialogFragment(
					this.fragment.
						requireActivity().
						getString(
							this.fragment.stringResId(10)),
					this.fragment.
						requireActivity().
						getString(
							this.fragment.stringResId(11)),
					this.fragment.
						requireActivity().
						getString(
							this.fragment.stringResId(12)),
					this.fragment.
						requireActivity().
						getString(
							this.fragment.stringResId(13)),
					new DialogClickListener(this, 1)
				);
			// Show alert
			confirmDlg.show(
				fragment.getActivity().
					getSupportFragmentManager(),
					"ConsentConfirmationDialog");
			break;
		default:
			if (v.getId() == R.id.btnPartnersLink ||
				v.getId() == R.id.txtLinkHolder)
			{
				String url = "";
				final Intent	browserIntent =
					new Intent (
						Intent.ACTION_VIEW,
						Uri.parse(url));
				fragment.startActivity(browserIntent);
			} else if (v.getId() == R.id.btnFeedback) {
				// A null email gives an empty mailto address rather than the text "null".
				String	url = fragment.config.email;
				Context	context = v.getContext();
				// The version is added after two spaces only when AppInfo returns one; without it
				// the subject is just the FeedbackSubject string, and " - Android" is added after
				// it further down.
				String	subject =
					context.getResources().getString(R.string.FeedbackSubject) +
					(AppInfo.getVersion(context) == null ? "" :
						"  " + AppInfo.getVersion(context));
				StringBuilder	sb = new StringBuilder();
				// Uri.encode escapes the subject and body so that spaces and symbols stay inside
				// their query parameter.
				sb.append("mailto:")
					.append(url == null ? "" : url)
					.append("?subject=")
					.append(Uri.encode(subject + " - Android"))
					.append("&body=")
					.append(Uri.encode(""));

				final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(
					Uri.parse(sb.toString()));
				// Any exception from starting the chooser is caught and the click then does
				// nothing.
				try {
					fragment.startActivity(
						Intent.createChooser(
							emailIntent,
							"E-Mail..."));
				} catch (Exception e) {
					return;
				}
			}
			else if (v.getId() == R.id.btnShareApp) {
				final StringBuilder sb = new StringBuilder();
				sb.append(fragment.config.title)
					.append("  ")
					.append(fragment.config.shareText);
				final Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The text sent is the config title and share text joined by two spaces.
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					sb.toString());

				try {
					fragment.startActivity(sendIntent);
				} catch (Exception e) {
					return;
				}
			} else {
				String	url = "";
				// Without a configured link, break leaves the switch and no activity starts.
				if (!fragment.config.hasLink) {
					break;
				}

				url = fragment.config.link;
				final Intent	browserIntent =
					new Intent (
						Intent.ACTION_VIEW,
						Uri.parse(url));
				fragment.startActivity(browserIntent);
			}
		}
	}
}

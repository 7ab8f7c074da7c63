/*
 * Dialog fragment that takes a ConsentConfig from the "ARG_CONFIG" argument in onCreate and builds
 * its view in onCreateView from that config, the ConsentSettings stored as StorageManager
 * metadata, and the stored ConsentRecord. When personal consent is required, the consent panel is
 * hidden and the revoke panel keeps its reset button only when the last consent was obtained.
 * Otherwise the revoke panel is hidden and the consent panel shows the status, a validity line and
 * a reset button. All localized text goes through stringResId, which depends on config, so
 * onCreate must run before the view is built. Clicks go to ConsentClickListener or
 * ClickDispatcher.
 */
package com.talsarix.talsaRixLib;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import androidx.fragment.app.DialogFragment;
import app.gdpr.ConsentRecord;
import app.gdpr.ConsentSettings;
import app.gdpr.ConsentStatus;
import appinfo.AppInfo;
import app.crashlytics.StorageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Dialog showing the current consent state with the option to reset it,
 * feedback and share buttons and the partner links.
 *
 */
public class ConsentDialogFragment
	extends DialogFragment {
	/**
	 * Null until onCreate reads it from the arguments.
	 */
	public ConsentConfig config;

	/**
	 * Assigned in onCreateView; DialogClickListener kind 1 later hides consentPanel through the
	 * click listener's fragment field.
	 */
	public ViewGroup consentPanel;
	public ViewGroup revokePanel;
	
	public static final int	DEFAULT_INDEX = 0;
	
	// String resources per language, indexed by language id - 1
	public final int[][] stringIds =
		new int[][] {
		new int[] {
			2131886605, 2131886505, 2131886577, 2131886568,
			2131886614, 2131886561, 2131886496, 2131886487,
			2131886596, 2131886586, 2131886532, 2131886523,
			2131886541, 2131886514, 2131886478, 2131886760
		},
		new int[] {
			2131886603, 2131886503, 2131886575, 2131886557,
			2131886612, 2131886559, 2131886494, 2131886485,
			2131886594, 2131886584, 2131886530, 2131886521,
			2131886539, 2131886512, 2131886476, 2131886765
		},
		new int[] {
			2131886608, 2131886508, 2131886580, 2131886571,
			2131886617, 2131886564, 2131886499, 2131886490,
			2131886599, 2131886589, 2131886535, 2131886526,
			2131886544, 2131886517, 2131886481, 2131886763
		},
		new int[] {
			2131886607, 2131886507, 2131886579, 2131886570,
			2131886616, 2131886563, 2131886498, 2131886489,
			2131886598, 2131886588, 2131886534, 2131886525,
			2131886543, 2131886516, 2131886480, 2131886762
		},
		new int[] {
			2131886609, 2131886509, 2131886581, 2131886572,
			2131886618, 2131886565, 2131886500, 2131886491,
			2131886600, 2131886590, 2131886536, 2131886527,
			2131886545, 2131886518, 2131886482, 2131886764
		},
		new int[] {
			2131886606, 2131886506, 2131886578, 2131886569,
			2131886615, 2131886562, 2131886497, 2131886488,
			2131886597, 2131886587, 2131886533, 2131886524,
			2131886542, 2131886515, 2131886479, 2131886761
		},
		new int[] {
			2131886610, 2131886510, 2131886582, 2131886573,
			2131886619, 2131886566, 2131886501, 2131886492,
			2131886601, 2131886591, 2131886537, 2131886528,
			2131886546, 2131886519, 2131886483, 2131886766
		},
		new int[] {
			2131886611, 2131886511, 2131886583, 2131886574,
			2131886620, 2131886567, 2131886502, 2131886493,
			2131886602, 2131886592, 2131886538, 2131886529,
			2131886547, 2131886520, 2131886484, 2131886767
		},
		new int[] {
			2131886604, 2131886504, 2131886576, 2131886558,
			2131886613, 2131886560, 2131886495, 2131886486,
			2131886595, 2131886585, 2131886531, 2131886522,
			2131886540, 2131886513, 2131886477, 2131886759
		}
	};

	/**
	 * Shared by the feedback, share and body views; its onClick sends each one to a branch by view
	 * id, so a click on txtBodyHolder falls into the last branch and opens config.link when
	 * hasLink is set.
	 */
	public final ConsentClickListener	clickListener =
		new ConsentClickListener(this, 1);

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// A plain Dialog with the fragment's theme; its content comes from onCreateView.
		return new Dialog(this.getContext(), this.getTheme());
	}
	
	/**
	 * The row is the language id minus one and the column is the text slot. For example, a
	 * language id of 1 with index 14 reads row 0, column 14. The table has nine rows of sixteen
	 * entries each, so any id outside 1 to 9 or any index outside 0 to 15 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int stringResId(int index) {
		return this.stringIds[this.config.language.languageId - 1][index];
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both the fragment and its dialog are made cancelable, so back and outside touches can
		// close it.
		this.setCancelable(true);
		if (this.getDialog() != null) {
			this.getDialog().setCancelable(true);
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// The arguments must be present; the class loader is set so the Bundle can unmarshal
			// ConsentConfig. A missing key leaves config null, and the first stringResId call then
			// fails.
			Bundle	bundle = getArguments();
			bundle.setClassLoader(ConsentConfig.class.getClassLoader());
			this.config = bundle.getParcelable("ARG_CONFIG");
	}
	
	@Override
	public final View onCreateView(
		LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.prompt_user_consent, container, false);
		
		// In landscape the root layout is pinned to the top centre; the cast requires the root's
		// layout params to be FrameLayout params.
		if (getResources()
			.getConfiguration().orientation ==
			Configuration.ORIENTATION_LANDSCAPE)
		{
			LinearLayout	ll =
				rootView.findViewById(R.id.root);
			FrameLayout.LayoutParams	lp =
				(FrameLayout.LayoutParams)ll.getLayoutParams();
			lp.gravity = Gravity.TOP|Gravity.CENTER;
			ll.setLayoutParams(lp);
		}
		
		View lnk =
			rootView.findViewById(R.id.btnFeedback);
		lnk.setOnClickListener(this.clickListener);

		lnk =
			rootView.findViewById(R.id.btnShareApp);
		lnk.setOnClickListener(this.clickListener);
		
		consentPanel = rootView.findViewById(R.id.consentPanel);
		revokePanel = rootView.findViewById(R.id.revokePanel);
		// The stored metadata must be a ConsentSettings, or the cast throws ClassCastException.
		ConsentSettings settings = (ConsentSettings)
			StorageManager.getInstance().metadata;
		boolean isPersonalConsentRequired =
			settings.personalRequired;
		
		if (isPersonalConsentRequired) {
			consentPanel.setVisibility(View.GONE);
			AdManager	ads = AdManager.getInstance();
			// Throws NullPointerException when the global config is null, which stops the view
			// from being built.
			Objects.requireNonNull(
				BaseApplication.getInstance().globalAppData().config);
			if (ads.consentManager.getLastConsent() ==
				ConsentStatus.OBTAINED)
			{
			Button	button = rootView.findViewById(R.id.btnReset);
			button.setText(rootView.getContext().getString(this.stringResId(14)));
			// Reset button text comes from index 14; its click is handled by ClickDispatcher with
			// kind 0.
			button.setOnClickListener(new ClickDispatcher(this, 0));
			
			}
			else {
				this.revokePanel.setVisibility(View.GONE);
			}
		}
		else {
			ConsentRecord consentRecord = null;
			consentRecord = StorageManager.getInstance().getConsentSettings();
			
			// On this path the revoke panel is always hidden; the consent panel stays visible only
			// for a stored record whose status is neither UNKNOWN nor AUTOMATIC_PERSONAL_CONSENT.
			this.revokePanel.setVisibility(View.GONE);
			
			if (consentRecord != null &&
				consentRecord.status !=
					ConsentStatus.UNKNOWN)
			{
				ConsentStatus	status =
					consentRecord.status;
				
				if (status ==
					ConsentStatus.AUTOMATIC_PERSONAL_CONSENT)
				{
					this.consentPanel.setVisibility(View.GONE);
				} else {
					TextView txtStatus = rootView.findViewById(R.id.txtCPStatus);
					TextView txtValidUntil = rootView.findViewById(R.id.txtCPValidUntil);
					Button button = rootView.findViewById(R.id.btnResetConsent);
					
					// The status text uses index 2 for personal consent and index 3 otherwise.
					txtStatus.setText(
						rootView.getContext().getString(
							status.isPersonalConsent() ?
								this.stringResId(2) :
								this.stringResId(3)));
					if (status.isPersonalConsent()) {
						TextView txtDescription =
							rootView.findViewById(R.id.txtDescribePSStatus);
						txtDescription.setText(
							rootView.getContext().getString(this.stringResId(1)));
						// The record time is taken as milliseconds since the epoch and formatted
						// with the pattern stored at index 4.
						Date date = new Date(consentRecord.time);
						SimpleDateFormat dateFormat =
							new SimpleDateFormat(
								rootView.getContext().
									getString(this.stringResId(4)));
						txtValidUntil.setText(dateFormat.format(date));
						button.setText(rootView.getContext().getString(this.stringResId(6)));
					} else {
						TextView txtDescription =
							rootView.findViewById(R.id.txtDescribePSStatus);
						txtDescription.setText(
							rootView.getContext().getString(this.stringResId(3)));
						// For non-personal consent the status line is hidden, the description
						// shows the index 3 text that the status line would have shown, the
						// validity line shows index 5, and the button shows index 7.
						txtStatus.setVisibility(View.GONE);
						txtValidUntil.setText(
							rootView.getContext().getString(this.stringResId(5)));
						button.setText(rootView.getContext().getString(this.stringResId(7)));
					}
					
					// Reset goes through ConsentClickListener kind 0, which asks for confirmation
					// first.
					button.setOnClickListener(
						new ConsentClickListener(this, 0));
				}
			} else {
				// No stored consent choice yet
				this.consentPanel.setVisibility(View.GONE);
			}
		}
		
		TextView txtBody = rootView.findViewById(R.id.txtBodyHolder);
		// When hasBody is false the body view is hidden and bodyHtml is not read.
		if (this.config.hasBody) {
			txtBody.setText(
				Html.fromHtml(this.config.bodyHtml),
				TextView.BufferType.SPANNABLE);
			txtBody.setOnClickListener(this.clickListener);
		} else {
			txtBody.setVisibility(View.GONE);
		}
		
		TextView txtPrActs = rootView.findViewById(R.id.txtPrActsHolder);
		// The string at index 0 is a format string that takes the app version as its argument.
		final String appVer =
			rootView.getContext().getString(this.stringResId(0), AppInfo.getVersion(rootView.getContext()));
		txtPrActs.setText(appVer);
		
		TextView txtLeadPartners =
			rootView.findViewById(R.id.txtLeadPartnerTitle);
		String leadPrtn = rootView.getContext().getString(R.string.PrimePartners);
		// The string at index 8 takes the PrimePartners text and is parsed as HTML;
		// LinkMovementMethod makes the links in it clickable.
		txtLeadPartners.setText(
				Html.fromHtml(
					rootView.getContext().getString(this.stringResId(8), leadPrtn)));
		txtLeadPartners.setMovementMethod(LinkMovementMethod.getInstance());

		TextView txtPartnersMore =
			rootView.findViewById(R.id.btnPartnersMore);
		String partners = rootView.getContext().getString(R.string.Partners);
		// Same pattern with the string at index 9 and the Partners text.
		txtPartnersMore.setText(Html.fromHtml(rootView.getContext()
			.getString(this.stringResId(9), partners)));
		txtPartnersMore.setMovementMethod(LinkMovementMethod.getInstance());
		setStyle(1, getTheme());
		return rootView;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Nothing is added to the saved state; on recreation onCreate reads config from the
		// fragment arguments again.
		super.onSaveInstanceState(outState);
	}
}

package com.talsarix.talsaRixLib;

import android.content.DialogInterface;
import android.view.View;

import app.ads.AdManager;
import com.talsarix.talsaRixLib.ump.ConsentUMPImpl;

import java.util.Objects;

/**
 * Handles button clicks in the consent-related alerts:
 * <ul>
 *   <li>{@link #IDX_RESET_CONSENT} – resets the consent manager, restarts the
 *       consent flow via {@link AdManager#initConsent} and finally closes the
 *       {@link ConsentDialogFragment} via {@link ConsentDialogFragment#dismiss()}.</li>
 *   <li>{@link #IDX_CANCEL_ACTION}  – hides the consent panel, resets the stored
 *       consent and dismisses the alert dialog.</li>
 *   <li>any other kind – passes the click with the supplied {@link Runnable}
 *       on to {@link ConsentUMPImpl}.</li>
 * </ul>
 */
public final class DialogClickListener
	implements DialogInterface.OnClickListener {
	/**
	 * The target type depends on the kind. Kind 0 expects a ConsentDialogFragment, kind 1 a
	 * ConsentClickListener, and any other kind a Runnable. A mismatch throws ClassCastException in
	 * onClick.
	 */
	private static final int	IDX_RESET_CONSENT	= 0;
	private static final int	IDX_CANCEL_ACTION	= 1;

	public final int		kind;
	public final Object	target;
	
	/**
	 * The which argument is stored as the kind and is not a button index. The clicked button index
	 * arrives later in onClick.
	 */
	public DialogClickListener(Object target, int which) {
		this.kind = which;
		this.target = target;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (this.kind) {
		case IDX_RESET_CONSENT: {
			ConsentDialogFragment f =
				(ConsentDialogFragment)target;
			int defaultIndex = ConsentDialogFragment.DEFAULT_INDEX;
			AdManager	ads	= AdManager.getInstance();
			Objects.requireNonNull(
				BaseApplication.getInstance().globalAppData().config);
			// The consent manager is reset before initConsent is called, so the restarted flow
			// begins from the cleared state.
			ads.consentManager.reset();
			
			AdManager.getInstance().initConsent(f.getActivity());
			f.dismiss();
			break;
		}
		case IDX_CANCEL_ACTION: {
			ConsentClickListener clickListener =
				(ConsentClickListener) target;
			clickListener.fragment.consentPanel.setVisibility(View.GONE);
			BaseApplication	app =
				BaseApplication.getInstance();
			app.resetConsent();
			dialog.dismiss();
			break;
		}
		default:
			// Only this branch forwards the button index. The two kinds above ignore it and act
			// the same for any button they serve.
			ConsentUMPImpl.dismissAndRun(
				(Runnable) target, dialog, which);
		}
	}
}

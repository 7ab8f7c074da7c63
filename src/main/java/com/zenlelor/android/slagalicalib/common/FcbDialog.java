/*
 * Shows a dialog with three action buttons and a close button, records which action was tapped as
 * one of the MODE_ constants, then notifies the OnEvent listener, which reads the choice through
 * fb_action(). Callers call setOnEvent and then showDialog, because onBtnClick uses both the
 * listener and the alert that showDialog builds.
 */
package com.zenlelor.android.slagalicalib.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zenlelor.android.slagalicalib.AppResources;

public class FcbDialog {
	public static final int MODE_POST_TO_WALL 			= 1;
	public static final int MODE_INVITE_FRIENDS 		= 2;
	public static final int MODE_LOGOUT 				= 3;


	Context context;

	private OnEvent onEvent = null;

	public FcbDialog(Context context) {
		this.context = context;
	}

	/**
	 * Last chosen action: -1 until an action button is tapped, or when the view id matches none of
	 * them; the close button leaves it unchanged.
	 */
	int fb_action = -1;

	/**
	 * Shared by the three action buttons: the tapped view's id picks the mode, the dialog is
	 * cancelled, and only then is the listener told, so it reads the new fb_action value.
	 */
	private void onBtnClick(View v) {
		if (v.getId() == AppResources.id.fb_invite) {
			fb_action = MODE_INVITE_FRIENDS;
		}
		else if (v.getId() == AppResources.id.fb_post_to_wall) {
			fb_action = MODE_POST_TO_WALL;
		}
		else if (v.getId() == AppResources.id.fb_logout) {
			fb_action = MODE_LOGOUT;
		}
		else {
			fb_action = -1;
		}


		alert.cancel();
		onEvent.Notify();
	}

	public int fb_action() {
		return fb_action;
	}

	public void setOnEvent(OnEvent onEvents) {
		onEvent = onEvents;
	}

	AlertDialog alert = null;
	public void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = (View) inflater.inflate(AppResources.layout.dlg_fb, null, false);


		Button invite = (Button) convertView.findViewById(AppResources.id.fb_invite);
		invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBtnClick(v);
			}
		});

		Button post = (Button) convertView.findViewById(AppResources.id.fb_post_to_wall);
		post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBtnClick(v);
			}
		});

		Button logout = (Button) convertView.findViewById(AppResources.id.fb_logout);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBtnClick(v);
			}
		});


		// Close only cancels the dialog and does not notify the listener.
		Button close = (Button) convertView.findViewById(AppResources.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});


		builder.setTitle("Facebook");

		builder.setIcon(AppResources.drawable.social_face);

		builder.setCancelable(true);

		alert = builder.create();
		alert.setView(convertView);
		alert.show();


	}
}

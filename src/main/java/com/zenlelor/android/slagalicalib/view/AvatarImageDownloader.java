/*
 * Keeps only a weak reference to an image view, so holding this object does not keep the view
 * alive.
 */
package com.zenlelor.android.slagalicalib.view;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class AvatarImageDownloader {

	private final WeakReference<ImageView> imageViewReference;
	
	public AvatarImageDownloader(ImageView imageView, long expire) {
		imageViewReference = new WeakReference<ImageView>(imageView);
	}
	
	private void update() {
		if (imageViewReference != null) {
			ImageView imageView = imageViewReference.get();
		}
	}
	
}

/*
 * Fills ImageViews with player avatars, one queue item per player id. add registers a weak
 * reference to the view and runs the item, which uses a result already known, finds a cached file,
 * or starts one download. Views added while that download runs wait in the list, and all of them
 * get the picture when it finishes. Failed downloads show a theme-based default image.
 */
package com.zenlelor.android.slagalicalib.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppResources;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultAvatarQueue {

	private static String TAG = "ResultAvatarQueue";
	public enum QueueStatus {Unknown, InProgress, Available, Unavailable};

	public class QueueItem {
		QueueStatus status = QueueStatus.Unknown;  
		long pId;
		/**
		 * Weak so that waiting for a download does not keep a discarded view alive; the list is
		 * cleared after each update.
		 */
		private List<WeakReference<ImageView>> references = new ArrayList<WeakReference<ImageView>>();
		public QueueItem(long id) {
			pId = id;
		}

		private void updateImages() {
			synchronized (references) {	
				Drawable drawable;

				if (status == QueueStatus.Available) {
					Bitmap bmp = ImageCacheManager.getInstance().getFbBitmap(pId);
					drawable = new RoundImage(bmp);
				}
				else {
					drawable = (Drawable) BaseApplication.getContext().getResources().getDrawable(Settings.getTheme() == Settings.AppTheme.BLUE ? 
																								   AppResources.drawable.default_profile : 
																								   AppResources.drawable.default_profile_pink);
				}

				// The Handler belongs to the thread running updateImages, and each live view is
				// set through it; views already collected are skipped.
				Handler handler = new Handler();
				for(int i=0; i<references.size(); i++) {
					final ImageView view = references.get(i).get();
					if (view == null) continue;
					final Drawable thDrawable = drawable;
					handler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageDrawable(thDrawable);
						}
					});
				}
				references.clear();
			}
		}

		public void execute() {
			// A download is already running; this view is served when it ends.
			if (status == QueueStatus.InProgress) return; // in progress

			// Outcomes are kept, so an id whose download failed is not downloaded again.
			if (status == QueueStatus.Available || status == QueueStatus.Unavailable)  {
				updateImages();
				return;
			}
			else if (status == QueueStatus.Unknown) {
				File imgf = ImageCacheManager.getInstance().getFbFile(pId);

				if (imgf != null) {
					status = QueueStatus.Available;
					updateImages();
					return;
				} 
			}
			status = QueueStatus.InProgress;
			
			Api.getInstance().downloadAvatarImage(pId, new OnEventStatus() {
				
				@Override
				public void Notify(boolean status) {
					QueueItem.this.status = status ? QueueStatus.Available : QueueStatus.Unavailable;					
					updateImages();
				}
			});
		}
	}



		private HashMap<Long, QueueItem> items = new HashMap<Long, QueueItem>();

		public synchronized void add(long pid, ImageView view) {
			QueueItem item = items.get(pid);
			if (item == null) {
				item = new QueueItem(pid);
				items.put(pid, item);
			}

			item.references.add(new WeakReference<ImageView>(view));

			item.execute();
		}
}

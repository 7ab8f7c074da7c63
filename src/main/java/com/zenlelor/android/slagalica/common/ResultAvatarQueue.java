/*
 * Groups avatar loads by numeric id: each image view asking for an id joins that id's single
 * AvatarRequest, which is then told to load.
 */
package com.zenlelor.android.slagalica.common;

import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ResultAvatarQueue {
	private static String TAG = "ResultAvatarQueue";
	
	private HashMap<Long, AvatarRequest> queues;
	
	enum QueueStatus {
		Unknown,
		InProgress,
		Available,
		Unavailable
	}

	public ResultAvatarQueue() {
		queues = new HashMap<Long, AvatarRequest>();
	}
	
	/**
	 * Synchronized so that two calls for a new pid cannot create two requests; each view is held
	 * only through a weak reference.
	 */
	public synchronized void loadAvatar(long pid, ImageView imageView) {
		AvatarRequest request = queues.get(pid);
		if (request == null) {
			request = new AvatarRequest(this, pid);
			queues.put(pid, request);
		}
		
		request.views.add(new WeakReference<ImageView>(imageView));
		request.load();
	}	
}

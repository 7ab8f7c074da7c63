/*
 * A lazily created singleton owns one Timer thread that calls every registered listener once per
 * second from construction onward. register and unregister lock the listener list itself and
 * ignore duplicate or absent listeners. Callbacks run on the Timer thread, not on the Android UI
 * thread.
 */
package com.zenlelor.android.slagalicalib.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeManager {

	public static interface ITimeManagerEvent {
		public void timeManagerEvent();
	}

	private static TimeManager instance;
	private Timer timer;
	private List<ITimeManagerEvent> listeners;

	public static TimeManager instance() {
		if (instance == null) instance = new TimeManager();
		return instance;
	}

	private TimeManager() {
		listeners = new ArrayList<ITimeManagerEvent>();
		
		// notify all listeners once per second
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				update();
			}
		}, 0, 1000);
	}

	/**
	 * Copies the list under the lock, then calls the listeners outside it. A listener can
	 * therefore register or unregister during its own callback without a
	 * ConcurrentModificationException, and no lock is held while it runs.
	 */
	private void update() {
		List<ITimeManagerEvent> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<ITimeManagerEvent>(listeners);
		}
		for (ITimeManagerEvent l : snapshot)
			l.timeManagerEvent();
	}

	public void register(ITimeManagerEvent listener) {
		synchronized (listeners) {
			if (listeners.contains(listener)) return;
			listeners.add(listener);
		}
	}

	public void unregister(ITimeManagerEvent listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) return;
			listeners.remove(listener);
		}
	}

}

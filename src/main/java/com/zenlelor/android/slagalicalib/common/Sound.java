/*
 * Wraps one looping MediaPlayer for the theme track at half volume. start plays it only when the
 * sound setting is on and it is not already playing. stop pauses rather than releases it, so a
 * later start resumes it.
 */
package com.zenlelor.android.slagalicalib.common;

import android.media.MediaPlayer;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppResources;

public class Sound {

	private MediaPlayer music;

	public Sound () {
		init();
	}

	private void init() {
		music = MediaPlayer.create(BaseApplication.getContext(), AppResources.raw.theme);
		music.setLooping(true);
		music.setVolume(0.5f, 0.5f);
	}

	public void start() {
		if (!Settings.sound()) return;
		if (!music.isPlaying()) music.start();
	}

	public void stop() {
		if (music.isPlaying()) music.pause();
	}
}

package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

/**
 * Stops the bird animation from a Timer thread, through the UI thread.
 */
class VogelStopTask extends TimerTask {
	final VogelClickListener listener;
	private final AnimationDrawable vogelAnimation;

	VogelStopTask(VogelClickListener listener,
			AnimationDrawable vogelAnimation) {
		this.listener = listener;
		this.vogelAnimation = vogelAnimation;
	}

	@Override
	public void run() {
		listener.handler.post(new Runnable() {
			public void run() {
				vogelAnimation.stop();
			}
		});
	}

}

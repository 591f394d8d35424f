package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, not the UI thread.
 */
class PipiStopTask extends TimerTask {
	final PipiClickListener listener;
	private final AnimationDrawable pipiAnimation;

	PipiStopTask(PipiClickListener listener, AnimationDrawable pipiAnimation) {
		this.listener = listener;
		this.pipiAnimation = pipiAnimation;
	}

	@Override
	public void run() {
		pipiAnimation.stop();
	}
}

package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

/**
 * Runs on a Timer thread and hands the stop to the UI thread, which owns the view's drawable.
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
		listener.handler.post(new Runnable() {
			public void run() {
				pipiAnimation.stop();
			}
		});
	}
}

/*
 * Starts the pipi frame animation when run. PipiClickListener posts it to the pipi view, so start
 * happens on the UI thread.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

class PipiStartRunnable implements Runnable {
	final PipiClickListener listener;
	private final AnimationDrawable pipiAnimation;

	PipiStartRunnable(PipiClickListener listener,
			AnimationDrawable pipiAnimation) {
		this.listener = listener;
		this.pipiAnimation = pipiAnimation;
	}

	@Override
	public void run() {
		pipiAnimation.start();
	}
}

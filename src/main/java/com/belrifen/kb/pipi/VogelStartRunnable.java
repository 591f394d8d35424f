/*
 * Starts the bird frame animation when run. VogelClickListener posts it to the bird view, so start
 * happens on the UI thread.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

class VogelStartRunnable implements Runnable {
	final VogelClickListener listener;
	private final AnimationDrawable vogelAnimation;

	VogelStartRunnable(VogelClickListener listener,
			AnimationDrawable vogelAnimation) {
		this.listener = listener;
		this.vogelAnimation = vogelAnimation;
	}

	@Override
	public void run() {
		vogelAnimation.start();
	}
}

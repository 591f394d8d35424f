package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts a frame animation. It is posted to the view that shows the animation, so that it starts
 * only after the view is attached.
 */
class AnimStarter implements Runnable {

	final AnimationDrawable anim;

	AnimStarter(AnimationDrawable anim) {
		this.anim = anim;
	}

	/**
	 * Runs on the UI thread of the view it was posted to, so the start happens on that thread.
	 */
	public void run() {
		anim.start();
	}
}

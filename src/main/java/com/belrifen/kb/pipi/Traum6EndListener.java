/*
 * Keeps the two traum2 animation objects handed over by Scene13Traum2EndListener. While the scene
 * is active, it swaps traum6 out for traum2 and replays those same objects. Sound 7 plays on the
 * swap only with sound on and the voice silent.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Second half of the traum2/traum6 loop. When traum6 ends it returns to traum2 by restarting the
 * stored traum2 animations, so Scene13Traum2EndListener fires again.
 */
class Traum6EndListener implements AnimationListener {
	

	/**
	 * The scene is reached in two steps, through the traum2 listener and then its start handler.
	 */
	final Scene13Traum2EndListener owner;
	private final Animation traum2Ani;
	private final Animation traum2rotateAni;
	
	Traum6EndListener(Scene13Traum2EndListener traum2EndListener, Animation traum2Ani, Animation traum2rotateAni) {
		this.owner  = traum2EndListener;
		this.traum2Ani = traum2Ani;
		this.traum2rotateAni = traum2rotateAni;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		if (owner.owner.scene.inscene) {
			owner.owner.scene.szene11_traum6.clearAnimation();
			owner.owner.scene.traum6ConScroll.clearAnimation();
			owner.owner.scene.szene11_traum6.setVisibility(View.INVISIBLE);
			owner.owner.scene.szene11_traum2.setVisibility(View.VISIBLE);
			// The stored objects are reused, so they keep their fillAfter and any listener already
			// set on them; startAnimation runs them from the beginning again.
			owner.owner.scene.traum2ConScroll.startAnimation(traum2Ani);
			if (owner.owner.scene.soundOn) {
				if (!owner.owner.scene.stimme.isPlaying()) {
					owner.owner.scene.mSoundManager.playSound(7);
				}					
			}
			owner.owner.scene.szene11_traum2.startAnimation(traum2rotateAni);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

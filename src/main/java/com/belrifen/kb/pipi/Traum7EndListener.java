/*
 * Holds the traum3 animation objects passed on by Scene13Traum3EndListener. While the scene is
 * active it hides traum7, shows traum3 and replays those same objects. Sound 7 plays on the swap
 * only with sound on and the voice silent.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Second half of the traum3/traum7 loop. It hides traum7 and restarts the traum3 animations so
 * Scene13Traum3EndListener runs again.
 */
class Traum7EndListener implements AnimationListener {

	/**
	 * The scene is reached in two steps, through the traum3 listener and then its start handler.
	 */
	final Scene13Traum3EndListener owner;
	private final Animation traum3Ani;
	private final Animation traum3rotateAni;
	
	Traum7EndListener(Scene13Traum3EndListener traum3EndListener, Animation traum3Ani, Animation traum3rotateAni) {
		this.owner  = traum3EndListener;
		this.traum3Ani = traum3Ani;
		this.traum3rotateAni = traum3rotateAni;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Outside the scene nothing is restarted, which lets the loop die out.
		if (owner.owner.scene.inscene) {
			owner.owner.scene.szene11_traum7.clearAnimation();
			owner.owner.scene.traum7ConScroll.clearAnimation();
			owner.owner.scene.szene11_traum7.setVisibility(View.INVISIBLE);
			owner.owner.scene.szene11_traum3.setVisibility(View.VISIBLE);
			// Reusing the stored animation keeps its settings and any listener on it;
			// startAnimation restarts it from the start.
			owner.owner.scene.traum3ConScroll.startAnimation(traum3Ani);
			if (owner.owner.scene.soundOn) {
				if (!owner.owner.scene.stimme.isPlaying()) {
					owner.owner.scene.mSoundManager.playSound(7);
				}					
			}
			owner.owner.scene.szene11_traum3.startAnimation(traum3rotateAni);
		}
	}

}

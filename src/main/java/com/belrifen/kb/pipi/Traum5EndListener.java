package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Second half of the traum1/traum5 loop. When traum5 ends it hides traum5 and restarts the traum1
 * animations, which Scene13Traum1EndListener then picks up again, so the pair cycles until inscene is
 * false.
 */
class Traum5EndListener implements AnimationListener {

	final Scene13Traum1EndListener owner;
	private final Animation traum1Ani;
	private final Animation traum1rotateAni;
	
	Traum5EndListener(Scene13Traum1EndListener traum1EndListener, Animation traum1Ani, Animation traum1rotateAni) {
		this.owner  = traum1EndListener;
		this.traum1Ani = traum1Ani;
		this.traum1rotateAni = traum1rotateAni;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Leaving the scene breaks the cycle, because no new animation is started.
		if (owner.owner.scene.inscene) {
			owner.owner.scene.szene11_traum5.clearAnimation();
			owner.owner.scene.traum5ConScroll.clearAnimation();
			owner.owner.scene.szene11_traum5.setVisibility(View.INVISIBLE);
			owner.owner.scene.szene11_traum1.setVisibility(View.VISIBLE);
			// The same traum1 Animation instances are reused on every cycle, so whatever listener
			// is already attached to them stays in effect.
			owner.owner.scene.traum1ConScroll.startAnimation(traum1Ani);
			if (owner.owner.scene.soundOn) {
				// Sound 7 is skipped while the narrator is speaking.
				if (!owner.owner.scene.stimme.isPlaying()) {
					owner.owner.scene.mSoundManager.playSound(7);
				}
			}
			owner.owner.scene.szene11_traum1.startAnimation(traum1rotateAni);
		}
	}

}

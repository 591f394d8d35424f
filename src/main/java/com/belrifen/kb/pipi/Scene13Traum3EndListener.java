/*
 * First half of the traum3/traum7 swap. When traum3 ends inside the scene, traum3 is hidden and
 * traum7 is shown with a scroll and a rotate animation. A Traum7EndListener is given the untouched
 * traum3 animation objects so it can replay them.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

class Scene13Traum3EndListener implements AnimationListener {

	final Scene13AniStartHandler owner;
	private final Animation traum3Ani;
	private final Animation traum3rotateAni;
	
	Scene13Traum3EndListener(Scene13AniStartHandler aniStartHandler, Animation traum3Ani, Animation traum3rotateAni) {
		this.owner = aniStartHandler;
		this.traum3Ani = traum3Ani;
		this.traum3rotateAni = traum3rotateAni;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// With inscene false nothing is restarted, so the swap stops after the current animation.
		if (owner.scene.inscene) {
			owner.scene.szene11_traum3.clearAnimation();
			owner.scene.traum3ConScroll.clearAnimation();
			owner.scene.szene11_traum3.setVisibility(View.INVISIBLE);
			owner.scene.szene11_traum7.setVisibility(View.VISIBLE);
			Animation traum7Ani = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum7);
			traum7Ani.setFillAfter(true);
			owner.scene.traum7ConScroll.startAnimation(traum7Ani);
			// Sound 7 is played only when sound is enabled and the voice player is not playing,
			// keeping it clear of the speaker.
			if (owner.scene.soundOn) {
				if (!owner.scene.stimme.isPlaying()) {
					owner.scene.mSoundManager.playSound(7);
				}					
			}
			Animation traum7rotateAni = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
			traum7rotateAni.setFillAfter(true);
			owner.scene.szene11_traum7.startAnimation(traum7rotateAni);
			traum7Ani.setAnimationListener(new Traum7EndListener(this, traum3Ani, traum3rotateAni));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

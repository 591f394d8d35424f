/*
 * First half of the traum1/traum5 swap. When the traum1 animation ends inside the scene, traum1 is
 * hidden and traum5 is shown with a scroll and a rotate animation. A Traum5EndListener is then
 * attached to carry on from there. The traum1 animation objects given to this listener are passed
 * on untouched so they can be restarted later.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

class Scene13Traum1EndListener implements AnimationListener {

	final Scene13AniStartHandler owner;
	private final Animation traum1Ani;
	private final Animation traum1rotateAni;
	
	Scene13Traum1EndListener(Scene13AniStartHandler aniStartHandler, Animation traum1Ani2, Animation traum1rotateAni2) {
		this.owner = aniStartHandler;
		this.traum1Ani = traum1Ani2;
		this.traum1rotateAni = traum1rotateAni2;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// Once inscene is false nothing more is started, which ends the cycle.
		if (owner.scene.inscene) {
			owner.scene.szene11_traum1.clearAnimation();
			owner.scene.traum1ConScroll.clearAnimation();
			owner.scene.szene11_traum1.setVisibility(View.INVISIBLE);
			owner.scene.szene11_traum5.setVisibility(View.VISIBLE);
			Animation traum5Ani = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum5);
			traum5Ani.setFillAfter(true);
			owner.scene.traum5ConScroll.startAnimation(traum5Ani);
			// Sound 7 plays only with sound on and while the voice is silent, so it never overlaps
			// the speaker.
			if (owner.scene.soundOn) {
				if (!owner.scene.stimme.isPlaying()) {
					owner.scene.mSoundManager.playSound(7);
				}					
			}
			Animation traum5rotateAni = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
			traum5rotateAni.setFillAfter(true);
			owner.scene.szene11_traum5.startAnimation(traum5rotateAni);
			traum5Ani.setAnimationListener(new Traum5EndListener(this, traum1Ani, traum1rotateAni));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

/*
 * First half of the traum2/traum6 swap. When traum2 ends inside the scene, traum2 is hidden and
 * traum6 is shown with its own scroll and rotate animations. A Traum6EndListener then holds the
 * original traum2 animation objects for the way back, unchanged.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

class Scene13Traum2EndListener implements AnimationListener {

	final Scene13AniStartHandler owner;
	private final Animation traum2Ani;
	private final Animation traum2rotateAni;
	
	Scene13Traum2EndListener(Scene13AniStartHandler aniStartHandler, Animation traum2Ani, Animation traum2rotateAni) {
		this.owner = aniStartHandler;
		this.traum2Ani = traum2Ani;
		this.traum2rotateAni = traum2rotateAni;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// Leaving the scene stops the swap here, since no new animation is started.
		if (owner.scene.inscene) {
			owner.scene.szene11_traum2.clearAnimation();
			owner.scene.traum2ConScroll.clearAnimation();
			owner.scene.szene11_traum2.setVisibility(View.INVISIBLE);
			owner.scene.szene11_traum6.setVisibility(View.VISIBLE);
			Animation traum6Ani = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum6);
			traum6Ani.setFillAfter(true);
			owner.scene.traum6ConScroll.startAnimation(traum6Ani);
			// The cue sound 7 needs sound on and a silent voice player, so it is skipped while the
			// speaker talks.
			if (owner.scene.soundOn) {
				if (!owner.scene.stimme.isPlaying()) {
					owner.scene.mSoundManager.playSound(7);
				}					
			}
			Animation traum6rotateAni = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
			traum6rotateAni.setFillAfter(true);
			owner.scene.szene11_traum6.startAnimation(traum6rotateAni);
			traum6Ani.setAnimationListener(new Traum6EndListener(this, traum2Ani, traum2rotateAni));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

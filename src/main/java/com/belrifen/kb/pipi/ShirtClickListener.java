/*
 * Click handler for the shirt view that acts only while shirtklick is true. It then clears the
 * flag, plays sound 5 if sound is on and slides the shirt with szene13_runter, keeping the end
 * position.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ShirtClickListener implements OnClickListener {

	final Scene13AniStartHandler owner;
	
	ShirtClickListener(Scene13AniStartHandler aniStartHandler) {
		this.owner  = aniStartHandler;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.scene.shirtklick == true) {
			// Clearing the flag first means further clicks do nothing until shirtklick is set true
			// again.
			owner.scene.shirtklick = false;
			if (owner.scene.soundOn) {
				owner.scene.mSoundManager.playSound(5);
			}
			Animation hoseAni = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_runter);
			hoseAni.setFillAfter(true);
			owner.scene.szene13_shirt.startAnimation(hoseAni);
		}
	}

}

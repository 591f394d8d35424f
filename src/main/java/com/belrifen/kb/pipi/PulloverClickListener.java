/*
 * Click handler for the pullover view that acts only while pulloverklick is true. It then plays
 * sound 4 if sound is on, clears the flag and slides the pullover with szene13_runter.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PulloverClickListener implements OnClickListener {

	final Scene13AniStartHandler owner;
	
	PulloverClickListener(Scene13AniStartHandler aniStartHandler) {
		this.owner  = aniStartHandler;
	}

	@Override
	public void onClick(View v) {
		if (owner.scene.pulloverklick == true) {
			if (owner.scene.soundOn) {
				owner.scene.mSoundManager.playSound(4);
			}
			owner.scene.pulloverklick = false;
			Animation hoseAni = AnimationUtils.loadAnimation(owner.scene.getActivity().getBaseContext(), R.anim.szene13_runter);
			// fillAfter keeps the view at the animation's end position instead of snapping back.
			hoseAni.setFillAfter(true);
			owner.scene.szene13_pullover.startAnimation(hoseAni);
		}
	}

}

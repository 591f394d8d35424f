/*
 * Click handler for the basket. On the first click only, it plays sound 5 if soundOn is set. It
 * then starts szene9_korbdreht on szene9_korb and szene9_korbweg on korbConScroll. Finally it
 * clears firstkorb so later clicks do nothing.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene12KorbClickListener implements View.OnClickListener {

	final Scene12AniStartHandler outerHandler;
	
	Scene12KorbClickListener(Scene12AniStartHandler listener) {
		outerHandler = listener;
	}

	@Override
	public void onClick(View view) {

		if (outerHandler.scene.firstkorb) {

			if (outerHandler.scene.soundOn) {
				outerHandler.scene.mSoundManager.playSound(5);
			}
			// Korb an seinen Ursprungsplatz drehen
			Animation korbdrehtAni = AnimationUtils.loadAnimation(outerHandler.scene.getActivity().getBaseContext(),
					R.anim.szene9_korbdreht);
			// setFillAfter keeps the view in the animation's end state instead of snapping back.
			korbdrehtAni.setFillAfter(true);
			outerHandler.scene.szene9_korb.startAnimation(korbdrehtAni);

			// Korb nach links aus dem Bild fahren!
			Animation korbAni = AnimationUtils.loadAnimation(outerHandler.scene.getActivity().getBaseContext(),
					R.anim.szene9_korbweg);
			korbAni.setFillAfter(true);
			outerHandler.scene.korbConScroll.startAnimation(korbAni);

			// Cleared only after both animations start; nothing shown here sets it true again.
			outerHandler.scene.firstkorb = false;
		}

	}

}

/*
 * Animation end callback, reached through the Pipi click listener's handler. When the animation
 * finishes and the scene is still active, it clears animations on the pipi and vogel containers,
 * layers and images. It then removes their bitmaps. The start and repeat callbacks do nothing.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

/**
 * AnimationListener, der Animationen und Bilder von Pipi und Vogel entfernt
 */
class Scene12FliegenEndListener implements Animation.AnimationListener {

	final Scene12PipiClickListener outerListener;
	
	Scene12FliegenEndListener(Scene12PipiClickListener task) {
		outerListener = task;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// When inscene is false the views are left untouched, so a late callback after leaving the
		// scene changes nothing.
		if (outerListener.outerHandler.scene.inscene) {
			outerListener.outerHandler.scene.pipiConScroll.clearAnimation();
			outerListener.outerHandler.scene.layerpipi.clearAnimation();
			outerListener.outerHandler.scene.szene8_pipi_rauch.clearAnimation();
			// Passing null empties the ImageView, so it no longer displays or holds that bitmap.
			outerListener.outerHandler.scene.szene8_pipi1.setImageBitmap(null);
			outerListener.outerHandler.scene.szene8_pipi_rauch.clearAnimation();
			outerListener.outerHandler.scene.szene8_pipi_rauch.setImageBitmap(null);
			outerListener.outerHandler.scene.vogelConScroll.clearAnimation();
			outerListener.outerHandler.scene.layervogel.clearAnimation();
			outerListener.outerHandler.scene.szene15_vogel.clearAnimation();
			outerListener.outerHandler.scene.szene15_vogel_fluegel1.clearAnimation();
			outerListener.outerHandler.scene.szene15_vogel_fluegel2.clearAnimation();
			// All three vogel views have had their animations cleared before their images are
			// removed.
			outerListener.outerHandler.scene.szene15_vogel.setImageBitmap(null);
			outerListener.outerHandler.scene.szene15_vogel_fluegel1.setImageBitmap(null);
			outerListener.outerHandler.scene.szene15_vogel_fluegel2.setImageBitmap(null);
		}
	}

}

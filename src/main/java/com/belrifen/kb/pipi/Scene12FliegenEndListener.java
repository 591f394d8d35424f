package com.belrifen.kb.pipi;

import android.view.animation.Animation;

/**
 * AnimationListener, der Animationen und Bilder von Pipi und Vogel entfernt
 */
class Scene12FliegenEndListener implements Animation.AnimationListener {

	final Scene12PipiClickListener outerTask;
	
	Scene12FliegenEndListener(Scene12PipiClickListener task) {
		outerTask = task;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Ignored after leaving the scene, when these views may no longer be shown.
	 */
	public void onAnimationEnd(Animation animation) {
		if (outerTask.outerListener.scene.inscene) {
			// Animations are cleared on containers and children so no fill-after transform keeps
			// them in place.
			outerTask.outerListener.scene.pipiConScroll.clearAnimation();
			outerTask.outerListener.scene.layerpipi.clearAnimation();
			outerTask.outerListener.scene.szene8_pipi_rauch.clearAnimation();
			// Bitmaps are set to null so the images are released and vanish together with their
			// animations.
			outerTask.outerListener.scene.szene8_pipi1.setImageBitmap(null);
			outerTask.outerListener.scene.szene8_pipi_rauch.clearAnimation();
			outerTask.outerListener.scene.szene8_pipi_rauch.setImageBitmap(null);
			// The bird's body and both wing layers are cleared the same way as Pipi.
			outerTask.outerListener.scene.vogelConScroll.clearAnimation();
			outerTask.outerListener.scene.layervogel.clearAnimation();
			outerTask.outerListener.scene.szene15_vogel.clearAnimation();
			outerTask.outerListener.scene.szene15_vogel_fluegel1.clearAnimation();
			outerTask.outerListener.scene.szene15_vogel_fluegel2.clearAnimation();
			outerTask.outerListener.scene.szene15_vogel.setImageBitmap(null);
			outerTask.outerListener.scene.szene15_vogel_fluegel1.setImageBitmap(null);
			outerTask.outerListener.scene.szene15_vogel_fluegel2.setImageBitmap(null);
		}
	}

}

/*
 * Timer task that, while the scene is active, starts the existing buegelbrett2 player, ducking it
 * to 0.1 if the voice is playing.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene12Buegelbrett2StartTask extends TimerTask {
	
	final Scene12PipiClickListener outerListener;
	
	Scene12Buegelbrett2StartTask(Scene12PipiClickListener task) {
		outerListener = task;
	}

	@Override
	public void run() {
		if (outerListener.outerHandler.scene.inscene) {
			//Bügelbrett Ton starten
			if (outerListener.outerHandler.scene.buegelbrett2 != null) {
				outerListener.outerHandler.scene.buegelbrett2.start();
			}
			// The voice completion listeners raise this back to 1 when stimme ends.
			if (outerListener.outerHandler.scene.buegelbrett2 != null && outerListener.outerHandler.scene.stimme.isPlaying()) {
				outerListener.outerHandler.scene.buegelbrett2.setVolume(0.1f, 0.1f);
			}
		}
	}

}

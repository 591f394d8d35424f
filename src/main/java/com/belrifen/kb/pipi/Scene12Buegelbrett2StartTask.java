package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene12Buegelbrett2StartTask extends TimerTask {
	
	final Scene12PipiClickListener outerTask;
	
	Scene12Buegelbrett2StartTask(Scene12PipiClickListener task) {
		outerTask = task;
	}

	@Override
	public void run() {
		// Skipped once the scene is left so sound does not start in another scene.
		if (outerTask.outerListener.scene.inscene) {
			//Bügelbrett Ton starten
			if (outerTask.outerListener.scene.buegelbrett2 != null) {
				outerTask.outerListener.scene.buegelbrett2.start();
			}
			// Ducked to 0.1 while the voice plays, matching the background level.
			if (outerTask.outerListener.scene.buegelbrett2 != null && outerTask.outerListener.scene.stimme.isPlaying()) {
				outerTask.outerListener.scene.buegelbrett2.setVolume(0.1f, 0.1f);
			}
		}
	}

}

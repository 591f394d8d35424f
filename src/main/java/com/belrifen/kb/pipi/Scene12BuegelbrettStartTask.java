/*
 * Timer task that, while the scene is active, creates the buegelbrett player from a looping raw
 * resource, then sets it to loop, starts it and ducks it if the voice is playing.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;

import java.util.TimerTask;

/**
 * Bügelbrett Ton starten
 */
class Scene12BuegelbrettStartTask extends TimerTask {

	final Scene12PipiClickListener outerListener;
	
	Scene12BuegelbrettStartTask(Scene12PipiClickListener task) {
		outerListener = task;
	}

	@Override
	public void run() {
		if (outerListener.outerHandler.scene.inscene) {
			// Each run assigns a new player to scene.buegelbrett; MediaPlayer.create returns null
			// on failure, hence each later null check.
			outerListener.outerHandler.scene.buegelbrett = MediaPlayer.create(outerListener.outerHandler.scene.getActivity().getBaseContext(),
					R.raw.szene_8_buegelbrett_looping);
			
			if (outerListener.outerHandler.scene.buegelbrett != null) {
				outerListener.outerHandler.scene.buegelbrett.setLooping(true);
			}
			if (outerListener.outerHandler.scene.buegelbrett != null) {
				outerListener.outerHandler.scene.buegelbrett.start();
			}
			// 0.1 matches the ducked background level; completion listeners restore 1.
			if (outerListener.outerHandler.scene.buegelbrett != null && outerListener.outerHandler.scene.stimme.isPlaying()) {
				outerListener.outerHandler.scene.buegelbrett.setVolume(0.1f, 0.1f);
			}
		}
	}

}

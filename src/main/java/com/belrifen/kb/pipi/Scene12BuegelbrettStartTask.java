package com.belrifen.kb.pipi;

import android.media.MediaPlayer;

import java.util.TimerTask;

/**
 * Bügelbrett Ton starten
 */
class Scene12BuegelbrettStartTask extends TimerTask {

	final Scene12PipiClickListener outerTask;
	
	Scene12BuegelbrettStartTask(Scene12PipiClickListener task) {
		outerTask = task;
	}

	@Override
	public void run() {
		// The player is created here on the timer thread and only if the scene is still shown.
		if (outerTask.outerListener.scene.inscene) {
			// create may return null, hence each later null check.
			outerTask.outerListener.scene.buegelbrett = MediaPlayer.create(outerTask.outerListener.scene.getActivity().getBaseContext(),
					R.raw.szene_8_buegelbrett_looping);
			
			if (outerTask.outerListener.scene.buegelbrett != null) {
				outerTask.outerListener.scene.buegelbrett.setLooping(true);
			}
			if (outerTask.outerListener.scene.buegelbrett != null) {
				outerTask.outerListener.scene.buegelbrett.start();
			}
			// Starts ducked if the voice is already speaking.
			if (outerTask.outerListener.scene.buegelbrett != null && outerTask.outerListener.scene.stimme.isPlaying()) {
				outerTask.outerListener.scene.buegelbrett.setVolume(0.1f, 0.1f);
			}
		}
	}

}

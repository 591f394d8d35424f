/*
 * Voice completion callback: while the scene is active and hintergrund exists, it sets
 * speakerfinished and restores full volume on hintergrund and on any buegelbrett players. It never
 * messages gHandler.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;

class Scene12SprecherCompletionListener implements MediaPlayer.OnCompletionListener {

	final Scene12SprecherSwitchHandler outerHandler;
	
	Scene12SprecherCompletionListener(Scene12SprecherSwitchHandler handler) {
		outerHandler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (outerHandler.scene.inscene && outerHandler.scene.hintergrund != null) {
			outerHandler.scene.speakerfinished = true;
			outerHandler.scene.hintergrund.setVolume(1f, 1f);
			if(outerHandler.scene.buegelbrett != null){outerHandler.scene.buegelbrett.setVolume(1f, 1f);}
			if(outerHandler.scene.buegelbrett2 != null){outerHandler.scene.buegelbrett2.setVolume(1f, 1f);}
		}
	}

}

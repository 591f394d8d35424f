package com.belrifen.kb.pipi;

import android.media.MediaPlayer;

/**
 * When the narration ends, marks the speaker as finished and brings the music back to full volume,
 * but only while the scene is active.
 */
class SprecherCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final SprecherHandler handler;

	SprecherCompletionListener(SprecherHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (handler.scene.inscene &&handler.scene. hintergrund != null) {
			handler.scene.speakerfinished =true;
			handler.scene.hintergrund.setVolume(1.0f,1.0f);
		}
	}
}

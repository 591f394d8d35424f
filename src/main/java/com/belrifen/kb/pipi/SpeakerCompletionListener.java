/*
 * When the voice player finishes inside the scene with a background player present, marks
 * speakerfinished and returns background and absaug to full volume; unlike the other completion
 * listeners it never turns the page.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class SpeakerCompletionListener implements OnCompletionListener {

	final SpeakerSwitchHandler owner;
	
	SpeakerCompletionListener(SpeakerSwitchHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (owner.scene.inscene && owner.scene.hintergrund != null) {
			owner.scene.speakerfinished = true;
			owner.scene.hintergrund.setVolume(1.0f, 1.0f);
			owner.scene.absaug.setVolume(1.0f, 1.0f);
		}
	}

	
}

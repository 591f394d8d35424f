package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handles "switch" messages for the narrator voice: "ON" starts stimme and ducks the background
 * sounds, anything else stops it.
 */
class SpeakerSwitchHandler extends Handler {

	final Scene13Interface.Scene13 scene;

	SpeakerSwitchHandler(Scene13Interface.Scene13 scene) {
		this.scene = scene;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + bundle.getString("switch"));
		// A bundle without a "switch" entry makes getSerializable return null and this call throw.
		if (bundle.getSerializable("switch").equals("ON")) {
			scene.sprecherOn = true;
			// stimme is started before the null check further down, so it must already be non-null
			// here.
			scene.stimme.start();
			// Background and absaug are lowered to 0.1 so the voice stays audible;
			// FirstTextCompletionListener raises them back to 1.0.
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
			if (scene.inscene && scene.absaug != null && scene.sprecherOn) {
				scene.absaug.setVolume(0.1f, 0.1f);
			}
			if (scene.stimme != null) {
				// Replaces any earlier completion listener; with autoplay on it still turns the page.
				scene.stimme.setOnCompletionListener(new FirstTextCompletionListener(scene));
			}
		} else {
			scene.sprecherOn = false;
			if (scene.stimme.isPlaying()) {
				scene.stimme.pause();
				scene.stimme.seekTo(0);
			}
		}
	}

}

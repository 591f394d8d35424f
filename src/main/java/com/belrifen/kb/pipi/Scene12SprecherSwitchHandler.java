package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Switches the narrator on or off. Any "switch" value other than "ON" turns it off.
 */
class Scene12SprecherSwitchHandler extends Handler {

	final Scene12Interface.Scene12 scene;
	
	Scene12SprecherSwitchHandler(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
		// CONFIGURATION: Pipi - START
		if (b.getSerializable("switch").equals("ON")) {
			scene.sprecherOn = true;
			// The voice starts before the background is ducked to 0.1, so music drops under
			// speech.
			scene.stimme.start();
			// sprecherOn was set just above, so only inscene and hintergrund decide here.
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
			// Overwrite listener to control background sound :
			if (scene.stimme != null) {
				// Replaces any earlier completion listener, so volume comes back up when the voice
				// ends, or the page turns when autoplay is on.
				scene.stimme.setOnCompletionListener(new Scene12StimmeCompletionListener(scene));

			}
		} else {
			scene.sprecherOn = false;
			// Only stops a playing voice; stopping an idle player is skipped.
			if (scene.stimme.isPlaying()) {
				scene.stimme.pause();
				// Rewinding after the pause makes the next ON start the voice from the beginning.
				scene.stimme.seekTo(0);
			}
		}
		// CONFIGURATION: Pipi - STOP
	}

}

/*
 * Handles the autoplay switch message. A "switch" value of "ON" sets autoPlay and sprecherOn,
 * attaches a completion listener to stimme, starts it if idle and ducks the background music. Any
 * other value only clears autoPlay.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class Scene12AutoPlaySwitchHandler extends Handler {

	final Scene12Interface.Scene12 scene;
	
	Scene12AutoPlaySwitchHandler(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
		// CONFIGURATION: Autoplay - START
		Bundle b = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
		// Each message must carry a "switch" entry, because the value is compared without a null
		// check.
		if (b.getSerializable("switch").equals("ON")) {
			scene.autoPlay = true;
			scene.sprecherOn = true;
			// Listener erkennt, wann der erste Sprecher fertig ist
			scene.stimme.setOnCompletionListener(new Scene12AutoPlayCompletionListener(this));
			if (!scene.stimme.isPlaying()) {
				scene.stimme.start();
			}
			// sprecherOn was just set, so only inscene and hintergrund decide; 0.1 keeps the music
			// under the voice.
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
		} else {
			scene.autoPlay = false;
		}
		// CONFIGURATION: Autoplay - STOP
	}

}

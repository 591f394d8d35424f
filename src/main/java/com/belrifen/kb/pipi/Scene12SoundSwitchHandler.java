/*
 * Handles the background-music switch message. "ON" starts hintergrund if present and sets
 * soundOn. Any other value clears soundOn, stops all sound manager sounds and pauses hintergrund
 * if it is playing.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class Scene12SoundSwitchHandler extends Handler {

	final Scene12Interface.Scene12 scene;
	
	Scene12SoundSwitchHandler(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
		// CONFIGURATION: Hintergrundmusik - START
		Bundle b = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
		if (b.getSerializable("switch").equals("ON")) { // Toggle Button gedrückt

			if (scene.hintergrund != null) {
				scene.hintergrund.start(); // Starte die Hintergrundmusik
			}
			scene.soundOn = true;
		} else {
			scene.soundOn = false;
			scene.mSoundManager.stopAllSounds(); // Sounds von Slider stoppen
			if (scene.hintergrund != null) {
				// Pausing keeps the position, so a later "ON" resumes the music there.
				if (scene.hintergrund.isPlaying()) {
					scene.hintergrund.pause(); // Hintergrundmusik stoppen
				}
			}
		}
		// CONFIGURATION: Hintergrundmusik - STOP
	}

}

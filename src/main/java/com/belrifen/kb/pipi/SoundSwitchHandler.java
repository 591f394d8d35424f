package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * The "switch" value "ON" starts the background loop and enables effects; any other value stops
 * all effects and the background.
 */
class SoundSwitchHandler extends Handler {

	final Scene13Interface.Scene13 scene;

	SoundSwitchHandler(Scene13Interface.Scene13 scene) {
		this.scene = scene;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + bundle.getString("switch"));
		if (bundle.getSerializable("switch").equals("ON")) {
			// soundOn is set even when hintergrund is null.
			if (scene.hintergrund != null) {
				scene.hintergrund.start();
			}
			scene.soundOn = true;
		} else {
			scene.soundOn = false;
			// Every effect is stopped, not only the background.
			scene.mSoundManager.stopAllSounds();
			if (scene.hintergrund != null) {
				// isPlaying is checked first so pause is never called on a player that is not
				// playing; pausing keeps the player ready for start.
				if (scene.hintergrund.isPlaying()) {
					scene.hintergrund.pause();
				}
			}
		}
	}
	
}

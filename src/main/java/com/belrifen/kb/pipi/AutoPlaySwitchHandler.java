/*
 * Handles on/off messages for autoplay. "ON" turns on autoplay and the voice, hooks
 * AutoPlayCompletionListener onto the voice player, starts it if idle and lowers the background
 * sounds to 0.1. Any other value only clears autoPlay.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AutoPlaySwitchHandler extends Handler {


	final Scene13Interface.Scene13 scene;

	AutoPlaySwitchHandler(Scene13Interface.Scene13 scene) {
		this.scene = scene;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + bundle.getString("switch"));
		// The message must carry a "switch" entry; any value other than "ON" counts as off.
		if (bundle.getSerializable("switch").equals("ON")) {
			scene.autoPlay = true;
			scene.sprecherOn = true;
			scene.stimme.setOnCompletionListener(new AutoPlayCompletionListener(this));
			if (!scene.stimme.isPlaying())
				scene.stimme.start();
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn == true) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
			if (scene.inscene && scene.absaug != null && scene.sprecherOn == true) {
				scene.absaug.setVolume(0.1f, 0.1f);
			}
		} else {
			// Off leaves sprecherOn and the completion listener in place, so the listener still
			// runs when the voice ends but no longer turns the page.
			scene.autoPlay = false;
		}
	}

}

package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

class AutoPlayHandler extends Handler {
	final Scene26 scene;

	AutoPlayHandler(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
	Bundle msgBundle = msg.getData();
	Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
	// Turning autoplay on also forces the speaker on; turning it off leaves the speaker setting
	// unchanged.
	if (msgBundle.getSerializable("switch").equals("ON")) {
		
	
		
		scene.autoPlay = true;
		scene.sprecherOn = true;
			// Assumes stimme is non-null.
			scene.stimme.setOnCompletionListener(new AutoPlayCompletionListener(AutoPlayHandler.this));
			if (!scene.stimme.isPlaying()) {
				scene.stimme.start();
			}
			if (scene.inscene && scene.hintergrund != null
					&& scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
		
		
	} else {
		scene.autoPlay = false;

	}

	}
}

package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

//SPRECHER ON/OFF
class SprecherHandler extends Handler {
	final Scene26 scene;

	SprecherHandler(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
	Bundle msgBundle = msg.getData();
	Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
	// The "switch" extra must be present, or equals throws a NullPointerException.
	if (msgBundle.getSerializable("switch").equals("ON")) {
		scene.sprecherOn = true;
		// stimme must be non-null here; the later null check does not guard this call.
		scene.stimme.start();
		if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
			scene.hintergrund.setVolume(0.1f, 0.1f);
		}
		if (scene.stimme != null) {
			// Replaces the completion listener, so the autoplay page turn is not triggered from
			// this path.
			scene.stimme.setOnCompletionListener(new SprecherCompletionListener(SprecherHandler.this));
		}
	} else {
		scene.sprecherOn = false;
		if (scene.stimme.isPlaying()) {
			scene.stimme.stop();
		}
	}
	}
}

/*
 * Runs when the voice player finishes, as set up by SpeakerSwitchHandler. With autoPlay on it
 * sends gHandler a message with direction RIGHT2LEFT. Otherwise, inside the scene with a
 * background player, it sets speakerfinished and raises background and absaug from 0.1 back to
 * 1.0.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class FirstTextCompletionListener implements OnCompletionListener {

	final Scene13Interface.Scene13 scene;
	
	FirstTextCompletionListener(Scene13Interface.Scene13 scene) {
		this.scene  = scene;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(), "AutoPlay " + scene.autoPlay);
		if (scene.autoPlay) {
			Message msg = scene.gHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(), "Es geht weiter");
			msg.setData(data);
			scene.gHandler.sendMessage(msg);
		} else {
			// Outside the scene, or without a background player, nothing changes, so the volumes
			// stay lowered.
			if (scene.inscene && scene.hintergrund != null) {
				scene.speakerfinished = true;
				scene.hintergrund.setVolume(1.0f, 1.0f);
				scene.absaug.setVolume(1.0f, 1.0f);
			}
		}
	}

}

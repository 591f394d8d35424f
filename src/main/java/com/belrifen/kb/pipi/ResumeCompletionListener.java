/*
 * Completion listener that onResume and SprecherHandler set on the narration. With autoplay on, it
 * turns to the next page by sending a "RIGHT2LEFT" message to the gesture handler. Otherwise, and
 * only while the scene is active, it marks the speaker finished and returns the background music
 * to full volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

class ResumeCompletionListener implements MediaPlayer.OnCompletionListener {
	final Scene26 scene;

	ResumeCompletionListener(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(),"AutoPlay "+scene.autoPlay);
		
		if (scene.autoPlay) {
			
			Message msg = scene.gHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(),"Es geht weiter");

			msg.setData(bundle);
			scene.gHandler.sendMessage(msg);
			
		} else {

			if (scene.inscene && scene.hintergrund != null) {
				scene.speakerfinished =true;
				scene.hintergrund.setVolume(1.0f, 1.0f);
			}
		}
	}
}

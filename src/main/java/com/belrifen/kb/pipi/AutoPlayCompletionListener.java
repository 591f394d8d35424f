/*
 * Handles the end of voice playback after autoplay was switched on. With autoplay on it asks the
 * scene's gHandler to turn the page right to left. With autoplay off it marks the speaker finished
 * and restores full background volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class AutoPlayCompletionListener implements OnCompletionListener {

	final AutoPlaySwitchHandler owner;

	AutoPlayCompletionListener(AutoPlaySwitchHandler autoPlaySwitchHandler) {
		this.owner = autoPlaySwitchHandler;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(), "AutoPlay " + owner.scene.autoPlay);
		// autoPlay is read when playback ends, not when the listener was set, so switching
		// autoplay off in the meantime stops the page turn.
		if (owner.scene.autoPlay) {
				Message msg = owner.scene.gHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("direction", "RIGHT2LEFT");
				Log.i(this.toString(), "Es geht weiter");
				msg.setData(data);
				owner.scene.gHandler.sendMessage(msg);
		} else {
			if (owner.scene.inscene && owner.scene.hintergrund != null) {
				owner.scene.speakerfinished = true;
				owner.scene.hintergrund.setVolume(1.0f, 1.0f);
				owner.scene.absaug.setVolume(1.0f, 1.0f);
			}
		}
	}

}

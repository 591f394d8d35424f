/*
 * Completion listener for the narration created in onCreateView. Only with autoplay on does it
 * send a "RIGHT2LEFT" message to the gesture handler. Otherwise it does nothing, so
 * speakerfinished stays unchanged.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

class StimmeCompletionListener implements MediaPlayer.OnCompletionListener {
	final Scene26 scene;

	StimmeCompletionListener(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (scene.autoPlay) {

			Message msg = scene.gHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(), "Es geht weiter");
			msg.setData(bundle);
			scene.gHandler.sendMessage(msg);
		}
	}
}

/*
 * Voice completion callback attached when the speaker is switched on. With autoPlay set, it sends
 * gHandler a message whose "direction" is "RIGHT2LEFT". Otherwise, if the scene is active and
 * hintergrund exists, it sets speakerfinished and raises hintergrund and any buegelbrett players
 * from 0.1 back to 1.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene12StimmeCompletionListener implements MediaPlayer.OnCompletionListener {

	final Scene12Interface.Scene12 scene;
	
	Scene12StimmeCompletionListener(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(), "AutoPlay " + scene.autoPlay);
		// autoPlay is read when the voice ends, not when the listener was attached.
		if (scene.autoPlay) {
			Message msg = scene.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(), "Es geht weiter");
			msg.setData(b);
			scene.gHandler.sendMessage(msg);
		} else if (scene.inscene && scene.hintergrund != null) {
			scene.speakerfinished = true;
			scene.hintergrund.setVolume(1f, 1f);
			if(scene.buegelbrett != null){scene.buegelbrett.setVolume(1f, 1f);}
			if(scene.buegelbrett2 != null){scene.buegelbrett2.setVolume(1f, 1f);}
		}
	}

}

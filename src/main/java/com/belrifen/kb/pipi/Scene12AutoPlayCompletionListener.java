/*
 * Completion callback for the scene's voice player, attached by Scene12AutoPlaySwitchHandler when
 * autoplay is switched on. When the voice ends with autoplay still on, it sends the scene's
 * gHandler a message whose "direction" is "RIGHT2LEFT". Otherwise, while the scene is active and
 * hintergrund exists, it sets speakerfinished and restores full volume on hintergrund and on any
 * buegelbrett players.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene12AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final Scene12AutoPlaySwitchHandler outerHandler;
	
	Scene12AutoPlayCompletionListener(Scene12AutoPlaySwitchHandler handler) {
		outerHandler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer player) {

		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(), "AutoPlay " + outerHandler.scene.autoPlay);
		// autoPlay is read when the voice ends, so switching it off mid-voice leads to the
		// volume-restore branch instead.
		if (outerHandler.scene.autoPlay) {
			Message msg = outerHandler.scene.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(), "Es geht weiter");
			msg.setData(b);
			outerHandler.scene.gHandler.sendMessage(msg);
		} else if (outerHandler.scene.inscene && outerHandler.scene.hintergrund != null) {
			outerHandler.scene.speakerfinished = true;
			outerHandler.scene.hintergrund.setVolume(1f, 1f);
			if(outerHandler.scene.buegelbrett != null){outerHandler.scene.buegelbrett.setVolume(1f, 1f);}
			if(outerHandler.scene.buegelbrett2 != null){outerHandler.scene.buegelbrett2.setVolume(1f, 1f);}
		}
	}

}

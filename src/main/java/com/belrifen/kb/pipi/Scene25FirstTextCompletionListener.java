package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * Attached only to the voice player created in Scene25FirstSwipeHandler. It reaches the scene
 * through that handler.
 */
class Scene25FirstTextCompletionListener implements MediaPlayer.OnCompletionListener {
	final Scene25FirstSwipeHandler handler;

	Scene25FirstTextCompletionListener(Scene25FirstSwipeHandler handler) {
		this.handler = handler;
	}

	// Wenn der erste Text gespielt wurde, wird bei Autoplay weitergeblaettert,
	// sonst die Hintergrundmusik wieder laut gestellt

	public void onCompletion(MediaPlayer mp) {
		Log.i(this.toString(), "Erster Text aus JETZT");

		Log.i(this.toString(), "AutoPlay " + handler.scene25.autoPlay);

		// With autoplay the page turns forward on its own; the background music then stays as
		// quiet as the speaker left it.
		if (handler.scene25.autoPlay == true) {
			// Nachricht mit Richtung an gHandler senden
			android.os.Message msg = handler.scene25.gHandler.obtainMessage();
			// This is the same message Scene25RightClickListener sends, so autoplay turns the page
			// just like a tap on the right button.
			Bundle b = new Bundle();
			b.putString("direction", "RIGHT2LEFT");
			msg.setData(b);
			handler.scene25.gHandler.sendMessage(msg);
		} else {
			// Music is turned back up only while the scene is still shown, because leaving the
			// scene clears inscene.
			if (handler.scene25.inscene == true) {
				if (handler.scene25.hintergrund != null) {
					// Marks the spoken text as done, before the volume returns to full (1.0 on
					// both channels).
					handler.scene25.speakerfinished = true;
					handler.scene25.hintergrund.setVolume((float) 1, (float) 1);
				}
			}
		}
	}
}

/*
 * Runs when a voice MediaPlayer finishes for scene 1. With autoPlay set, it posts a message to
 * scene.gHandler. Otherwise it sets hintergrund back to full volume, but only while inscene is
 * true.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene1AutoPlayListener implements MediaPlayer.OnCompletionListener {
		
		final Scene1Interface.Scene1 scene;
		
		Scene1AutoPlayListener(final Scene1Interface.Scene1 scene) {this.scene = scene;}
		
		public void onCompletion(final MediaPlayer arg0) {
				// Listener des ersten Stimmenplayers (das sind die "Jetzt"
				// Stimmen)
				Log.i(this.toString(), "Erster Text aus JETZT");
				Log.i(this.toString(), "AutoPlay " + scene.autoPlay);
				if (scene.autoPlay) {
						// The message carries only a Bundle whose "direction" key is "RIGHT2LEFT".
						final Message msg = scene.gHandler.obtainMessage();
						final Bundle b = new Bundle();
						b.putString("direction", "RIGHT2LEFT");
						msg.setData(b);
						scene.gHandler.sendMessage(msg);
				} else {
						if (scene.inscene) {
								// When inscene is false, or hintergrund is null, nothing happens.
								if (scene.hintergrund != null) scene.hintergrund.setVolume(1f, 1f);
						}
				}
		}
}

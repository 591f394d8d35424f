package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * Completion listener set after a swipe back into the scene; it acts the same as the other
 * narration listeners.
 */
class SwipeCompletionListener implements MediaPlayer.OnCompletionListener {
	final FirstSwipeHandler handler;

	SwipeCompletionListener(FirstSwipeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		Log.i(this.toString(), "Erster Text aus JETZT");
		Log.i(this.toString(),"AutoPlay "+handler.scene.autoPlay);
		
		if (handler.scene.autoPlay) {
			
			
			Message msg = handler.scene.gHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("direction", "RIGHT2LEFT");
			

			msg.setData(bundle);
			handler.scene.gHandler.sendMessage(msg);

		} else {
			
			
			if (handler.scene.inscene && handler.scene.hintergrund != null) {
				handler.scene.speakerfinished =true;
				handler. scene.hintergrund.setVolume(1.0f, 1.0f);
			}
		}
		
	}
}

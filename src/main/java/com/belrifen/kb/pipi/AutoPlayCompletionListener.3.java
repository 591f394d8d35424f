package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

//AUTOPLAY ON
class AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	 * The narration ending either advances the page under autoplay or ends the narration phase and
	 * restores full music volume.
	 */
	final AutoPlayHandler handler;

	AutoPlayCompletionListener(AutoPlayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		
		Log.i(this.toString(), "Erster Text aus");
		Log.i(this.toString(),"AutoPlay "+handler.scene.autoPlay);
		if (handler.scene.autoPlay) {
			
			Message msg = handler.scene.gHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(),"Es geht weiter");

			msg.setData(bundle);
			handler.scene.gHandler.sendMessage(msg);
		} else {

			if (handler.scene.inscene && handler.scene.hintergrund != null) {
				handler.scene.speakerfinished =true;
				handler.scene.hintergrund.setVolume(1.0f, 1.0f);
			}
			
		}
	}
}

package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * Runs when the scene14a voice clip finishes. In autoplay it moves to the next scene; otherwise it
 * brings the background sound back to full volume.
 */
class SpeakerCompletionListener implements
MediaPlayer.OnCompletionListener {
	final private FirstSwipeHandler handler;
	SpeakerCompletionListener(final FirstSwipeHandler h){
		this.handler = h;
	}
public void onCompletion(MediaPlayer arg0){
	Log.i(this.toString(), "Erster Text aus JETZT");
	//Szene verlassen oder weitermachen in der Szene
	Log.i(this.toString(), "AutoPlay " + handler.outer.autoPlay );
	if (handler.outer.autoPlay){
		// This builds the same message shape as a RIGHT2LEFT swipe, so gHandler cannot tell
		// autoplay apart from a user swipe.
		Message m2 = handler.outer.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction","RIGHT2LEFT");
			m2.setData(b);
			handler.outer.gHandler.sendMessage(m2);
	}else{
		// inscene is false after cleanup, so a late completion leaves the volume unchanged.
		if (handler.outer.inscene){
			if (handler.outer.hintergrund != null){
				handler.outer.speakerfinished = true;
				handler.outer.hintergrund.setVolume(1, 1);
			}
		}
	}

}
}

/*
 * Reacts to the end of the first narration clip. With autoPlay on, it advances by sending gHandler
 * a RIGHT2LEFT message. Otherwise, while the scene is showing, it marks the speaker as finished
 * and restores the background and absaug volumes ducked by Scene13FirstSwipeHandler.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene13FirstTextCompletionListener implements MediaPlayer.OnCompletionListener { 
    final Scene13FirstSwipeHandler handler;

    Scene13FirstTextCompletionListener(Scene13FirstSwipeHandler handler) {
        this.handler = handler;
    }

    public void onCompletion(MediaPlayer mp) { 
		 Log.i(toString(), "Erster Text aus JETZT");
		 Log.i(toString(), "AutoPlay "+handler.outer.autoPlay);
 		if (handler.outer.autoPlay ) {
		    Message msgOut = handler.outer.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction", "RIGHT2LEFT");
			msgOut.setData(b);
			handler.outer.gHandler.sendMessage(msgOut);
									
		
		} else if (handler.outer.inscene && handler.outer.hintergrund!=null ) {
			handler.outer.speakerfinished=true;
			handler.outer.hintergrund.setVolume(1.0f, 1.0f);
			handler.outer.absaug.setVolume(1.0f, 1.0f);
		}
    	
    } 
    
};

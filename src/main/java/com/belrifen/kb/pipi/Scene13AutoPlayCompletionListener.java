/*
 * Advances the book automatically when a sound finishes playing. With autoPlay on, it sends
 * gHandler a message whose direction is RIGHT2LEFT, the same message a right-to-left swipe
 * produces; with autoPlay off, completion does nothing.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene13AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener { 
    final Scene13Interface.Scene13 outer;

    Scene13AutoPlayCompletionListener(Scene13Interface.Scene13 outer) {
        this.outer = outer;
    }

    public void onCompletion(MediaPlayer mp) { 
		if (outer.autoPlay ) {
   		    Message msgOut = outer.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction", "RIGHT2LEFT");
			Log.i(toString(), "Es geht weiter");
			msgOut.setData(b);
			outer.gHandler.sendMessage(msgOut);
				
		}

    	
    } 
};

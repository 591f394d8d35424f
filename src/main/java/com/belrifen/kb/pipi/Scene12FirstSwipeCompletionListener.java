/*
 * Reacts to the end of the voice clip that the first-swipe handler starts. With autoplay on, it
 * moves to the next page. Otherwise, while the scene is showing, it lifts the background players
 * back to full volume after they were lowered for the narration.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene12FirstSwipeCompletionListener implements MediaPlayer.OnCompletionListener {
    final Scene12FirstSwipeHandler handler;
    
    Scene12FirstSwipeCompletionListener(Scene12FirstSwipeHandler swipeHandler) {
        super();
        this.handler = swipeHandler;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.i(toString(), "Erster Text aus JETZT");
        Log.i(toString(), "AutoPlay " + this.handler.scene12.autoPlay);
        // Autoplay takes priority, so the volume restore below runs only when autoplay is off.
        if(this.handler.scene12.autoPlay) {
            Message msg = this.handler.scene12.gHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("direction", "RIGHT2LEFT");
            msg.setData(bundle);
            this.handler.scene12.gHandler.sendMessage(msg);
        } else if(this.handler.scene12.inscene && this.handler.scene12.hintergrund != null) {
            // Records that the narration is over, then undoes the 0.1 ducking applied while the
            // voice was playing.
            this.handler.scene12.speakerfinished = true;
            this.handler.scene12.hintergrund.setVolume(1.0F, 1.0F);
            // The ironing-board players can be missing, so each one is checked before its volume
            // is set.
            if(this.handler.scene12.buegelbrett != null) {
                this.handler.scene12.buegelbrett.setVolume(1.0F, 1.0F);
            }

            if(this.handler.scene12.buegelbrett2 != null) {
                this.handler.scene12.buegelbrett2.setVolume(1.0F, 1.0F);
            }
        }

    }
}

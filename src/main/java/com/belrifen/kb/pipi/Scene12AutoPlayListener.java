/*
 * When a media player finishes and autoplay is on, this listener asks the scene's page handler to
 * move on, using the same right-to-left message that a swipe click sends.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene12AutoPlayListener implements MediaPlayer.OnCompletionListener {
    final Scene12Interface.Scene12 scene12;
    
    Scene12AutoPlayListener(Scene12Interface.Scene12 scene) {
        super();
        this.scene12 = scene;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // With autoplay off, finishing playback does nothing, and the page stays until the user
        // moves on.
        if(scene12.autoPlay) {
            Message msg = scene12.gHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("direction", "RIGHT2LEFT");
            Log.i(toString(), "Es geht weiter");
            msg.setData(bundle);
            scene12.gHandler.sendMessage(msg);
        }

    }
}

/*
 * Posts a direction message to the shared scene's gHandler when a MediaPlayer finishes, but only
 * while the scene's autoPlay flag is set.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene11AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final Scene11Interface.Scene11 scene;

    Scene11AutoPlayCompletionListener(Scene11Interface.Scene11 scene){
        this.scene = scene;
    }
    // With autoplay on, moves on to the next scene once playback has finished.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // With autoPlay false the completion is ignored and nothing is queued.
        if(scene.autoPlay){
            Message msg = scene.gHandler.obtainMessage();
            Bundle b = new Bundle();
            // Same value the right-to-left click listener sends, so the handler treats finished
            // playback like that click.
            b.putString("direction", "RIGHT2LEFT");
            Log.i(this.toString(), "Es geht weiter");
            msg.setData(b);
            scene.gHandler.sendMessage(msg);
        }
    }

}

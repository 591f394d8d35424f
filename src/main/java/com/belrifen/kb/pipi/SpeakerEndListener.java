/*
 * Narration-end listener attached in onResume, and by SprecherHandler while autoplay is on. When
 * narration finishes, it either advances the page or brings the background back to full volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/* package */class SpeakerEndListener implements MediaPlayer.OnCompletionListener {

    final Scene25Interface.Scene25 scene;

    SpeakerEndListener(Scene25Interface.Scene25 scene) {
        this.scene = scene;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Log.i(toString(), "Erster Text aus");
        Log.i(toString(), "AutoPlay " + scene.autoPlay);
        // With autoplay on, a message carrying direction RIGHT2LEFT goes to the gesture handler.
        // Otherwise, if the scene is shown and a background player exists, speakerfinished is set
        // and the volume rises from 0.1 back to 1.0.
        if (scene.autoPlay) {

            Message msg = scene.gHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("direction", "RIGHT2LEFT");
            Log.i(toString(), "Es geht weiter");

            msg.setData(b);
            scene.gHandler.sendMessage(msg);
        }
        else {
            if (scene.inscene && scene.hintergrund != null) {
                scene.speakerfinished = true;
                scene.hintergrund.setVolume(1.0f, 1.0f);

            }
        }
    }
}

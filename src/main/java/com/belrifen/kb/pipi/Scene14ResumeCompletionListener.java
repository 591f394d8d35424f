/*
 * Completion callback for a MediaPlayer. With autoPlay on, it sends gHandler a message whose
 * Bundle carries direction "RIGHT2LEFT". Otherwise, while the scene is shown and music exists, it
 * marks the narrator finished and raises the music to full volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene14ResumeCompletionListener implements MediaPlayer.OnCompletionListener
{
    final Scene14Interface.Scene14 scene;

    Scene14ResumeCompletionListener(final Scene14Interface.Scene14 scene) {
        this.scene = scene;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        Log.i(this.toString(), "Erster Text aus");
        Log.i(this.toString(), "AutoPlay " + this.scene.autoPlay);
        // autoPlay is read only when playback ends, so switching it off during narration prevents
        // the page turn.
        if (this.scene.autoPlay) {
            final Message m = this.scene.gHandler.obtainMessage();
            final Bundle b = new Bundle();
            b.putString("direction", "RIGHT2LEFT");
            Log.i(this.toString(), "Es geht weiter");
            m.setData(b);
            this.scene.gHandler.sendMessage(m);
        }
        else if (this.scene.inscene && this.scene.hintergrund != null) {
            // speakerfinished is set only on this branch; on the autoPlay branch it keeps its
            // previous value.
            this.scene.speakerfinished = true;
            this.scene.hintergrund.setVolume(1.0f, 1.0f);
        }
    }
}

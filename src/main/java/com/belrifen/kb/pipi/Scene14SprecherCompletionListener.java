/*
 * Completion callback that Scene14AutoPlaySwitchHandler installs on stimme; it reaches the scene
 * through that handler. When narration ends with autoPlay on, it posts a "RIGHT2LEFT" direction
 * message to gHandler. Otherwise, inside the scene with music present, it sets speakerfinished,
 * which gates the background click sounds, and lifts the music from 0.1f back to full volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene14SprecherCompletionListener implements MediaPlayer.OnCompletionListener
{
    final Scene14AutoPlaySwitchHandler outer;

    Scene14SprecherCompletionListener(final Scene14AutoPlaySwitchHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        Log.i(this.toString(), "Erster Text aus");
        Log.i(this.toString(), "AutoPlay " + this.outer.scene.autoPlay);
        // autoPlay is checked at completion time, so turning autoplay off while stimme plays
        // leaves the page in place.
        if (this.outer.scene.autoPlay) {
            final Message m = this.outer.scene.gHandler.obtainMessage();
            final Bundle b = new Bundle();
            b.putString("direction", "RIGHT2LEFT");
            Log.i(this.toString(), "Es geht weiter");
            m.setData(b);
            this.outer.scene.gHandler.sendMessage(m);
        }
        else if (this.outer.scene.inscene && this.outer.scene.hintergrund != null) {
            this.outer.scene.speakerfinished = true;
            this.outer.scene.hintergrund.setVolume(1.0f, 1.0f);
        }
    }
}

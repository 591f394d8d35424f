package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * Wird immer aufgerufen wenn ein Sprecher mit sein Dokument fertig
 * ist. Dabei wird geschaut ob der wechsel in die naechste Szene vorgenommen
 * werden muss oder nicht.
 *
 */
class Scene11SprecherCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Reaches the scene through the switch handler, so outer.outer is the scene.
     */
    final Scene11AutoPlaySwitchHandler outer;


    Scene11SprecherCompletionListener(Scene11AutoPlaySwitchHandler autoPlaySwitchHandler) {
        outer = autoPlaySwitchHandler;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        //Wenn der Text vorgelesen ist und AutoPlay an ist, Szene wechseln
        Log.i(toString(), "Erster Text aus");
        Log.i(toString(), "AutoPlay " + outer.outer.autoPlay);
        // With AutoPlay on, the end of the narration sends a RIGHT2LEFT direction message to
        // gHandler, which changes the scene.
        if (outer.outer.autoPlay) {
            Message pausemsg = outer.outer.gHandler.obtainMessage();
            Bundle pausebundle = new Bundle();
            pausebundle.putString("direction", "RIGHT2LEFT");
            Log.i(toString(), "Es geht weiter");
            pausemsg.setData(pausebundle);
            outer.outer.gHandler.sendMessage(pausemsg);
        } else {
            // Otherwise, and only while still in the scene with background music present, the
            // narration is marked finished. That lets click sounds play, and the music goes back
            // to full volume.
            if (outer.outer.inscene) {
                if (outer.outer.hintergrund != null) {
                    outer.outer.speakerfinished = true;
                    outer.outer.hintergrund.setVolume(1, 1);
                }
            }
        }


    }
}

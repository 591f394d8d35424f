/*
 * Completion listener for a scene media player. When autoPlay is set, it sends gHandler a message
 * whose bundle holds direction RIGHT2LEFT. Otherwise, if the scene is still shown and background
 * music exists, it marks the speaker as finished and restores the music to full volume.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene11CompletionListener implements MediaPlayer.OnCompletionListener {
    final Scene11Interface.Scene11 outer;


    Scene11CompletionListener(Scene11Interface.Scene11 scene11) {
        outer = scene11;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        //Wenn der Text vorgelesen ist und AutoPlay an ist, Szene wechseln
        Log.i(toString(), "Erster Text aus");
        Log.i(toString(), "AutoPlay " + outer.autoPlay);
        if (outer.autoPlay) {
            // obtainMessage takes a pooled Message that already targets gHandler.
            Message pausemsg = outer.gHandler.obtainMessage();
            Bundle pausebundle = new Bundle();
            pausebundle.putString("direction", "RIGHT2LEFT");
            Log.i(toString(), "Es geht weiter");
            pausemsg.setData(pausebundle);
            outer.gHandler.sendMessage(pausemsg);
        } else {
            if (outer.inscene) {
                if (outer.hintergrund != null) {
                    // The click listeners play their sounds only after this flag is set.
                    outer.speakerfinished = true;
                    outer.hintergrund.setVolume(1, 1);
                }
            }
        }
    }

}

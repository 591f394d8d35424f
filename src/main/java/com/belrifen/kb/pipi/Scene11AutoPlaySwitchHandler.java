package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler zum Starten der Vorlesung und aller Sprecher.
 *
 */
class Scene11AutoPlaySwitchHandler extends Handler {
    final Scene11Interface.Scene11 outer;


    Scene11AutoPlaySwitchHandler(Scene11Interface.Scene11 scene11) {
        outer = scene11;
    }


    @Override
    public void handleMessage(Message msg) {

        // Expects a String under "switch"; only "ON" counts, and every other value takes the off
        // branch.
        Bundle b = msg.getData();
        Log.i(toString(), "MESSAGE: " + b.getString("switch"));
        // Wenn die Sprecher an sind wird geschaut ob der Mediaplayer
        // nicht bereits abgespielt wird, sonst wird er gestartet.
        if (b.getSerializable("switch").equals("ON")) {
            // Turning the speaker on also turns AutoPlay back on, so the end of narration moves to
            // the next scene again.
            outer.autoPlay = true;
            // stimme must already exist; this handler never creates the player.
            outer.sprecherOn = true;
            // The completion listener is set again on every ON message, and each time the previous
            // listener is replaced.
            outer.stimme.setOnCompletionListener(new Scene11SprecherCompletionListener(this));
            // Checking isPlaying keeps a second ON message from restarting the narration.
            if (!outer.stimme.isPlaying()) outer.stimme.start();
            // While the narration runs in the scene, the background music drops to 10 percent
            // volume so the voice stays audible.
            if (outer.inscene && outer.hintergrund != null && outer.sprecherOn)
                outer.hintergrund.setVolume((float) 0.1, (float) 0.1);
        }
        // Wenn die Sprecher aus sind wird AutoPlay abgeschaltet, damit
        // nicht in die naechste Szene gewechselt wird.
        else {
            // Only AutoPlay is switched off; narration already playing keeps going to its end.
            outer.autoPlay = false;
        }
    }
}

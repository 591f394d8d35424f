package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler zum Starten und Stoppen der Hintergrundmusik und aller anderen
 * Sounds.
 *
 */
class Scene11SoundSwitchHandler extends Handler {

    final Scene11Interface.Scene11 outer;

    Scene11SoundSwitchHandler(Scene11Interface.Scene11 scene11) {
        outer = scene11;
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle b = msg.getData();
        Log.i(toString(), "MESSAGE: " + b.getString("switch"));

        // The comparison assumes a "switch" entry is present; any value other than "ON" counts as
        // off.
        if (b.getSerializable("switch").equals("ON")) {

            // The background music may not be loaded yet; the flag is set to on regardless.
            if (outer.hintergrund != null) {
                outer.hintergrund.start();
            }
            outer.soundOn = true;
        } else {
            // The flag is cleared before stopping so that listeners which check soundOn play
            // nothing new.
            outer.soundOn = false;
            outer.mSoundManager.stopAllSounds();

            // pause() is called only while the music is actually playing.
            if (outer.hintergrund != null && outer.hintergrund.isPlaying()) {

                outer.hintergrund.pause();
            }
        }
    }

}

/*
 * Applies background-sound on/off messages from the host, keyed by switch in the bundle, to the
 * scene's background player and effect sounds.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/* package */class TonHandler extends Handler {

    final Scene25Interface.Scene25 scene;

    TonHandler(Scene25Interface.Scene25 scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        Log.i(toString(), "MESSAGE: " + b.getString("switch"));
        // ON starts the background track if a player exists and sets soundOn. Volume is left as it
        // is, so the track stays ducked if narration ducked it.
        if (b.getSerializable("switch").equals("ON")) {
            if(scene.hintergrund != null)
                scene.hintergrund.start();


            scene.soundOn = true;
        }
        else {
            // Any other value clears soundOn, stops every SoundManager effect, and pauses the
            // background only if it is playing.
            scene.soundOn = false;
            scene.mSoundManager.stopAllSounds();
            if (scene.hintergrund != null && scene.hintergrund.isPlaying())
                scene.hintergrund.pause();
        }
    }
}

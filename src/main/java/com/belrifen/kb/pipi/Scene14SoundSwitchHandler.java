package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler for the sound switch. "ON" resumes the background music and enables effects; any other
 * value disables effects, stops all sounds and pauses the music.
 */
class Scene14SoundSwitchHandler extends Handler
{
    final Scene14Interface.Scene14 scene;

    Scene14SoundSwitchHandler(final Scene14Interface.Scene14 scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(final Message msg) {
        final Bundle b = msg.getData();
        Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
        // getSerializable returns null when the "switch" key is missing, so this call throws on
        // such a message; every sender must set the key.
        if (b.getSerializable("switch").equals("ON")) {
            if (this.scene.hintergrund != null) {
                // There is no isPlaying check here; start on a MediaPlayer that is already playing
                // leaves it playing.
                this.scene.hintergrund.start();
            }
            // soundOn gates the effect sounds in the click listeners, so it turns on even when
            // there is no background music.
            this.scene.soundOn = true;
        }
        else {
            this.scene.soundOn = false;
            // This cuts off effects that are already playing, not just later ones.
            this.scene.mSoundManager.stopAllSounds();
            // The isPlaying check means pause is only called on music that is actually running.
            if (this.scene.hintergrund != null && this.scene.hintergrund.isPlaying()) {
                this.scene.hintergrund.pause();
            }
        }
    }
}

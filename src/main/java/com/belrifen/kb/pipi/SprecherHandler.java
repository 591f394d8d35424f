/*
 * Applies narration on/off messages from the host, read from the switch key of the message bundle,
 * to the scene's narration player and background volume.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/* package */class SprecherHandler extends Handler {

    final Scene25Interface.Scene25 scene;

    SprecherHandler(Scene25Interface.Scene25 scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        Log.i(toString(), "MESSAGE: " + b.getString("switch"));
        // ON calls start, which resumes a paused narration from where it stopped, and ducks the
        // background to 0.1. The completion listener is chosen by autoPlay as it stands at this
        // moment.
        if (b.getSerializable("switch").equals("ON")) {
            scene.sprecherOn = true;
            scene.stimme.start();

                if (scene.inscene && scene.hintergrund != null && scene.sprecherOn)
                    scene.hintergrund.setVolume(.1f, .1f);

                if (scene.stimme != null)
                scene.stimme.setOnCompletionListener(scene.autoPlay ? new SpeakerEndListener(scene) : new SprecherCompletionListener(this));

        }
        else {
            // Any other value only pauses narration and keeps its position, so a later ON
            // continues from there.
            scene.sprecherOn = false;
            if (scene.stimme.isPlaying())
                scene.stimme.pause();
        }
    }
}

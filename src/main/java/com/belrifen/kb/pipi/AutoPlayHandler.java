package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/* package */class AutoPlayHandler extends Handler {

    final Scene25Interface.Scene25 scene;

    AutoPlayHandler(Scene25Interface.Scene25 scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        Log.i(toString(), "MESSAGE: " + b.getString("switch"));
        if (b.getSerializable("switch").equals("ON")) {
            scene.autoPlay = true;
            // Autoplay forces the speaker on, because moving to the next page waits for the voice
            // to complete.
            scene.sprecherOn = true;
            // This replaces any earlier completion listener, so page turning is now driven by this
            // listener.
            scene.stimme.setOnCompletionListener(new AutoPlayCompletionListener(this));

            if (!scene.stimme.isPlaying())
                scene.stimme.start();

                if (scene.inscene && scene.hintergrund != null && scene.sprecherOn)
                    scene.hintergrund.setVolume(.1f, .1f);

        }
        else {
            scene.autoPlay = false;
        }

    }
}

/*
 * Handles a message whose Bundle holds a "switch" value. "ON" turns on autoPlay and sprecherOn,
 * starts the stimme player if it is idle, and lowers the background music. Any other value only
 * clears autoPlay and leaves the narration as it is.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class Scene14AutoPlaySwitchHandler extends Handler
{
    final Scene14Interface.Scene14 scene;

    Scene14AutoPlaySwitchHandler(final Scene14Interface.Scene14 scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(final Message msg) {
        final Bundle b = msg.getData();
        Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
        // A message without a "switch" entry makes getSerializable return null, and this equals
        // call then throws NullPointerException.
        if (b.getSerializable("switch").equals("ON")) {
            this.scene.autoPlay = true;
            this.scene.sprecherOn = true;
            // When stimme finishes, this listener either pages on (when autoPlay is set) or raises
            // the music back to 1.0f.
            this.scene.stimme.setOnCompletionListener(new Scene14SprecherCompletionListener(this));
            if (!this.scene.stimme.isPlaying()) {
                this.scene.stimme.start();
            }
            // lower the background music while the narrator speaks
            if (this.scene.inscene && this.scene.hintergrund != null && this.scene.sprecherOn) {
                // 0.1f on both channels is a tenth of full volume; the completion listener
                // restores 1.0f.
                this.scene.hintergrund.setVolume(0.1f, 0.1f);
            }
        }
        else {
            this.scene.autoPlay = false;
        }
    }
}

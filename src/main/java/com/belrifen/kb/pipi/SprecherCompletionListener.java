/*
 * Narration-end listener used when autoplay is off. It marks narration finished and restores full
 * background volume, but only while the scene is shown and a background player exists.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;

/* package */class SprecherCompletionListener implements MediaPlayer.OnCompletionListener {

    final SprecherHandler handler;

    SprecherCompletionListener(SprecherHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (handler.scene.inscene && handler.scene.hintergrund != null) {
            handler.scene.speakerfinished = true;
            handler.scene.hintergrund.setVolume(1.0f, 1.0f);
        }
    }
}

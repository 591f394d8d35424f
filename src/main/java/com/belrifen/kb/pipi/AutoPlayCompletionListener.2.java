package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/* package */class AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final AutoPlayHandler handler;

    AutoPlayCompletionListener(AutoPlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Log.i(toString(), "Erster Text aus");
        Log.i(toString(), "AutoPlay " + handler.scene.autoPlay);
        // autoPlay is read when playback ends, so switching autoplay off mid-speech cancels the
        // page turn.
        if (handler.scene.autoPlay) {

            Message msg = handler.scene.gHandler.obtainMessage();
            Bundle b = new Bundle();
            // The gesture handler receives this message as if the user had swiped from right to
            // left, advancing the page.
            b.putString("direction", "RIGHT2LEFT");
            Log.i(toString(), "Es geht weiter");

            msg.setData(b);
            handler.scene.gHandler.sendMessage(msg);
        }
        else {
            // Without autoplay, the background volume is restored the same way as on a normal
            // speaker end.
            if (handler.scene.inscene && handler.scene.hintergrund != null) {
                handler.scene.speakerfinished = true;
                handler.scene.hintergrund.setVolume(1.0f, 1.0f);

            }
        }
    }
}

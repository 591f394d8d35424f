/*
 * Handles the first swipe inside scene 12. It shows the animated text-alarm button, closes the
 * text drawer, swaps the narration for clip szene12a, and swaps the background for a looping
 * track. The new narration player's completion listener holds this handler, which lets it reach
 * the same scene state. The narration runs only while the speaker is on, and the background is
 * ducked to 0.1 while both are playing.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class Scene12FirstSwipeHandler extends Handler {
    final Scene12Interface.Scene12 scene12;
    
    Scene12FirstSwipeHandler(Scene12Interface.Scene12 scene) {
        super();
        this.scene12 = scene;
    }

    public void handleMessage(Message msg) {
        Log.i(toString(), "FIRST SWIPE");
        scene12.textalarm = (ImageView)scene12.scene.findViewById(R.id.textalarm);
        scene12.textalarm.setBackgroundResource(R.anim.buttonbg);
        AnimationDrawable buttonBg = (AnimationDrawable)scene12.textalarm.getBackground();
        // The frame animation is handed to post, so it starts later on the UI thread instead of
        // inside this call.
        scene12.textalarm.post(new AnimStarter(buttonBg));
        scene12.textalarm.setVisibility(View.VISIBLE);
        if(scene12.textDrawer.isOpened()) {
            scene12.textDrawer.close();
        }

        // The narration is replaced only if a voice player already exists; the old one is stopped
        // if needed and released first.
        if(scene12.stimme != null) {
            if(scene12.stimme.isPlaying()) {
                scene12.stimme.stop();
            }

            scene12.stimme.release();
            scene12.stimme = MediaPlayer.create(scene12.getActivity().getBaseContext(), R.raw.szene12a);
            scene12.stimme.setOnCompletionListener(new Scene12FirstSwipeCompletionListener(this));
            if(scene12.sprecherOn) {
                scene12.stimme.start();
            }

            // This ducks the current background player, but the block below may release that
            // player and start a new one.
            if(scene12.inscene && scene12.hintergrund != null && scene12.sprecherOn) {
                scene12.hintergrund.setVolume(0.1F, 0.1F);
            }
        }

        // The old background player is stopped and freed before the reference is replaced.
        if(scene12.hintergrund != null && scene12.soundOn) {
            scene12.hintergrund.stop();
            scene12.hintergrund.release();
            scene12.hintergrund = MediaPlayer.create(scene12.getActivity().getBaseContext(), R.raw.revolution);
            if(scene12.hintergrund != null) {
                scene12.hintergrund.setLooping(true);
            }

            // MediaPlayer.create returns null when the player can't be created, so each use is
            // guarded.
            if(scene12.hintergrund != null) {
                scene12.hintergrund.start();
                // The new background player starts at full volume, so the ducking is applied again
                // here while the narration is actually playing.
                if(scene12.inscene && scene12.sprecherOn && scene12.stimme != null && scene12.stimme.isPlaying()) {
                    scene12.hintergrund.setVolume(0.1F, 0.1F);
                }
            }
        }

    }
}

/*
 * Runs on the first swipe of scene 25. It shows the alarm text image with an animated background,
 * closes the text drawer, and replaces the voice player with clip szene25a, starting it when
 * narration is on. When sound is on, it also restarts the looping background music in1. While the
 * voice plays, the music is held at volume 0.1, and the voice's completion listener later restores
 * it or, with autoplay, sends gHandler a RIGHT2LEFT message.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class Scene25FirstSwipeHandler extends Handler {
	final Scene25Interface.Scene25 scene25;

	Scene25FirstSwipeHandler(Scene25Interface.Scene25 scene25) {
		this.scene25 = scene25;
	}

	// Handler der ImageView einblendet
	public void handleMessage(android.os.Message msg) {

		Log.i(this.toString(), "FIRST SWIPE");

		scene25.textalarm = (ImageView) scene25.scene.findViewById(R.id.textalarm);

		// The cast just below works only if buttonbg is an animation list, since only then is the
		// background an AnimationDrawable.
		scene25.textalarm.setBackgroundResource(R.anim.buttonbg);
		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		AnimationDrawable buttonBg = (AnimationDrawable) scene25.textalarm
				.getBackground();

		// post the runnable
		scene25.textalarm.post(new AnimStarter(buttonBg));
		scene25.textalarm.setVisibility(View.VISIBLE);

		// Drawer schliessen
		if (scene25.textDrawer.isOpened()) {
			scene25.textDrawer.close();
		}

		// The voice is replaced only when a player already exists; with stimme null, no voice is
		// created or played here.
		if (scene25.stimme != null) {
			if (scene25.stimme.isPlaying()) {
				scene25.stimme.stop();
			}
			scene25.stimme.release();
			scene25.stimme = MediaPlayer.create(scene25.getActivity().getBaseContext(),
					R.raw.szene25a);
			scene25.stimme.setOnCompletionListener(new Scene25FirstTextCompletionListener(this));

			if (scene25.sprecherOn == true) {
				scene25.stimme.start();
			}

			if (scene25.inscene == true) {
				if (scene25.hintergrund != null) {
					if (scene25.sprecherOn == true) {
						scene25.hintergrund.setVolume((float) 0.1, (float) 0.1);
					}
				}
			}
		}
		// Sound In Hintergrund
		if (scene25.hintergrund != null) {
			if (scene25.soundOn == true) {
				scene25.hintergrund.stop();
				scene25.hintergrund.release();
				scene25.hintergrund = MediaPlayer.create(scene25.getActivity()
						.getBaseContext(), R.raw.in1);
				if (scene25.hintergrund != null) {
					scene25.hintergrund.setLooping(true);
					// The new music player starts loud, so ducking is applied again; for example,
					// with narration on and the voice started above, both channels go to 0.1.
					if (scene25.inscene == true && scene25.sprecherOn == true
							&& scene25.stimme != null && scene25.stimme.isPlaying()) {
						scene25.hintergrund.setVolume((float) 0.1, (float) 0.1);
					}
				}
				if (scene25.hintergrund != null) {
					scene25.hintergrund.start();
				}
			}
		}
	}
}
